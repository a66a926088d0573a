/*
 * Describes a wizard event by its name, its redirect target and two flags, one for history and one
 * for step state.
 */
package com.quanorix.commongui.gui.wizard.transition;

public interface IWizardEvent {

    public String getName();

    public WizardEvent getRedirectToEvent();

    public boolean getSaveStepState();

    public boolean getStoreTargetInHistory();

}
