package com.quanorix.commongui.gui.wizard;

import com.quanorix.commongui.gui.common.controllers.PageController;
import com.quanorix.commongui.gui.wizard.transition.IWizardEvent;
import com.quanorix.commongui.gui.wizard.transition.WizardEvent;

/**
 * <code>WizardSubPageController</code> It is <code>WizardSubPageController</code> sub wizard of wizard.
 * It is able to pass wizard events to it's parent.
 */
public abstract class WizardSubPageController extends PageController implements IWizardSubPage {

	/**
	 * Null outside a wizard; set by onWizardPageInit().
	 */
	public IWizardController m_wizard;

	/**
	 * Passes the event to the wizard, if set.
	 * @param event
	 */
	public void invokeWizardEvent(IWizardEvent event) {
		// Without a wizard the event is dropped.
		if (m_wizard != null) {
			m_wizard.invokeWizardEvent(event);
		}
	}

	/**
	 * Checks whether the page runs inside a wizard.
	 * @return <code>true</code> when {@link #getWizard()} is not <code>null</code>.
	 */
	public boolean isInWizardMode() {
		return m_wizard != null;
	}

	@Override
	public boolean onWizardEvent(IWizardEvent event) {
		// Accepts every event, so wizard transitions from this page are never vetoed.
		return true;
	}

	/**
	 *  Invokes the next wizard event in wizard mode, otherwise navigates back.
	 */
	public void navigateNext() {
		if (m_wizard != null) {
			invokeWizardEvent(WizardEvent.NEXT);
		} else {
			// Outside a wizard, "next" just leaves the page.
			navigateBack();
		}
	}


	@Override
	public void onWizardPageInit(IWizardController wizard) {
		m_wizard = wizard;
	}

	public IWizardController getWizard()
	{
		return m_wizard;
	}
}
