package com.quanorix.commongui.gui.wizard.condition;

import com.quanorix.commongui.gui.wizard.IWizardExecutionContext;

public class And implements Condition
{
	public Condition[] m_conditions;

	public And(Condition... conditions)
	{
		m_conditions = conditions;
	}

	/**
	 * True when every condition is true; evaluation stops at the first false one.
	 */
	@Override
	public boolean evaluate(IWizardExecutionContext context)
	{
		for (Condition condition : m_conditions)
		{
			if (!condition.evaluate(context))
			{
				return false;
			}
		}
		return true;
	}
}
