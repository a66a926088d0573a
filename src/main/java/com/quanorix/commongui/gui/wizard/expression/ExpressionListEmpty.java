/*
 * Boolean expression that evaluates a list-valued expression and reports whether the list has zero
 * elements.
 */
package com.quanorix.commongui.gui.wizard.expression;

import com.quanorix.commongui.gui.wizard.IWizardExecutionContext;

import java.util.List;

public class ExpressionListEmpty implements Expression<Boolean>
{
	public Expression<List> m_expression;
	
	public ExpressionListEmpty(Expression<List> expression)
	{
		m_expression = expression;
	}

	@Override
	public Boolean evaluate(IWizardExecutionContext context)
	{
		// The inner expression must not yield null.
		return m_expression.evaluate(context).size() == 0;
	}
}
