/*
 * Tries several transitions in constructor order, and the first one that yields a non-null step
 * wins. Traversal appends every child's reachable steps in that same order.
 */
package com.quanorix.commongui.gui.wizard.transition;

import com.quanorix.commongui.gui.wizard.IWizardExecutionContext;
import com.quanorix.commongui.gui.wizard.step.WizardStep;

import java.util.ArrayList;
import java.util.List;

public class CompoundTransition extends AbstractTransition {

    public List<WizardTransition> m_subtransitions;

    public CompoundTransition(WizardTransition... subtransitions) {
        m_subtransitions = new ArrayList<WizardTransition>();
        for (WizardTransition t : subtransitions) {
            m_subtransitions.add(t);
        }
    }

    @Override
    public WizardStep getNextStep(IWizardExecutionContext context) {
        // The result stays null when the list is empty or every child returns null, so an
        // enclosing transition can fall through to its own next option.
        WizardStep nextStep = null;
        for (WizardTransition t : m_subtransitions) {
            nextStep = t.getNextStep(context);
            if (nextStep != null) {
                break;
            }
        }
        return nextStep;
    }

    @Override
    public void traverse(List<WizardStep> ret) {
        for (WizardTransition t : m_subtransitions) {
            AbstractTransition.traverse(ret, t);
        }
    }
}
