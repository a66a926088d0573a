package com.quanorix.commongui.gui.wizard;

/**
 * <code>WizardController</code> with header in the wizard fragment.
 */
public class WizardPageController extends WizardController {

	/**
	 * Uses the page fragment, which adds the header and progress bar.
	 */
	@Override
	public WizardFragment createWizardFragment() {
		return new WizardPageFragment();
	}
}
