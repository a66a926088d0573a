package com.quanorix.commongui.gui.wizard;

import com.quanorix.commongui.gui.wizard.step.WizardStep;
import com.quanorix.commongui.gui.wizard.transition.IWizardEvent;

/**
 * Simple step which does nothing except redirecting to next step.
 */
public class RedirectWizardStep extends WizardStep {

	@Override
	public void onEnter(IWizardExecutionContext context, IWizardEvent input, byte[] savedState) {
		// Ignores input and saved state. Every entry raises a redirect event at once.
		context.getWizard().invokeRedirectEvent();
	}

}
