package com.quanorix.activationgui.common;

import com.quanorix.commongui.gui.wizard.transition.ParametrizedWizardEvent;
import com.quanorix.commongui.gui.wizard.transition.WizardEvent;

public class ActivationWizardEvent extends ParametrizedWizardEvent<UiActivationTypeDescriptor>
{
    /** Activation event. */
    public static final WizardEvent ACTIVATE = new WizardEvent("activate", true, WizardEvent.NEXT);

    /**
     * Creates an activation event for the given activation type.
     * @param activationType the activation type
     */
    public ActivationWizardEvent(UiActivationTypeDescriptor activationType)
    {
        // The descriptor's toString() becomes the event parameter string, so activationType must
        // not be null.
        super(ACTIVATE, activationType.toString(), activationType);
    }

    @Override
    public boolean getSaveStepState()
    {
        // Always true, so every activation event asks for the step state to be saved.
        return true;
    }
}
