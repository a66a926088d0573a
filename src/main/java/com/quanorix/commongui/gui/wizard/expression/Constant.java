/*
 * Expression that ignores the context and returns the value it was built with, which may be null.
 */
package com.quanorix.commongui.gui.wizard.expression;

import com.quanorix.commongui.gui.wizard.IWizardExecutionContext;

public class Constant<T> implements Expression<T>
{
	public T m_value;
	
	public Constant(T value)
	{
		m_value = value;
	}

	@Override
	public T evaluate(IWizardExecutionContext context)
	{
		return m_value;
	}
}
