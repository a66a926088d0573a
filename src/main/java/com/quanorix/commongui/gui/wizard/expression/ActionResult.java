/*
 * Expression whose value comes from running its action each time it is evaluated, so the action's
 * effects, such as sending a command, happen again on each evaluation.
 */
package com.quanorix.commongui.gui.wizard.expression;

import com.quanorix.commongui.gui.wizard.IWizardExecutionContext;
import com.quanorix.commongui.gui.wizard.action.WizardAction;

public class ActionResult<T> implements Expression<T>
{
	public WizardAction<T> m_action;
	
	public ActionResult(WizardAction<T> action)
	{
		m_action = action;
	}

	@Override
	public T evaluate(IWizardExecutionContext context)
	{
		return m_action.execute(context);
	}
}
