/*
 * Supplies the wizard step chain for activating one product. The chain is an activation step, then
 * a completion step when the settings allow going back, then a final step.
 */
package app.activation5;

import java.util.Map;

import app.activation.ui.ActivationPageState;
import app.activation.ui.ActivationViewModel;
import app.activation6.ActivationItem;
import app.wizard2.ReferenceRegistry;
import app.wizard2.ResultProvider;
import com.quanorix.commongui.gui.wizard.step.Steps;
import com.quanorix.logger.Logger;
import com.quanorix.commongui.gui.wizard.transition.WizardEvent;
import flow.ResultFactory;
import flow.ResultValue;

public class ActivationNavigationStep implements ResultProvider {
    public ActivationSettings owner;
    public ActivationItem product;

    public ActivationNavigationStep(ActivationSettings owner, ActivationItem product) {
        // A missing product is only logged; the object is still built, and provide later calls
        // product.isClosable().
        if (product == null) {
            Logger.error(getClass(), "4aebd14ef414b3029fe241c1278773ec8fd1adaa50def2847500c280634d05da");
        }
        this.owner = owner;
        this.product = product;
    }

    @Override
    public ResultValue provide(Map params) {
        ReferenceRegistry r = new ReferenceRegistry();
        r.setCurrentStep(new ActivationViewModel(ActivationPageState.ACTIVATING_FORCED, ActivationViewModel.ACTIVATE_INLINE_TITLE, product))
                .addCurrentRoute(WizardEvent.BACK, "PREVIOUS_BACK_STEP_REFERENCE")
                .addCurrentRoute(ActivationFragment.ACTIVATED, "NEXT_STEP_REFERENCE");

        // For a product that cannot be closed, the NOT_ACTIVATED event routes straight to a final
        // step.
        if (!product.isClosable()) {
            r.addStepRoute(ActivationFragment.NOT_ACTIVATED, Steps.finalStep(WizardEvent.NEXT));
        }
        // When back is enabled, a completion step for the start class is added, with BACK and NEXT
        // both routed by reference name.
        if (owner.isBackEnabled()) {
            r.setCurrentStep(new ActivationViewModel(ActivationViewModel.COMPLETE_TITLE, owner.getStartClass()))
                    .addCurrentRoute(WizardEvent.BACK, "PREVIOUS_BACK_STEP_REFERENCE")
                    .addCurrentRoute(WizardEvent.NEXT, "NEXT_STEP_REFERENCE");
        }

        r.setCurrentStep(Steps.finalStep(WizardEvent.NEXT));
        return ResultFactory.of(r.getFirstStep());
    }

}
