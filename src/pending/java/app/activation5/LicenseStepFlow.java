/*
 * Builds the nested wizard for activating one item: an optional intro page from the item's layout,
 * an action step that sends the item's activation command, then either an immediate finish or a
 * progress page with follow-up pages. Routes to PREVIOUS_BACK_STEP_REFERENCE fall back to a final
 * step ending with BACK, which closes the nested flow. The item's valid, visible, closable and
 * auto-cancel flags and the settings' page classes decide which steps and routes exist.
 */
package app.activation5;

import java.util.Map;

import com.quanorix.commongui.gui.wizard.transition.ParametrizedWizardEvent;
import com.quanorix.commongui.gui.wizard.transition.WizardEvent;
import com.quanorix.commongui.gui.wizard.transition.WizardTransition;
import com.quanorix.commongui.gui.wizard.transition.Transitions;
import app.activation.ui.ActivationSource;
import base.ScreenActions;
import com.quanorix.framework.commands.CmdCodeItem;
import com.quanorix.framework.commands.Command;
import com.quanorix.framework.commands.CommandHelper;
import app.config.flags.FeatureFlags;
import app.license8.LicenseActivationFragment;
import app.activation6.ActivationItem;
import app.license6.ActivationRequest;
import stepactions.StepAction;
import com.quanorix.commongui.gui.wizard.step.Steps;
import app.wizard2.ReferenceRegistry;
import app.wizard2.ResultProvider;
import app.wizard2.StepContext;

public class LicenseStepFlow implements ResultProvider {

    public ActivationSettings settings;
    public ActivationItem device;

    public LicenseStepFlow(ActivationSettings settings, ActivationItem device) {
        this.settings = settings;
        this.device = device;
    }

    @Override
    public WizardTransition provide(Map map) {
        ReferenceRegistry registry = new ReferenceRegistry();
        // Default for BACK routes: with no earlier step to return to, they end this flow with
        // BACK.
        registry.putDefault("PREVIOUS_BACK_STEP_REFERENCE", Steps.finalStep(WizardEvent.BACK));
        // The intro page exists only for a valid item; otherwise the flow starts at the action
        // step.
        if (device.isValid()) {
            registry.addStep(Steps.openPage(device.getLayout(), 0).setPageInitialState(LicenseActivationFragment.createSettingsModel(settings.getMode())))
                    .addCurrentRoute(WizardEvent.NEXT, "NEXT_STEP_REFERENCE");
            // Example: in STARTUP mode with an auto-cancel item, BACK and SKIP on the intro page
            // both finish the flow with NEXT, so the user moves forward instead of returning.
            if (!isStartup()) {
                registry.addCurrentRoute(WizardEvent.BACK, "PREVIOUS_BACK_STEP_REFERENCE");
            } else {
                registry.addBranch(WizardEvent.BACK, Steps.finalStep(WizardEvent.NEXT)).addBranch(WizardEvent.SKIP, Steps.finalStep(WizardEvent.NEXT));
            }
            registry.markBackStep();
        }

        registry.addStep(Steps.action(createStepAction()));
        // A visible item ends the flow with BACK right after the command is sent; otherwise the
        // flow continues to the progress page.
        if (device.isVisible()) {
            registry.addBranch(WizardEvent.NEXT, Steps.finalStep(WizardEvent.BACK));
        } else {
            registry.addCurrentRoute(WizardEvent.NEXT, "NEXT_STEP_REFERENCE");
            // The progress page finishes on success, and the three FeatureFlags routes open the
            // follow-up pages registered by name below.
            registry.addPending("progress", Steps.openPage(ActivationProgressPage.class, 0).setPageInitialState(ActivationProgressPage.createResult(device)))
                    .addBranch(ActivationFragment.ACTIVATION_SUCCEEDED, Steps.finalStep())
                    .addCurrentRoute(WizardEvent.BACK, "PREVIOUS_BACK_STEP_REFERENCE")
                    .addCurrentRoute(FeatureFlags.openRegistrationAttributes, "register_attributes")
                    .addCurrentRoute(FeatureFlags.openLicenseTypeAttributes, "choose_license")
                    .addCurrentRoute(FeatureFlags.openMandatoryAccount, "mandatory_account");
            // A closable item offers retry through the back reference; otherwise a failure ends
            // the flow.
            if (device.isClosable()) {
                registry.addCurrentRoute(ScreenActions.ACTIVATION_RETRY, "PREVIOUS_BACK_STEP_REFERENCE");
            } else {
                registry.addBranch(ActivationFragment.ACTIVATION_FAILED, Steps.finalStep());
            }
            // The register page is always added and uses getBuyClass(); the other two are added
            // only when their classes are set, and the account page has no NEXT route.
            registry.addPending("register_attributes", Steps.openPage(settings.getBuyClass(), 0))
                    .addCurrentRoute(WizardEvent.BACK, "PREVIOUS_BACK_STEP_REFERENCE")
                    .addCurrentRoute(WizardEvent.NEXT, "progress");
            if (settings.getExportClass() != null) {
                registry.addPending("choose_license", Steps.openPage(settings.getExportClass(), 0))
                        .addCurrentRoute(WizardEvent.BACK, "PREVIOUS_BACK_STEP_REFERENCE")
                        .addCurrentRoute(WizardEvent.NEXT, "progress");
            }
            if (settings.getUpgradeClass() != null) {
                registry.addPending("mandatory_account", Steps.openPage(settings.getUpgradeClass(), 0))
                        .addCurrentRoute(WizardEvent.BACK, "PREVIOUS_BACK_STEP_REFERENCE");
            }
        }
        return Transitions.direct(registry.build());
    }


    public final StepAction createStepAction() {
        return new StepAction() {
            @Override
            public Object evaluate(StepContext flow) {
                Object item = null;
                // The item from the previous result is passed on only when the route state holds
                // a ParametrizedWizardEvent; otherwise it is null.
                if (flow.getRouteState().getItem() instanceof ParametrizedWizardEvent) {
                    ParametrizedWizardEvent result = (ParametrizedWizardEvent) (flow.getRouteState().getItem());
                    item = result.getParameter();
                }
                // A request-handler action is sent with a front-end activation request and ignores
                // the route item; any other action becomes a Command carrying that item, possibly
                // null, and the item's request id.
                if (device.getAction().isRequestHandler()) {
                    CommandHelper.send((CmdCodeItem) device.getAction(), new ActivationRequest(ActivationRequest.ActivationType.FRONTEND_ACTIVATION));
                } else {
                    CommandHelper.send(new Command(device.getAction(), item, device.getRequestId()));
                }
                return null;
            }
        };
    }


    /**
     * True only when the mode is STARTUP and the item also auto-cancels.
     */
    public final boolean isStartup() {
        return this.settings.getMode() == ActivationSource.STARTUP && this.device.isAutoCancel();
    }
}
