/*
 * Builds the state flow used when the page activates one already-known type without a selection
 * step. It has a forced-activation state step for the given descriptor, then an optional
 * activation-finished page, then a final step that leaves with NEXT. Transitions are appended
 * after the step they leave and use the PREVIOUS_BACK_STEP_REFERENCE and NEXT_STEP_REFERENCE
 * names.
 */
package com.quanorix.activationgui.gui.activation;

import com.quanorix.activationgui.common.UiActivationTypeDescriptor;
import com.quanorix.activationgui.gui.activation.controllers.ActivationPageController;
import com.quanorix.commongui.gui.wizard.IWizardExecutionContext;
import com.quanorix.commongui.gui.wizard.IWizardTreeBuilder;
import com.quanorix.commongui.gui.wizard.WizardBuilder2;
import com.quanorix.commongui.gui.wizard.step.Steps;
import com.quanorix.commongui.gui.wizard.transition.Transitions;
import com.quanorix.commongui.gui.wizard.transition.WizardEvent;
import com.quanorix.commongui.gui.wizard.transition.WizardTransition;
import com.quanorix.logger.Logger;

import java.util.Map;

/**
 * <p>
 * Instances of this class are responsible for building the transition strategy for the inline activation wizard page.
 * </p>
 */
public class InlineActivationTransitionBuilder implements IWizardTreeBuilder {

    /**
     * Decides whether the finished page is shown and which controller class it uses.
     */
    public ActivationPageConfiguration m_configuration;

    /**
     * The type activated by the ACTIVATING_FORCED step; its retry flag decides how failure is
     * routed.
     */
    public UiActivationTypeDescriptor m_typeDescriptor;

    /**
     * Constructor for initializing instances of {@link InlineActivationTransitionBuilder}
     * @param configuration Specifies configuration of the activation page.
     */
    public InlineActivationTransitionBuilder(ActivationPageConfiguration configuration,
                                             UiActivationTypeDescriptor typeDescriptor) {
        // A null descriptor is logged here but still stored.
        if (typeDescriptor == null) {
            Logger.error(InlineActivationTransitionBuilder.class,
                    "<init> - typeDescriptor parameter cannot be null");
        }
        m_configuration = configuration;
        m_typeDescriptor = typeDescriptor;
    }

    @Override
    public WizardTransition build(Map<IWizardExecutionContext.Key, Object> data) {
        WizardBuilder2 builder = new WizardBuilder2();

        // Activate the given type directly, without a type selection step.
        builder.appendStep(new ActivationStateStep(ActivationPageState.ACTIVATING_FORCED, ActivationStateStep.ACTIVATE_INLINE,
                                                   m_typeDescriptor));
        builder.appendTransition(WizardEvent.BACK, "PREVIOUS_BACK_STEP_REFERENCE");
        builder.appendTransition(ActivationPageController.EVENT_ACTIVATION_SUCCEEDED, "NEXT_STEP_REFERENCE");
        // Without retry, a failed activation ends the flow with NEXT, the same exit the success
        // path reaches; with retry, no failure transition is added here.
        if (!m_typeDescriptor.isRetryOnFailure()) {
            builder.appendTransition(ActivationPageController.EVENT_ACTIVATION_FAILED, Steps.finalStep(WizardEvent.NEXT));
        }

        // Shown only when the configuration asks for it; otherwise success leads straight to the
        // final step.
        if (m_configuration.getShowActivationFinishedPage()) {
            // Optionally show the activation finished page before leaving the wizard.
            builder.appendStep(new ActivationStateStep(ActivationStateStep.COMPLETE,
                                                       m_configuration.getActivationFinishedControllerClass()));
            builder.appendTransition(WizardEvent.BACK, "PREVIOUS_BACK_STEP_REFERENCE");
            builder.appendTransition(WizardEvent.NEXT, "NEXT_STEP_REFERENCE");
        }
        // Terminal step that ends the flow with NEXT, which the controller's engine listener turns
        // into finishPage.
        builder.appendStep(Steps.finalStep(WizardEvent.NEXT));

        return Transitions.direct(builder.getFirstStep());
    }
}
