/*
 * Checks a string value against a condition type and reports whether it is enabled.
 */
package com.quanorix.framework.modules;

public interface HandlerConditionEvaluator
{
	public boolean evaluate(String value);

	public Class<?> getConditionType();
	public boolean isEnabled();
}
