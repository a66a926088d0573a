/*
 * Condition that evaluates both expressions, first then second, on every call and compares their
 * values.
 */
package com.quanorix.commongui.gui.wizard.condition;

import com.quanorix.commongui.gui.wizard.IWizardExecutionContext;
import com.quanorix.commongui.gui.wizard.expression.Expression;

public class Equals<T> implements Condition
{
	public Expression<T> m_expression1;
	public Expression<T> m_expression2;
	
	public Equals(Expression<T> expression1, Expression<T> expression2)
	{
		m_expression1 = expression1;
		m_expression2 = expression2;
	}

	@Override
	public boolean evaluate(IWizardExecutionContext context)
	{
		final T value1 = m_expression1.evaluate(context);
		final T value2 = m_expression2.evaluate(context);
		// If both are null the result is true; if only the first is null it is false; otherwise
		// value1.equals(value2) decides.
		return (value1 == null && value2 == null) || (value1 != null && value1.equals(value2));
	}
}
