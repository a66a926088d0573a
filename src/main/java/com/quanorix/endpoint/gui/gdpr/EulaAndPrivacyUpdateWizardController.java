/*
 * Wizard page controller for the EULA and privacy update flow. It returns a new tree builder on
 * each request, and that builder defines the wizard's steps.
 */
package com.quanorix.endpoint.gui.gdpr;

import com.quanorix.commongui.gui.wizard.IWizardTreeBuilder;
import com.quanorix.commongui.gui.wizard.WizardPageController;

/**
 * Wizard controller
 */
public class EulaAndPrivacyUpdateWizardController extends WizardPageController {
	@Override
	public IWizardTreeBuilder getTreeBuilder() {
		return new EulaAndPrivacyUpdateWizardBuilder();
	}
}
