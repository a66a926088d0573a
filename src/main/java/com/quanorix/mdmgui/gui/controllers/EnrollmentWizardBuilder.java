/*
 * Assembles the wizard step chains for enrollment and unenrollment. Each step is made current with
 * currentStep and then linked with buildTransition: one transition from the previous step into it,
 * and one from it back to the default previous step. buildStartupEnrollWizard returns the builder
 * itself, so the caller can keep extending it. buildEnrollWizard and buildUnenrollWizard return
 * only the first step. The nested tree builders wrap those two chains in direct transitions, so a
 * wizard can start them from a class reference.
 */
package com.quanorix.mdmgui.gui.controllers;

import android.os.Build;

import com.quanorix.commoncore.androidapi.DeviceOwner;
import com.quanorix.commoncore.androidapi.Tools;
import com.quanorix.commongui.gui.common.controllers.BaseProgressPageController;
import com.quanorix.commongui.gui.wizard.IWizardExecutionContext;
import com.quanorix.commongui.gui.wizard.IWizardTreeBuilder;
import com.quanorix.commongui.gui.wizard.WizardBuilder;
import com.quanorix.commongui.gui.wizard.step.OpenPageStep;
import com.quanorix.commongui.gui.wizard.step.Steps;
import com.quanorix.commongui.gui.wizard.step.WizardStep;
import com.quanorix.commongui.gui.wizard.transition.Transitions;
import com.quanorix.commongui.gui.wizard.transition.WizardEvent;
import com.quanorix.commongui.gui.wizard.transition.WizardTransition;
import com.quanorix.endpoint.gui.permissions.EndpointPermissionDescriptors;
import com.quanorix.endpoint.gui.startup.controllers.StartupWizardBuilder;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.mdmgui.R;

import java.util.Map;

public class EnrollmentWizardBuilder {

    /**
     * Builds enrollment start wizard.
     *
     * @param showWelcomeScreen true if welcome screen should be displayed
     * @param autoEnrollment    true if it is an automatic enroll process
     */
    public static WizardBuilder buildStartupEnrollWizard(boolean showWelcomeScreen, boolean autoEnrollment) {
        // A new builder on each call means no steps are shared between wizards.
        WizardBuilder builder = new WizardBuilder();

        // The welcome page is the first step, so it gets only a back transition and no incoming
        // one.
        if (showWelcomeScreen) {
            builder.currentStep(Steps.openPage(MdmEnrollWizardInfoPageController.class, 0));
            builder.buildTransition(WizardBuilder.StepType.FROM_CURRENT, WizardBuilder.TargetType.DEFAULT_PREVIOUS_STEP);
        }

        // check if DO is already enabled
        final DeviceOwner deviceOwner = ApplicationComponents.getAndroidApi(DeviceOwner.class);
        // Permissions are requested only when device owner mode is off and the device runs Android
        // M or newer. In every other case the chain goes straight to the enrollment page.
        // Auto-enrollment chooses its own permission set.
        if (!deviceOwner.isEnabled() && Tools.isEqualOrNewerAndroidVersion(Build.VERSION_CODES.M)) {
            // add permissions step
            builder.currentStep(StartupWizardBuilder.buildPermissionsStep(autoEnrollment
                    ? EndpointPermissionDescriptors.getAutoEnrollmentPermissionDescriptors()
                    : EndpointPermissionDescriptors.getEraWizardFlowPermissionDescriptors()));
            // buildTransition acts on the step most recently passed to currentStep, so it must
            // come after that call.
            builder.buildTransition(WizardBuilder.StepType.FROM_PREVIOUS);
            builder.buildTransition(WizardBuilder.StepType.FROM_CURRENT, WizardBuilder.TargetType.DEFAULT_PREVIOUS_STEP);
        }

        //enter enrollment parameters
        builder.currentStep(Steps.openPage(MdmEnrollPageController.class, 0));
        // Links the preceding step, whether the welcome page or the permissions step, to the
        // enrollment page.
        builder.buildTransition(WizardBuilder.StepType.FROM_PREVIOUS);
        builder.buildTransition(WizardBuilder.StepType.FROM_CURRENT, WizardBuilder.TargetType.DEFAULT_PREVIOUS_STEP);

        //progress page
        builder.currentStep(Steps.openPage(MdmEnrollmentProgressController.class, 0));
        // The progress page follows the parameters page, and back returns to it. The extra retry
        // transition maps EVENT_RETRY to the same previous step, so a failed enrollment can be
        // re-entered.
        builder.buildTransition(WizardBuilder.StepType.FROM_PREVIOUS);
        builder.buildTransition(WizardBuilder.StepType.FROM_CURRENT, WizardBuilder.TargetType.DEFAULT_PREVIOUS_STEP);
        //allow retry in case of failure
        builder.buildTransition(WizardBuilder.StepType.FROM_CURRENT, BaseProgressPageController.EVENT_RETRY, WizardBuilder.TargetType.DEFAULT_PREVIOUS_STEP);
        // No completion page is added here, unlike in buildEnrollWizard.
        return builder;
    }

    /**
     * Builds enrollment wizard.
     */
    public static WizardStep buildEnrollWizard() {
        // This chain begins at the enrollment page and requests permissions after it, the reverse
        // of the startup order.
        WizardBuilder builder = new WizardBuilder();

        //enter enrollment parameters
        builder.connectWithStep(Steps.openPage(MdmEnrollPageController.class, 0));
        // connectWithStep, not currentStep, places the first step, so this page has no incoming
        // transition from an earlier step.
        builder.buildTransition(WizardBuilder.StepType.FROM_CURRENT, WizardBuilder.TargetType.DEFAULT_PREVIOUS_STEP);

        //permission request on Android M and newer
        if (Tools.isEqualOrNewerAndroidVersion(Build.VERSION_CODES.M)) {
            // add permissions step
            builder.currentStep(StartupWizardBuilder.buildPermissionsStep(EndpointPermissionDescriptors.getEraWizardFlowPermissionDescriptors()));
            // This permissions step depends only on the Android version and does not check device
            // owner mode. It always uses the wizard-flow permission set.
            builder.buildTransition(WizardBuilder.StepType.FROM_PREVIOUS);
            builder.buildTransition(WizardBuilder.StepType.FROM_CURRENT, WizardBuilder.TargetType.DEFAULT_PREVIOUS_STEP);
        }

        //progress page
        builder.currentStep(Steps.openPage(MdmEnrollmentProgressController.class, 0));
        // The progress page is entered from whichever step came before it: permissions on Android
        // M and newer, otherwise the enrollment page.
        builder.buildTransition(WizardBuilder.StepType.FROM_PREVIOUS);
        builder.buildTransition(WizardBuilder.StepType.FROM_CURRENT, WizardBuilder.TargetType.DEFAULT_PREVIOUS_STEP);
        //allow retry in case of failure
        builder.buildTransition(WizardBuilder.StepType.FROM_CURRENT, BaseProgressPageController.EVENT_RETRY, WizardBuilder.TargetType.DEFAULT_PREVIOUS_STEP);

        //information page
        OpenPageStep nextStep = Steps.openPage(EnrollCompleteController.class, OpenPageStep.FLAG_MAINTAIN_BOTTOM_BUTTONS_BAR);
        // The completion page relabels its next button as "done" and keeps the bottom button bar.
        nextStep.setAlternateNextStringId(R.string.mdm_button_done);
        builder.currentStep(nextStep);
        builder.buildTransition(WizardBuilder.StepType.FROM_PREVIOUS);
        // Two final transitions end the wizard from this page: a direct final transition carrying
        // NEXT, and one registered for the NEXT event itself.
        builder.buildTransition(WizardBuilder.StepType.FROM_CURRENT, Transitions.directFinal(WizardEvent.NEXT));
        builder.buildTransition(WizardBuilder.StepType.FROM_CURRENT, WizardEvent.NEXT, Transitions.directFinal());

        // Returns the head of the chain, the enrollment page, not the builder.
        return builder.getFirstStep();
    }

    /**
     * Builds unenrollment wizard.
     */
    public static WizardStep buildUnenrollWizard() {
        // Unenrollment is a single progress page, with no parameters or permissions steps.
        WizardStep step = new OpenPageStep<>(MdmUnenrollmentProgressController.class);
        // Moving next from this page ends the wizard, and back uses the default back transition.
        step.setNextTransition(Transitions.directFinal());
        step.setDefaultBackTransition();
        return step;
    }

    /**
     * Enrollment data tree builder
     */
    public static class EnrollTreeBuilder implements IWizardTreeBuilder {

        /**
         * Written only by the constructor and copied into the wizard context on each build call.
         */
        public boolean m_autoEnroll;

        /**
         * Ctor
         *
         * @param autoEnroll true if it is an auto-enroll process
         */
        public EnrollTreeBuilder(boolean autoEnroll) {
            m_autoEnroll = autoEnroll;
        }

        @Override
        public WizardTransition build(Map<IWizardExecutionContext.Key, Object> map) {
            // Puts the auto-enroll flag into the shared context map under the enroll page's key
            // before the steps are built.
            map.put(MdmEnrollPageController.WIZARD_KEY_AUTO_ENROLL, m_autoEnroll);

            // Each call builds a fresh enrollment chain and wraps its first step in a direct
            // transition.
            return Transitions.direct(buildEnrollWizard());
        }
    }

    /**
     * Unenrollment data tree builder
     */
    public static class UnEnrollTreeBuilder implements IWizardTreeBuilder {

        @Override
        public WizardTransition build(Map<IWizardExecutionContext.Key, Object> map) {
            // Builds a new one-page unenrollment chain on each call.
            return Transitions.direct(buildUnenrollWizard());
        }
    }

}
