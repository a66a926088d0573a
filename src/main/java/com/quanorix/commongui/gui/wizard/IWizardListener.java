/*
 * Callbacks sent when a wizard is entered with an event, when it enters each step and when it
 * finishes with a closing event.
 */
package com.quanorix.commongui.gui.wizard;

import com.quanorix.commongui.gui.wizard.step.WizardStep;
import com.quanorix.commongui.gui.wizard.transition.IWizardEvent;
import com.quanorix.commongui.gui.wizard.transition.WizardEvent;

public interface IWizardListener {
	void onWizardStepEnter(WizardStep currentStep);

	void onWizardEntered(WizardEvent entryEvent);
	void onFinishWizard(IWizardEvent event);
}
