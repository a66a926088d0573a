/*
 * Reads a runtime value from the wizard context by key on each evaluation.
 */
package com.quanorix.commongui.gui.wizard.expression;

import com.quanorix.commongui.gui.wizard.IWizardExecutionContext;

public class RuntimeValue<T> implements Expression<T>
{
	public IWizardExecutionContext.Key m_key;
	
	public RuntimeValue(IWizardExecutionContext.Key key)
	{
		m_key = key;
	}

	@SuppressWarnings("unchecked")
	@Override
	public T evaluate(IWizardExecutionContext context)
	{
		// This is an unchecked cast, so a type mismatch shows up only where the caller uses the
		// value.
		return (T) context.getRuntimeValue(m_key);
	}
}
