/*
 * Computes a typed value from a wizard execution context on demand.
 */
package com.quanorix.commongui.gui.wizard.expression;

import com.quanorix.commongui.gui.wizard.IWizardExecutionContext;

public interface Expression<T>
{
	T evaluate(IWizardExecutionContext context);
}
