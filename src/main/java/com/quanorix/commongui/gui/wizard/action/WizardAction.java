package com.quanorix.commongui.gui.wizard.action;

import com.quanorix.commongui.gui.wizard.IWizardExecutionContext;

/**
 * Represents action that can query or modify state of application<br>
 *
 * @param <T>
 */
public interface WizardAction<T>
{
	/**
	 * Runs on every call, and ActionResult calls it on every evaluation.
	 */
	T execute(IWizardExecutionContext context);
}
