/*
 * Static factories that build transition trees, so wizard definitions can nest direct, conditional
 * and compound transitions without naming the concrete classes.
 */
package com.quanorix.commongui.gui.wizard.transition;

import com.quanorix.commongui.gui.wizard.WizardInterpreter;
import com.quanorix.commongui.gui.wizard.condition.Condition;
import com.quanorix.commongui.gui.wizard.step.Steps;
import com.quanorix.commongui.gui.wizard.step.WizardStep;
import com.quanorix.logger.Logger;

public class Transitions {
    public static WizardTransition direct(WizardStep nextStep) {
        // A null step is logged but not rejected. The transition is still created and returns null
        // from getNextStep, which a compound parent treats as no match.
        if (nextStep == null) {
            Logger.error(Transitions.class, "direct() - null argument invalid");
        }
        return new DirectTransition(nextStep);
    }

    public static WizardTransition directFinal() {
        return new DirectTransition(Steps.finalStep());
    }

    public static WizardTransition directFinal(WizardEvent storedEvent) {
        return new DirectTransition(Steps.finalStep(storedEvent));
    }

    public static WizardTransition compound(WizardTransition... transitions) {
        return new CompoundTransition(transitions);
    }

    public static WizardTransition conditional(Condition condition, WizardStep nextStep) {
        // Wraps the step in a direct transition, so the null check and log in direct() also apply
        // here.
        return conditional(condition, direct(nextStep));
    }

    public static WizardTransition conditional(Condition condition, WizardTransition subTransition) {
        return new ConditionalTransition(condition, subTransition);
    }

    public static WizardTransition defaultBack(WizardStep backStep) {
        // The back transition type is nested in WizardInterpreter rather than in this package.
        return new WizardInterpreter.DefaultBackTransition(backStep);
    }
}
