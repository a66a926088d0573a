package com.quanorix.commongui.gui.wizard.condition;

import com.quanorix.commongui.gui.wizard.IWizardExecutionContext;

public class Or implements Condition
{
	public Condition[] m_conditions;

	public Or(Condition... conditions)
	{
		m_conditions = conditions;
	}

	/**
	 * True when any condition is true; evaluation stops at the first true one.
	 */
	@Override
	public boolean evaluate(IWizardExecutionContext context)
	{
		for (Condition condition : m_conditions)
		{
			if (condition.evaluate(context))
			{
				return true;
			}
		}
		return false;
	}
}
