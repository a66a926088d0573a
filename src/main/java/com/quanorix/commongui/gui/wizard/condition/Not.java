package com.quanorix.commongui.gui.wizard.condition;

import com.quanorix.commongui.gui.wizard.IWizardExecutionContext;

public class Not implements Condition
{
	public Condition m_condition;

	public Not(Condition condition)
	{
		m_condition = condition;
	}

	@Override
	public boolean evaluate(IWizardExecutionContext context)
	{
		return !m_condition.evaluate(context);
	}
}
