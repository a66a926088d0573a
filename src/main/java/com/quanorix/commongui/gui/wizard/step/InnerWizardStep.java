package com.quanorix.commongui.gui.wizard.step;

import com.quanorix.commongui.gui.wizard.IWizardListener;
import com.quanorix.commongui.gui.wizard.transition.WizardEvent;
import com.quanorix.commongui.gui.wizard.transition.WizardTransition;

import java.util.List;

/**
 * A wizard step which contains another nested wizard.
 */
public class InnerWizardStep extends WizardStep {
    /**
     * Stays null with the no-argument constructor, since nothing here sets it later.
     */
    public WizardTransition m_initialTransition;
    /**
     * Defaults to NEXT, so the nested wizard starts with a forward event unless the field is
     * reassigned.
     */
    public WizardEvent m_initialEvent = WizardEvent.NEXT;
    /**
     * Never initialised here, so getWizardListeners returns null until the field is assigned
     * directly.
     */
    public List<IWizardListener> m_wizardListener;

    /**
     * Creates InnerWizardStep for a sub wizard with {@code initialTransition}
     */
    public InnerWizardStep(WizardTransition initialTransition) {
        m_initialTransition = initialTransition;
    }

    /**
     * Obtains the first event for sub wizard
     * @return First event for sub wizard
     */
    public WizardEvent getInitialEvent() {
        return m_initialEvent;
    }

    /**
     * Creates InnerWizardStep without an initial transition
     */
    public InnerWizardStep() {
    }

    /**
     * Obtains the transition to sub wizard
     * @return the transition
     */
    public WizardTransition getInitialTransition() {
        return m_initialTransition;
    }

    /**
     * Gets the list of IWizardListener of a sub wizard.
     * @return A list of IWizardListener of a sub wizard.
     */
    public List<IWizardListener> getWizardListeners() {
        return m_wizardListener;
    }

}
