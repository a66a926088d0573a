/*
 * Wizard interpreter that also gives pages the UI pieces around them: the top page controller, the
 * header controller and the listener for page validation status.
 */
package com.quanorix.commongui.gui.wizard;

import com.quanorix.commongui.gui.common.controllers.OnValidationStatusListener;
import com.quanorix.commongui.gui.common.controllers.PageController;
import com.quanorix.commongui.gui.wizard.header.WizardHeaderController;

/**
 * Interface for controlling wizard UI.
 */
public interface IWizardController extends IWizardInterpreter {
	PageController getTopPageController();
	WizardHeaderController getHeaderController();
	OnValidationStatusListener getPageStatusValidationListener();
}
