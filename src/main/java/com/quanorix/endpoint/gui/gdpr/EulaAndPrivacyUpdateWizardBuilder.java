/*
 * Builds the step graph for the EULA and privacy update wizard. It contains the update page, an
 * EULA text page reached from the update page's link, and a feedback opt-in page, and it ends in
 * the final step. Calls are order-dependent: transitions follow the step they leave from.
 * setAsCurrentStep returns to the update page, so its NEXT transition is added after the EULA text
 * branch.
 */
package com.quanorix.endpoint.gui.gdpr;

import com.quanorix.antiviruscore.common.CmdCode;
import com.quanorix.antivirusgui.gui.startup.controller.LiveGridEnableController;
import com.quanorix.commongui.gui.startup.controllers.ShowEulaTextController;
import com.quanorix.commongui.gui.wizard.IWizardExecutionContext;
import com.quanorix.commongui.gui.wizard.IWizardTreeBuilder;
import com.quanorix.commongui.gui.wizard.WizardBuilder2;
import com.quanorix.commongui.gui.wizard.condition.Conditions;
import com.quanorix.commongui.gui.wizard.step.OpenPageStep;
import com.quanorix.commongui.gui.wizard.step.Steps;
import com.quanorix.commongui.gui.wizard.transition.Transitions;
import com.quanorix.commongui.gui.wizard.transition.WizardEvent;
import com.quanorix.commongui.gui.wizard.transition.WizardTransition;

import java.util.Map;

public class EulaAndPrivacyUpdateWizardBuilder implements IWizardTreeBuilder {

	public WizardTransition build(Map<IWizardExecutionContext.Key, Object> extras) {
		WizardBuilder2 builder = new WizardBuilder2();

		builder.appendStep(
			"accept_eula",
			Steps.openPage(EulaAndPrivacyUpdatePageController.class, 0));
		builder.appendTransition(WizardEvent.BACK, "PREVIOUS_BACK_STEP_REFERENCE");
		// The EULA link event leads to the step appended right after it, the EULA text page. BACK
		// from that page uses the back history recorded at runtime.
		builder.appendTransition(EulaAndPrivacyUpdatePageController.SHOW_EULA_EVENT, "NEXT_STEP_REFERENCE");
		builder.appendStep(Steps.openPage(ShowEulaTextController.class, 0));
		builder.appendRuntimeBackTransition(WizardEvent.BACK);
		builder.setAsCurrentStep("accept_eula");

		builder.appendTransition(WizardEvent.NEXT, "NEXT_STEP_REFERENCE");

		OpenPageStep liveGridEnableStep = Steps.openPage(LiveGridEnableController.class, 0);
		// The opt-in page is shown only when the IS_LIVE_GRID_FEEDBACK_SET command replies false.
		// Otherwise it is skipped.
		liveGridEnableStep.setVisibleCondition(Conditions.commandReplyEquals(CmdCode.IS_LIVE_GRID_FEEDBACK_SET, false));
		builder.appendStep(liveGridEnableStep);

		builder.appendTransition(WizardEvent.NEXT, Steps.finalStep());
		builder.appendTransition(WizardEvent.BACK, "PREVIOUS_BACK_STEP_REFERENCE");
		builder.setAsCurrentBackStep();

		return Transitions.direct(builder.getFirstStep());
	}
}
