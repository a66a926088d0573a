package com.quanorix.commongui.gui.wizard.step;

import com.quanorix.commongui.gui.wizard.transition.WizardEvent;

/**
 * A step from which it is not possible to continue to any other step
 */
public class FinalStep extends WizardStep {

    /**
     * Null when built with the no-argument constructor; toString then prints empty brackets, e.g.
     * "FinalStep[]".
     */
    public WizardEvent m_returnEvent;

    /**
     * Creates FinalStep without a return event.
     */
    public FinalStep() {
    }

    /**
     * Creates FinalStep with the return event {@code resultEvent}.
     */
    public FinalStep(WizardEvent resultEvent) {
        m_returnEvent = resultEvent;
    }

    @Override
    public String getDebugTag() {
        return this.toString();
    }

    /**
     * Gets the return event of this step
     * @return the value of m_returnEvent
     */
    public WizardEvent getReturnEvent() {
        return m_returnEvent;
    }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder();
        b.append(FinalStep.class.getSimpleName());
        b.append("[");
        if (m_returnEvent != null) {
            b.append(m_returnEvent.getName());
        }
        b.append("]");
        // The trailing newline is part of the returned string, as in the other steps' toString.
        b.append("\n");
        return b.toString();
    }
}
