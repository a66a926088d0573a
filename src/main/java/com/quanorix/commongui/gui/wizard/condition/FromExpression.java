/*
 * Turns a Boolean expression into a condition by evaluating it on every call.
 */
package com.quanorix.commongui.gui.wizard.condition;

import com.quanorix.commongui.gui.wizard.IWizardExecutionContext;
import com.quanorix.commongui.gui.wizard.expression.Expression;

public class FromExpression implements Condition
{
	public Expression<Boolean> m_expression;
	
	public FromExpression(Expression<Boolean> expression)
	{
		m_expression = expression;
	}

	@Override
	public boolean evaluate(IWizardExecutionContext context)
	{
		final Boolean result = m_expression.evaluate(context);
		// A null result counts as false instead of failing when it is unboxed.
		return result != null && true == result;
	}
}
