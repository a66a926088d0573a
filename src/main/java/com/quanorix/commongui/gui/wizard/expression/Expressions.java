/*
 * Static factories for the expression types: action results, constants, and values read from the
 * wizard context's parameters or runtime values. Nothing checks the type argument against the
 * stored value.
 */
package com.quanorix.commongui.gui.wizard.expression;

import com.quanorix.commongui.gui.wizard.IWizardExecutionContext;
import com.quanorix.commongui.gui.wizard.action.WizardAction;

public class Expressions
{
	public static <T> Expression<T> actionResult(WizardAction<T> action)
	{
		return new ActionResult<T>(action);
	}

	public static <T> Expression<T> constant(T value)
	{
		return new Constant<T>(value);
	}

	public static <T> Expression<T> parameterValue(IWizardExecutionContext.Key key)
	{
		return new ParameterValue<T>(key);
	}

	public static <T> Expression<T> runtimeValue(IWizardExecutionContext.Key key)
	{
		return new RuntimeValue<T>(key);
	}
}
