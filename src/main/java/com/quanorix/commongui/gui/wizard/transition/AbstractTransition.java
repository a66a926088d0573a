/*
 * Flattens a tree of transitions into the list of steps it can reach: one shared list is filled
 * through each subclass's traverse(ret), and the result is cached on the first request.
 */
package com.quanorix.commongui.gui.wizard.transition;

import com.quanorix.commongui.gui.wizard.step.WizardStep;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractTransition implements WizardTransition {

    public List<WizardStep> m_traversedSteps;

    @Override
    public List<WizardStep> traverse() {
        // The list is built on the first call only, so later calls return the same list even if
        // the transition tree has changed since.
        if (m_traversedSteps == null) {
            m_traversedSteps = new ArrayList<WizardStep>();
            traverse(m_traversedSteps);
        }
        return m_traversedSteps;
    }

    public static void traverse(List<WizardStep> ret, WizardTransition transition) {
        if (transition instanceof AbstractTransition) {
            ((AbstractTransition) transition).traverse(ret);
        } else {
            ret.addAll(transition.traverse());
        }
    }

    public abstract void traverse(List<WizardStep> ret);
}
