/*
 * Builds the root activation wizard as one reference graph: optional buy and resync branches, the
 * main activation screen, and a shared post-activation tail. Each add method checks the settings
 * and registers nothing when its page class or device is missing, so the same builder serves every
 * mode. Steps reach one another through references such as RESYNC_STEP, POST_ACTIVATE_STEP and the
 * NEXT/PREVIOUS references.
 */
package app.activation5;

import java.util.Map;

import com.quanorix.commongui.gui.wizard.transition.WizardEvent;
import com.quanorix.commongui.gui.wizard.transition.WizardTransition;
import com.quanorix.commongui.gui.wizard.transition.Transitions;
import app.activation.ui.ActivationPageState;
import app.activation.ui.ActivationSource;
import app.activation.ui.ActivationViewModel;
import conditions.ExitConditions;
import app.activation6.ActivateItem;
import com.quanorix.logger.Logger;
import com.quanorix.commongui.gui.wizard.step.Steps;
import com.quanorix.commongui.gui.wizard.step.WizardStep;
import app.wizard2.ReferenceRegistry;
import app.wizard2.ResultProvider;

/**
 * A navigation which creates steps according to given mode
 */
public class ActivationStepsBuilder implements ResultProvider {
    public ActivationSettings settings;

    public ActivationStepsBuilder(ActivationSettings settings) {
        this.settings = settings;
        // A missing activation class outside STARTUP is only logged; construction continues and
        // addActivationFlow then adds nothing.
        if (settings.getMode() != ActivationSource.STARTUP && this.settings.getActivationClass() == null) {
            Logger.error(getClass(), "a48d479af6755f023cdb36ca904c69961eb1e45bd26e6a0e82b3854c461341aa");
        }
    }

    @Override
    public WizardTransition provide(Map map) {
        ReferenceRegistry registry = new ReferenceRegistry();
        addBuyFlow(registry);
        addResyncFlow(registry);
        addActivationFlow(registry);
        // The post-activation tail is registered pending under its name, with BACK to the previous
        // back step, so the buy and resync routes can target it.
        registry.addNamedRoute("POST_ACTIVATE_STEP", WizardEvent.BACK, "PREVIOUS_BACK_STEP_REFERENCE");
        registry.addPending("POST_ACTIVATE_STEP", createPostActivate().build());
        return Transitions.direct(registry.build());
    }

    public final void addActivationFlow(ReferenceRegistry registry) {
        if (settings.getActivationClass() != null) {
            ActivationViewModel activationPage = new ActivationViewModel(ActivationViewModel.SCREEN, settings.getActivationClass());
            ActivationViewModel activatePage = new ActivationViewModel(ActivationPageState.ACTIVATING_SELECTED, ActivationViewModel.ACTIVATE_INLINE_TITLE);
            registry.addStep(activationPage);
            // WHY_PREMIUM leads to the buy step added next, whose BACK and NEXT stay pending.
            registry.addCurrentRoute(ActivationFragment.WHY_PREMIUM, "NEXT_STEP_REFERENCE");
            registry.addStep(new ActivationViewModel(ActivationViewModel.BUY_ACTION, settings.getLicenseClass())).pendingStep(WizardEvent.BACK).pendingStep(WizardEvent.NEXT);
            // Points the registry back at the activation screen, so the following routes attach to
            // it instead of to the buy step; REFRESH targets RESYNC_STEP, which exists only when
            // the settings hold a device.
            registry.setCurrentReference(activationPage);
            registry.addCurrentRoute(WizardEvent.BACK, "PREVIOUS_BACK_STEP_REFERENCE").addCurrentRoute(ActivateItem.ACTIVATE_ITEM_INFO, "NEXT_STEP_REFERENCE").addCurrentRoute(ActivationFragment.REFRESH, "RESYNC_STEP").markBackStep();
            // This step's ACTIVATING_SELECTED result makes ActivationFragment launch the license
            // flow for activeItem.
            registry.addStep(activatePage).addCurrentRoute(WizardEvent.BACK, "PREVIOUS_BACK_STEP_REFERENCE").addCurrentRoute(ActivationFragment.ACTIVATION_SUCCEEDED, "NEXT_STEP_REFERENCE");
        }
    }

    public final void addBuyFlow(ReferenceRegistry registry) {
        // Only in BUY mode with a license class; the buy page is reached by name through
        // SELECT_TYPE.
        if (settings.getMode() == ActivationSource.BUY && settings.getLicenseClass() != null) {
            ActivationViewModel buyPage = new ActivationViewModel(ActivationViewModel.BUY_ACTION, settings.getLicenseClass());
            ActivationViewModel activatePage = new ActivationViewModel(ActivationPageState.ACTIVATING_SELECTED, ActivationViewModel.ACTIVATE_INLINE_TITLE);
            registry.addPending("BUY_PREMIUM", buyPage).addCurrentRoute(ActivateItem.ACTIVATE_ITEM_INFO, "NEXT_STEP_REFERENCE").addCurrentRoute(WizardEvent.BACK, "PREVIOUS_BACK_STEP_REFERENCE").markBackStep();
            // Here BACK returns to the previous step rather than the previous back step, and
            // success goes straight to the post-activation tail.
            registry.addStep(activatePage).addCurrentRoute(WizardEvent.BACK, "PREVIOUS_STEP_REFERENCE").addCurrentRoute(ActivationFragment.ACTIVATION_SUCCEEDED, "POST_ACTIVATE_STEP");
            registry.addNamedRoute("BUY_PREMIUM", ActivationFragment.SELECT_TYPE, "NEXT_STEP_REFERENCE");
        }
    }

    public final void addResyncFlow(ReferenceRegistry registry) {
        // Example: with settings from ActivationSettingsFactory a device exists only in STARTUP,
        // LICENSE or BUY, so exactly one of the two success routes below is added; another mode
        // with a device gets no success route.
        if (settings.getDevice() != null) {
            // The forced step carries the device, so ActivationFragment can launch the license
            // flow for it; a failure moves to the next step.
            registry.addPending("RESYNC_STEP", new ActivationViewModel(ActivationPageState.ACTIVATING_FORCED, ActivationViewModel.ACTIVATE_AUTOMATIC_TITLE, settings.getDevice())).addCurrentRoute(WizardEvent.BACK, "PREVIOUS_BACK_STEP_REFERENCE").addCurrentRoute(ActivationFragment.ACTIVATION_FAILED, "NEXT_STEP_REFERENCE");
            if (settings.getMode() == ActivationSource.STARTUP) {
                registry.addCurrentRoute(ActivationFragment.ACTIVATION_SUCCEEDED, "POST_ACTIVATE_STEP");
            }
            if (settings.getMode() == ActivationSource.LICENSE || settings.getMode() == ActivationSource.BUY) {
                registry.addCurrentRoute(ActivationFragment.ACTIVATION_SUCCEEDED, "NEXT_STEP_REFERENCE");
            }
        }
    }

    public final ReferenceRegistry createPostActivate() {
        ReferenceRegistry registry = new ReferenceRegistry();
        // Example: STARTUP and EXPORT_LICENSE settings have backEnabled false, so their tail is
        // only the final step ending with NEXT.
        if (this.settings.isBackEnabled()) {
            registry.addStep(createBackStep()).addCurrentRoute(WizardEvent.BACK, "PREVIOUS_BACK_STEP_REFERENCE").addCurrentRoute(WizardEvent.NEXT, "NEXT_STEP_REFERENCE");
        }
        registry.addStep(Steps.finalStep(WizardEvent.NEXT));
        return registry;
    }

    public final WizardStep createBackStep() {
        WizardStep page = new ActivationViewModel(ActivationViewModel.EXIT_TITLE, this.settings.getStartClass());
        // In STARTUP mode the exit step is shown only when ExitConditions.startup() allows it.
        if (this.settings.getMode() == ActivationSource.STARTUP) {
            page.setVisibleCondition(ExitConditions.startup());
        }
        return page;
    }
}
