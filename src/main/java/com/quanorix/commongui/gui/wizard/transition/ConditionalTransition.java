/*
 * Runs a wrapped transition only when its condition holds for the execution context. A false
 * condition yields null, which lets an enclosing compound transition try its next child.
 */
package com.quanorix.commongui.gui.wizard.transition;

import com.quanorix.commongui.gui.wizard.IWizardExecutionContext;
import com.quanorix.commongui.gui.wizard.condition.Condition;
import com.quanorix.commongui.gui.wizard.step.WizardStep;

import java.util.List;

public class ConditionalTransition extends AbstractTransition {
    public Condition m_condition;

    public WizardTransition m_wrappedTransition;

    public ConditionalTransition(Condition condition, WizardTransition wrappedTransition) {
        m_condition = condition;
        m_wrappedTransition = wrappedTransition;
    }

    @Override
    public WizardStep getNextStep(IWizardExecutionContext context) {
        if (m_condition.evaluate(context))
            return m_wrappedTransition.getNextStep(context);
        else
            return null;
    }

    @Override
    public void traverse(List<WizardStep> ret) {
        // Traversal ignores the condition, so the wrapped steps are listed even when they might
        // never be taken at run time.
        AbstractTransition.traverse(ret, m_wrappedTransition);
    }
}
