/*
 * Builds the sub-wizard for one activation type. It has an optional detail page, then an action
 * step that fires or sends the type's activation command. For non-external types it then adds a
 * progress page, plus attribute and license pages that return to it. build appends each step and
 * then the transitions that leave it, and links later steps through the names "progress",
 * "register_attributes" and "choose_license". Both build and getActivationAction read only the two
 * fields set by the constructor, and skipOnBackTransition picks how the detail page reacts to
 * BACK.
 */
package com.quanorix.activationgui.gui.activation;

import androidx.annotation.NonNull;

import com.quanorix.activationcore.newlicensing.entities.ActivationData;
import com.quanorix.activationgui.common.UiActivationTypeDescriptor;
import com.quanorix.activationgui.gui.activation.controllers.ActivationPageController;
import com.quanorix.activationgui.gui.activation.controllers.ActivationPageControllerBase;
import com.quanorix.activationgui.gui.newlicensing.controllers.EcpActivationProgressPageController;
import com.quanorix.activationgui.gui.newlicensing.entities.EcpActivationWizardEvent;
import com.quanorix.commongui.gui.common.controllers.BaseProgressPageController;
import com.quanorix.commongui.gui.common.controllers.PageController;
import com.quanorix.commongui.gui.wizard.IWizardExecutionContext;
import com.quanorix.commongui.gui.wizard.IWizardTreeBuilder;
import com.quanorix.commongui.gui.wizard.WizardBuilder2;
import com.quanorix.commongui.gui.wizard.action.WizardAction;
import com.quanorix.commongui.gui.wizard.step.OpenPageStep;
import com.quanorix.commongui.gui.wizard.step.Steps;
import com.quanorix.commongui.gui.wizard.transition.ParametrizedWizardEvent;
import com.quanorix.commongui.gui.wizard.transition.Transitions;
import com.quanorix.commongui.gui.wizard.transition.WizardEvent;
import com.quanorix.commongui.gui.wizard.transition.WizardTransition;
import com.quanorix.framework.commands.Command;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.EventCodeItem;

import java.util.Map;

/**
 * Builds single activation type wizard.
 */
public class ActivationTypeWizardBuilder implements IWizardTreeBuilder {

	/**
	 * Supplies the page mode and the page classes opened for the registration-attributes and
	 * choose-license steps.
	 */
	public ActivationPageConfiguration m_configuration;
	/**
	 * Describes the single activation type this wizard runs; it decides whether there is a detail
	 * page, an external or tracked flow, retry handling and the command sent.
	 */
	public UiActivationTypeDescriptor m_activationItem;

	/**
	 * Creates a new instance of {@link ActivationTypeWizardBuilder}.
	 * 
	 * @param configuration The configuration for the activation page.
	 */
	public ActivationTypeWizardBuilder(ActivationPageConfiguration configuration, UiActivationTypeDescriptor activationItem) {
		m_configuration = configuration;
		m_activationItem = activationItem;
	}

	/**
	 * Ignores the map, builds with a fresh WizardBuilder2 on every call, and returns a direct
	 * transition to the first appended step: the detail page when one exists, otherwise the
	 * activation action.
	 */
	@Override
	public WizardTransition build(Map<IWizardExecutionContext.Key, Object> map) {
		WizardBuilder2 wizardBuilder = new WizardBuilder2();
		// PREVIOUS_BACK_STEP_REFERENCE starts out as a final step that ends this sub-wizard with
		// BACK; every BACK and retry transition below targets this name.
		wizardBuilder.setStepReference("PREVIOUS_BACK_STEP_REFERENCE", Steps.finalStep(WizardEvent.BACK));

		if (m_activationItem.hasDetailPage()) {
			// Add detail page.
			@SuppressWarnings({"unchecked", "rawtypes"}) final OpenPageStep<PageController> stateDefaultPageStep = Steps
					.openPage(m_activationItem.getController(), 0);
			// The detail page receives the configuration's page mode as its opening state.
			stateDefaultPageStep.setPageInitialState(ActivationPageControllerBase.getOpenParams(m_configuration.getPageMode()));
			wizardBuilder.appendStep(stateDefaultPageStep);
			wizardBuilder.appendTransition(WizardEvent.NEXT, "NEXT_STEP_REFERENCE");
			// For a trial type in STARTUP mode, both BACK and SKIP on the detail page end the
			// sub-wizard with NEXT instead of going back; in any other mode or type, BACK uses the
			// back reference.
			if (!skipOnBackTransition()) {
				wizardBuilder.appendTransition(WizardEvent.BACK, "PREVIOUS_BACK_STEP_REFERENCE");
			} else {
				wizardBuilder.appendTransition(WizardEvent.BACK, Steps.finalStep(WizardEvent.NEXT));
				wizardBuilder.appendTransition(WizardEvent.SKIP, Steps.finalStep(WizardEvent.NEXT));
			}
			// Runs only on the detail-page branch, right after that page and its transitions are
			// appended.
			wizardBuilder.setAsCurrentBackStep();
		}

		// Add activator.
		wizardBuilder.appendStep(Steps.action(getActivationAction()));
		// External activations stop after the command: NEXT from the action ends the sub-wizard
		// with BACK, and no progress or attribute pages are added.
		if (m_activationItem.isExternalActivation()) {
			wizardBuilder.appendTransition(WizardEvent.NEXT, Steps.finalStep(WizardEvent.BACK));
		} else {
			wizardBuilder.appendTransition(WizardEvent.NEXT, "NEXT_STEP_REFERENCE");
			// Add progress
			final OpenPageStep<EcpActivationProgressPageController> activationProgressPage = Steps
					.openPage(EcpActivationProgressPageController.class, 0);
			// The progress page's opening state is derived from this type's descriptor.
			activationProgressPage.setPageInitialState(EcpActivationProgressPageController.createOpenParams(m_activationItem));
			wizardBuilder.appendStep("progress", activationProgressPage);
			wizardBuilder.appendTransition(ActivationPageController.EVENT_ACTIVATION_SUCCEEDED, Steps.finalStep());
			wizardBuilder.appendTransition(WizardEvent.BACK, "PREVIOUS_BACK_STEP_REFERENCE");
			// These two events route to the named steps appended below, so the progress page can
			// hand off to attribute or license editing.
			wizardBuilder.appendTransition(EcpActivationWizardEvent.NAVIGATE_TO_REGISTRATION_ATTRIBUTES, "register_attributes");
			wizardBuilder.appendTransition(EcpActivationWizardEvent.NAVIGATE_TO_LICENSE_TYPE_ATTRIBUTES, "choose_license");
			// With retry on, EVENT_RETRY returns to the back reference and no failure transition
			// is added; with retry off, EVENT_ACTIVATION_FAILED ends the sub-wizard through a
			// final step given no event.
			if(m_activationItem.isRetryOnFailure()) {
				wizardBuilder.appendTransition(BaseProgressPageController.EVENT_RETRY, "PREVIOUS_BACK_STEP_REFERENCE");
			} else {
				wizardBuilder.appendTransition(ActivationPageController.EVENT_ACTIVATION_FAILED, Steps.finalStep());
			}
			wizardBuilder.appendStep("register_attributes", Steps.openPage(m_configuration.getRegistrationAttributesEditPageClass(), 0));
			wizardBuilder.appendTransition(WizardEvent.BACK, "PREVIOUS_BACK_STEP_REFERENCE");
			// Finishing attribute editing with NEXT returns to the "progress" step, so activation
			// status is shown again.
			wizardBuilder.appendTransition(WizardEvent.NEXT, "progress");
			// The choose-license step is appended only when the configuration provides a page
			// class for it.
			if(m_configuration.getChooseLicensePageClass() != null) {
				wizardBuilder.appendStep("choose_license", Steps.openPage(m_configuration.getChooseLicensePageClass(), 0));
				wizardBuilder.appendTransition(WizardEvent.BACK, "PREVIOUS_BACK_STEP_REFERENCE");
				wizardBuilder.appendTransition(WizardEvent.NEXT, "progress");
			}
		}
		return Transitions.direct(wizardBuilder.getFirstStep());
	}

	@NonNull
	public final WizardAction getActivationAction() {
		return new WizardAction() {
			@Override
			public Object execute(IWizardExecutionContext context) {
				// Uses the parameter of the event that entered the current step when that event is
				// a ParametrizedWizardEvent, otherwise null; only the command branch passes it on.
				final Object o = (context.getWizard().getCurrentEntryEvent() instanceof ParametrizedWizardEvent)
						? ((ParametrizedWizardEvent) context.getWizard().getCurrentEntryEvent()).getParameter()
						: null;
				// Event codes are fired with a FRONTEND_ACTIVATION ActivationData payload; any
				// other code is sent as a Command carrying the entry parameter and the type's
				// module. The action returns null either way.
				if (m_activationItem.getActivationCommandCode().isEvent()) {
					CommandHelper.fireEvent((EventCodeItem) m_activationItem.getActivationCommandCode(), new ActivationData(
							ActivationData.Tag.FRONTEND_ACTIVATION));
				} else {
					CommandHelper.send(new Command(m_activationItem.getActivationCommandCode(), o, m_activationItem.getModule()));
				}
				return null;
			}
		};
	}

	/**
	 * True only when the page mode is STARTUP and the type is a trial activation; build uses it to
	 * turn BACK and SKIP on the detail page into a forward exit.
	 */
	public final boolean skipOnBackTransition() {
		return  (m_configuration.getPageMode() == ActivationPageMode.STARTUP && m_activationItem.isTrialActivation());
	}
}
