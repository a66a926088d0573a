/*
 * Gives page steps the WizardController kept in the execution context under a shared key, and
 * hands each wizard event to that controller, so the controller must be stored under that key
 * before events reach the step.
 */
package com.quanorix.commongui.gui.wizard.step;

import com.quanorix.commongui.gui.wizard.IWizardExecutionContext;
import com.quanorix.commongui.gui.wizard.WizardController;
import com.quanorix.commongui.gui.wizard.transition.IWizardEvent;

/**
 * A base class for a wizard steps which need access to WizardController
 */
public class WizardPageStep extends WizardStep {

    public static IWizardExecutionContext.Key RUNTIME_PARAM_WIZARD_CONTROLLER = new IWizardExecutionContext.Key("WizardController");

    public WizardController getWizardController(IWizardExecutionContext context) {
        // A stored value of another type makes this cast throw ClassCastException.
        return (WizardController) context.getParameter(RUNTIME_PARAM_WIZARD_CONTROLLER);
    }

    @Override
    public boolean onEvent(IWizardExecutionContext context, IWizardEvent nextEvent) {
        WizardController wizardController = getWizardController(context);

        // The controller's answer replaces the base class's constant true.
        return wizardController.onWizardEvent(nextEvent);
    }
}
