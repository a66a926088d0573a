package com.quanorix.commongui.gui.wizard.step;

import com.quanorix.commongui.gui.common.controllers.PageController;
import com.quanorix.commongui.gui.wizard.RedirectWizardStep;
import com.quanorix.commongui.gui.wizard.action.WizardAction;
import com.quanorix.commongui.gui.wizard.transition.WizardEvent;

/**
 * Contains utility methods for wizard steps creation
 */
public class Steps {

    /**
     * Both OpenPageStep flags: 0b10 | 0b100 = 0b110 (6). The value is fixed once when the class
     * loads.
     */
    public static final int FLAGS_COMMON_PAGE = OpenPageStep.FLAG_WIZARD_PROGRESS | OpenPageStep.FLAG_MAINTAIN_BOTTOM_BUTTONS_BAR;

    /**
     * The returned step runs the action only when entered through NEXT and then invokes the
     * redirect event.
     */
    public static <T> ActionWizardStep<T> action(final WizardAction<T> action) {
        return new ActionWizardStep<>(action);
    }

    /**
     * Creates FinalStep step with the passed return event.
     */
    public static WizardStep finalStep(final WizardEvent resultEvent) {
        return new FinalStep(resultEvent);
    }

    public static <T extends PageController> OpenPageStep<T> openPage(Class<T> cls, int flags) {
        return new OpenPageStep<>(cls, flags);
    }

    /**
     * Creates step which is redirecting wizard to specified target.
     * @return new instance of {@link RedirectWizardStep}
     */
    public static RedirectWizardStep redirect() {
        return new RedirectWizardStep();
    }

    /**
     * Final step without a return event; its getReturnEvent() yields null.
     */
    public static WizardStep finalStep() {
        return new FinalStep();
    }
}
