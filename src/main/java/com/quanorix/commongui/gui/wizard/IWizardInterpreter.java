package com.quanorix.commongui.gui.wizard;

import com.quanorix.commongui.gui.wizard.transition.IWizardEvent;

/**
 * Interface for controlling interpretation of wizard.
 */
public interface IWizardInterpreter {
	/**
	 * Invokes a redirect event.
	 */
	void invokeRedirectEvent();

	void invokeWizardEvent(IWizardEvent event);
	/**
	 * Holds step parameters and runtime values, looked up by IWizardExecutionContext.Key.
	 */
	IWizardExecutionContext getExecutionContext();
	IWizardEvent getCurrentEntryEvent();
}
