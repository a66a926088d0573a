/*
 * Boolean test evaluated against a wizard execution context.
 */
package com.quanorix.commongui.gui.wizard.condition;

import com.quanorix.commongui.gui.wizard.IWizardExecutionContext;

public interface Condition
{
	public boolean evaluate(IWizardExecutionContext context);
}
