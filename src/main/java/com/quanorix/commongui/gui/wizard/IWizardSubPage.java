/*
 * Lets a page receive its wizard controller and answer wizard events with a boolean.
 */
package com.quanorix.commongui.gui.wizard;

import com.quanorix.commongui.gui.wizard.transition.IWizardEvent;

public interface IWizardSubPage {
	public void onWizardPageInit(IWizardController wizardController);
	public boolean onWizardEvent(IWizardEvent event);
}
