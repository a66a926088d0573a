/*
 * Turns an ActivationPageConfiguration into a wizard graph of ActivationStateStep nodes. build
 * appends optional sections in a fixed order: a direct buy page (BUY mode only), a forced resync
 * activation, and type selection with its side pages and activate-selected step. It then appends a
 * step named POST_ACTIVATE_STEP, which heads the trial step, completion page and final step.
 * Sections refer to each other by step names such as RESYNC_STEP and POST_ACTIVATE_STEP.
 * RESYNC_STEP exists only when an automatic activation is configured.
 */
package com.quanorix.activationgui.gui.activation;

import androidx.annotation.NonNull;

import com.quanorix.activationgui.common.ActivationWizardEvent;
import com.quanorix.activationgui.gui.activation.controllers.ActivationPageController;
import com.quanorix.commongui.gui.wizard.IWizardExecutionContext;
import com.quanorix.commongui.gui.wizard.IWizardTreeBuilder;
import com.quanorix.commongui.gui.wizard.WizardBuilder2;
import com.quanorix.commongui.gui.wizard.condition.Conditions;
import com.quanorix.commongui.gui.wizard.step.Steps;
import com.quanorix.commongui.gui.wizard.step.WizardStep;
import com.quanorix.commongui.gui.wizard.transition.Transitions;
import com.quanorix.commongui.gui.wizard.transition.WizardEvent;
import com.quanorix.commongui.gui.wizard.transition.WizardTransition;
import com.quanorix.logger.Logger;

import java.util.Map;

public class ActivationTransitionBuilder implements IWizardTreeBuilder {
	public ActivationPageConfiguration m_configuration;

	//region Setup
	public ActivationTransitionBuilder(ActivationPageConfiguration configuration) {
		m_configuration = configuration;

		// STARTUP may run without a type selection page; every other mode expects one, but a
		// missing one is only logged and construction continues.
		if (m_configuration.getPageMode() != ActivationPageMode.STARTUP) {
			if (m_configuration.getActivationTypesClass() == null) {
				Logger.error(ActivationTransitionBuilder.class, "Incorrect configuration");
			}
		}
	}

	//endregion
	public final void appendActivationTypesSelect(WizardBuilder2 builder) {
		if (m_configuration.getActivationTypesClass() != null) {
			ActivationStateStep typeSelect = new ActivationStateStep<>(ActivationStateStep.SELECT_ACTIVATION_TYPE, m_configuration.getActivationTypesClass());
			ActivationStateStep activateSelected = new ActivationStateStep<>(ActivationPageState.ACTIVATING_SELECTED, ActivationStateStep.ACTIVATE_SELECTED);
			builder.appendStep(typeSelect);
			// The side page is appended right after typeSelect and then typeSelect is made current
			// again, so the transitions that follow belong to the selection page.
			if (m_configuration.getCustomerCarePageClass() != null) {
				builder.appendTransition(
						ActivationPageController.EVENT_CUSTOMER_CARE,
						"NEXT_STEP_REFERENCE");
				builder.appendStep(new ActivationStateStep<>(ActivationStateStep.CUSTOMER_CARE, m_configuration.getCustomerCarePageClass(),
						m_configuration.getCustomerCarePageParams()));
				builder.appendRuntimeBackTransition(WizardEvent.BACK);
				builder.appendRuntimeBackTransition(WizardEvent.NEXT);
				builder.setAsCurrentStep(typeSelect);
			}
			// Same pattern for the buy premium side page: BACK and NEXT on it return to the page
			// that opened it.
			builder.appendTransition(ActivationPageController.EVENT_WHY_PREMIUM, "NEXT_STEP_REFERENCE");
			builder.appendStep(new ActivationStateStep<>(ActivationStateStep.BUY, m_configuration.getBuyPremiumControllerClass()));
			builder.appendRuntimeBackTransition(WizardEvent.BACK);
			builder.appendRuntimeBackTransition(WizardEvent.NEXT);
			builder.setAsCurrentStep(typeSelect);

			builder.appendTransition(WizardEvent.BACK, "PREVIOUS_BACK_STEP_REFERENCE");
			builder.appendTransition(ActivationWizardEvent.ACTIVATE, "NEXT_STEP_REFERENCE");
			// The refresh event targets RESYNC_STEP, which appendResync defines only when an
			// automatic activation is configured.
			builder.appendTransition(ActivationPageController.EVENT_REFRESH, "RESYNC_STEP");
			builder.setAsCurrentBackStep();
			builder.appendStep(activateSelected);
			builder.appendTransition(WizardEvent.BACK, "PREVIOUS_BACK_STEP_REFERENCE");
			// After a successful selected activation the flow moves on in append order. In build
			// that leads to POST_ACTIVATE_STEP.
			builder.appendTransition(
					ActivationPageController.EVENT_ACTIVATION_SUCCEEDED,
					"NEXT_STEP_REFERENCE");
		}
	}

	public final void appendBuyPremium(WizardBuilder2 builder) {
		if (m_configuration.getPageMode() == ActivationPageMode.BUY && m_configuration.getBuyPremiumControllerClass() != null) {
			ActivationStateStep buyPremium = new ActivationStateStep<>(ActivationStateStep.BUY, m_configuration.getBuyPremiumControllerClass());
			ActivationStateStep activateSelected = new ActivationStateStep<>(ActivationPageState.ACTIVATING_SELECTED, ActivationStateStep.ACTIVATE_SELECTED);
			// The step is named so that the transition at the end of this method can still be
			// attached to it after activateSelected has been appended.
			builder.appendStep("BUY_PREMIUM", buyPremium);
			builder.appendTransition(ActivationWizardEvent.ACTIVATE, "NEXT_STEP_REFERENCE");
			builder.appendTransition(WizardEvent.BACK, "PREVIOUS_BACK_STEP_REFERENCE");
			builder.setAsCurrentBackStep();

			builder.appendStep(activateSelected);
			// BACK from this activation uses PREVIOUS_STEP_REFERENCE, unlike the other sections,
			// which use PREVIOUS_BACK_STEP_REFERENCE.
			builder.appendTransition(WizardEvent.BACK, "PREVIOUS_STEP_REFERENCE");
			// Success jumps straight to POST_ACTIVATE_STEP, skipping the resync and type selection
			// sections appended after this one.
			builder.appendTransition(
					ActivationPageController.EVENT_ACTIVATION_SUCCEEDED,
					"POST_ACTIVATE_STEP");
			builder.appendTransition("BUY_PREMIUM", ActivationPageController.EVENT_SELECT_TYPE, "NEXT_STEP_REFERENCE");
		}
	}

	public final void appendResync(WizardBuilder2 builder) {
		if (m_configuration.getAutomaticActivation() != null) {
			// The step is named RESYNC_STEP so the refresh event can target it. Its payload is the
			// resync descriptor, run as a forced activation.
			builder.appendStep("RESYNC_STEP", new ActivationStateStep<>(ActivationPageState.ACTIVATING_FORCED, ActivationStateStep.ACTIVATE_AUTOMATIC, m_configuration.getAutomaticActivation()));
			builder.appendTransition(WizardEvent.BACK, "PREVIOUS_BACK_STEP_REFERENCE");
			// A failed resync moves on in append order. Since build appends resync before type
			// selection, that leads to the type selection page when one is configured.
			builder.appendTransition(
					ActivationPageController.EVENT_ACTIVATION_FAILED,
					"NEXT_STEP_REFERENCE");

			// STARTUP success skips type selection and goes to the post-activation part. Other
			// modes besides LICENSE and BUY get no success transition here.
			if (m_configuration.getPageMode() == ActivationPageMode.STARTUP) {
				builder.appendTransition(
						ActivationPageController.EVENT_ACTIVATION_SUCCEEDED,
						"POST_ACTIVATE_STEP");
			}

			if (m_configuration.getPageMode() == ActivationPageMode.LICENSE || m_configuration.getPageMode() == ActivationPageMode.BUY) {
				builder.appendTransition(
						ActivationPageController.EVENT_ACTIVATION_SUCCEEDED,
						"NEXT_STEP_REFERENCE");
			}
		}
	}

	//region Build
	@Override
	public WizardTransition build(Map<IWizardExecutionContext.Key, Object> pageControllers) {
		WizardBuilder2 w = new WizardBuilder2();

		// Order decides the first step. For example, in BUY mode with a buy page that page comes
		// first; in STARTUP the resync step comes first, followed by type selection if set.
		appendBuyPremium(w);
		appendResync(w);
		appendActivationTypesSelect(w);

		w.appendTransition("POST_ACTIVATE_STEP", WizardEvent.BACK, "PREVIOUS_BACK_STEP_REFERENCE");
		// Only the first step of the separately built post-activation part is appended here, under
		// the name that the success transitions target. Its later steps are reached through that
		// step's own transitions.
		w.appendStep("POST_ACTIVATE_STEP", buildPostActivatePart().getFirstStep());
		return Transitions.direct(w.getFirstStep());
	}

	//endregion
	//region Build part 2: after actual activation. Trial, Activation confirmation
	@NonNull
	public final WizardBuilder2 buildPostActivatePart() {
		WizardBuilder2 w = new WizardBuilder2();

		// SKIP, NEXT and trial success all move on, so the trial step never blocks the flow.
		if (m_configuration.getTrialActivation() != null) {
			w.appendStep(getTrialActivationStep());
			w.appendTransition(WizardEvent.SKIP, "NEXT_STEP_REFERENCE");
			w.appendTransition(WizardEvent.NEXT, "NEXT_STEP_REFERENCE");
			w.appendTransition(ActivationPageController.EVENT_ACTIVATION_SUCCEEDED, "NEXT_STEP_REFERENCE");
		}

		if (m_configuration.getShowActivationFinishedPage()) {
			w.appendStep(getActivationFinishedStep());
			w.appendTransition(WizardEvent.BACK, "PREVIOUS_BACK_STEP_REFERENCE");
			w.appendTransition(WizardEvent.NEXT, "NEXT_STEP_REFERENCE");
		}

		// Always appended, so the part is never empty. Without a trial or a completion page,
		// POST_ACTIVATE_STEP is this final step itself.
		w.appendStep(Steps.finalStep(WizardEvent.NEXT));
		return w;
	}

	public final WizardStep getActivationFinishedStep() {
		ActivationStateStep step = new ActivationStateStep<>(ActivationStateStep.COMPLETE, m_configuration.getActivationFinishedControllerClass());
		// In STARTUP the completion page is visible only under Conditions.isNoLicense(); other
		// modes set no visibility condition on it.
		if (m_configuration.getPageMode() == ActivationPageMode.STARTUP) {
			step.setVisibleCondition(Conditions.isNoLicense());
		}
		return step;
	}

	public final WizardStep getTrialActivationStep() {
		ActivationStateStep step = new ActivationStateStep<>(ActivationPageState.ACTIVATING_FORCED, ActivationStateStep.ACTIVATE_TRIAL, m_configuration.getTrialActivation());
		// The trial activation is shown only while Conditions.isTrialAvailable() holds.
		step.setVisibleCondition(Conditions.isTrialAvailable());
		return step;
	}

	//endregion
}
