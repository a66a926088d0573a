/*
 * Leads to one fixed step whatever the context is, and contributes exactly that step to traversal.
 */
package com.quanorix.commongui.gui.wizard.transition;

import com.quanorix.commongui.gui.wizard.IWizardExecutionContext;
import com.quanorix.commongui.gui.wizard.step.WizardStep;

import java.util.List;

/**
 * Direktna tranzicija na konkrenti korak
 */
public class DirectTransition extends AbstractTransition {

    public WizardStep m_nextStep;

    public DirectTransition(WizardStep nextStep) {
        super();
        m_nextStep = nextStep;
    }

    @Override
    public WizardStep getNextStep(IWizardExecutionContext context) {
        return m_nextStep;
    }

    @Override
    public void traverse(List<WizardStep> ret) {
        // A null step, which Transitions.direct only logs, is added to the list as null.
        ret.add(m_nextStep);
    }
}
