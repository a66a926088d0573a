/*
 * Runs a framework command when executed: it first evaluates the optional data expression against
 * the wizard context, then sends the command with that value and returns the reply's result cast
 * to T.
 */
package com.quanorix.commongui.gui.wizard.action;

import com.quanorix.commongui.gui.wizard.IWizardExecutionContext;
import com.quanorix.commongui.gui.wizard.expression.Expression;
import com.quanorix.framework.commands.CmdCodeItem;
import com.quanorix.framework.commands.CommandHelper;

public class CommandAction<T> implements WizardAction<T>
{
	public CmdCodeItem  m_code;
	public Expression<T> m_commandData;
	
	public CommandAction(CmdCodeItem cmdCode)
	{
		m_code = cmdCode;
	}
	
	public CommandAction(CmdCodeItem cmdCode, Expression<T> commandData)
	{
		m_code        = cmdCode;
		m_commandData = commandData;
	}

	@SuppressWarnings("unchecked")
	@Override
	public T execute(IWizardExecutionContext context)
	{
		// Stays null when no data expression was given.
		Object data = null;
		if (m_commandData != null)
		{
			data = m_commandData.evaluate(context);
		}
		return (T) CommandHelper.send(m_code, data).getResult();
	}
}
