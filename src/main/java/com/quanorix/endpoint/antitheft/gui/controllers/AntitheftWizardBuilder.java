/*
 * Builds the anti-theft setup wizard as a chain of steps, each with an enabling condition. The
 * chain runs trusted contact edit, then lock settings, then a permission request. A trusted SIM
 * step follows only on Android versions older than Q and only with SIM support. A finished page
 * and a final step close the chain. Page steps get a transition from the previous step and one
 * back to the default previous step. The result is a direct transition to the first step.
 */
package com.quanorix.endpoint.antitheft.gui.controllers;

import android.os.Build;

import com.quanorix.antitheftcore.common.AntitheftCoreCmdCode;
import com.quanorix.antitheftcore.core.settings.AntitheftSettingKey;
import com.quanorix.commoncore.androidapi.Tools;
import com.quanorix.commoncore.common.AvailableFeatureHelper;
import com.quanorix.commongui.common.ControllerStateKey;
import com.quanorix.commongui.gui.common.entities.PermissionDescriptor;
import com.quanorix.commongui.gui.common.entities.PermissionFeature;
import com.quanorix.commongui.gui.common.entities.PermissionRequestData;
import com.quanorix.commongui.gui.common.permissions.AskForPermissionsPageController;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;
import com.quanorix.commongui.gui.wizard.IWizardExecutionContext;
import com.quanorix.commongui.gui.wizard.IWizardTreeBuilder;
import com.quanorix.commongui.gui.wizard.WizardBuilder;
import com.quanorix.commongui.gui.wizard.condition.Condition;
import com.quanorix.commongui.gui.wizard.condition.Conditions;
import com.quanorix.commongui.gui.wizard.step.OpenPageStep;
import com.quanorix.commongui.gui.wizard.step.Steps;
import com.quanorix.commongui.gui.wizard.step.WizardStep;
import com.quanorix.commongui.gui.wizard.transition.Transitions;
import com.quanorix.commongui.gui.wizard.transition.WizardTransition;
import com.quanorix.endpoint.R;
import com.quanorix.endpoint.antitheft.gui.AntitheftPermissions;
import com.quanorix.endpoint.gui.permissions.EndpointPermissionDescriptors;

import java.util.Map;

public class AntitheftWizardBuilder implements IWizardTreeBuilder {
    @Override
    public WizardTransition build(Map<IWizardExecutionContext.Key, Object> iWizardExecutionContextKeyObjectMap) {
        WizardBuilder builder = new WizardBuilder();

        // Trusted contact
        OpenPageStep trustedContactEditStep
                = Steps.openPage(TrustedContactEditPageController.class, Steps.FLAGS_COMMON_PAGE);
        trustedContactEditStep.setAlternateNextStringId(R.string.wizard_save_next);
        // This step is enabled only while the trusted contact list setting is empty.
        trustedContactEditStep.setEnabledCondition(getTrustedContactNotSetCondition());

        builder.currentStep(trustedContactEditStep);
        builder.buildTransition(WizardBuilder.StepType.FROM_PREVIOUS);
        builder.buildTransition(WizardBuilder.StepType.FROM_CURRENT, WizardBuilder.TargetType.DEFAULT_PREVIOUS_STEP);

        // Lock settings
        OpenPageStep lockSettings = Steps.openPage(LockSettingPageController.class, Steps.FLAGS_COMMON_PAGE);
        // Lock settings are enabled only when the company info setting is not set.
        lockSettings.setEnabledCondition(Conditions.not(Conditions.settingSet(AntitheftSettingKey.ANTITHEFT_COMPANY_INFO)));

        builder.currentStep(lockSettings);
        builder.buildTransition(WizardBuilder.StepType.FROM_PREVIOUS);
        builder.buildTransition(WizardBuilder.StepType.FROM_CURRENT, WizardBuilder.TargetType.DEFAULT_PREVIOUS_STEP);

        // Permissions
        builder.connectWithStep(createRequestPermissionsStep());

        // The SIM step is added only before Android Q and only when the device supports SIM cards.
        if (!Tools.isEqualOrNewerAndroidVersion(Build.VERSION_CODES.Q) && AvailableFeatureHelper.isSimCardSupported()) {
            // TrustedSim
            OpenPageStep trustedSimStep = Steps.openPage(AddCurrentSimPageController.class, Steps.FLAGS_COMMON_PAGE);
            trustedSimStep.setAlternateNextStringId(R.string.common_turn_on);
            // Enabled only when SIM matching is not active and the IMSI command does not reply
            // with an empty string.
            trustedSimStep.setEnabledCondition(
                    Conditions.and(
                            Conditions.not(Conditions.settingSet(AntitheftSettingKey.ANTITHEFT_ACTIVE_SIM_MATCHING)),
                            Conditions.not(Conditions.commandReplyEquals(AntitheftCoreCmdCode.ANTITHEFT_GET_CURRENT_SIM_IMSI, "")))
            );


            builder.currentStep(trustedSimStep);
            builder.buildTransition(WizardBuilder.StepType.FROM_PREVIOUS);
            builder.buildTransition(WizardBuilder.StepType.FROM_CURRENT, WizardBuilder.TargetType.DEFAULT_PREVIOUS_STEP);
        }

        WizardStep wizardFinishedPage = Steps.openPage(AntitheftWizardFinishedPageController.class, 0);
        // Zero weight means the finished page does not count toward wizard progress.
        wizardFinishedPage.setProgressWeight(0);
        builder.connectWithStep(wizardFinishedPage);

        builder.connectWithStep(Steps.finalStep());

        // Starts the wizard at the first step registered with the builder, which is the trusted
        // contact edit step.
        return Transitions.direct(builder.getFirstStep());
    }

    /**
     * Static so that other code can test the same condition without a builder instance.
     */
    public static Condition getTrustedContactNotSetCondition() {
        return Conditions.settingListEmpty(AntitheftSettingKey.ANTITHEFT_TRUSTED_CONTACT_LIST);
    }

    /**
     * Becomes true when any anti-theft permission from the endpoint descriptors is missing.
     */
    public final Condition getRequirePermissionsVisibilityCondition() {
        return Conditions.missingRequiredPermissions(PermissionDescriptor.getAllPermissions(EndpointPermissionDescriptors.getAntitheftPermissionDescriptors()));
    }

    public final OpenPageStep<?> createRequestPermissionsStep() {
        Condition visibilityCondition = getRequirePermissionsVisibilityCondition();

        @SuppressWarnings("unchecked")
        OpenPageStep<AskForPermissionsPageController> step = Steps
                .openPage(AskForPermissionsPageController.class, OpenPageStep.FLAG_WIZARD_PROGRESS);

        StateWriter<ControllerStateKey> stateWriter = new StateWriter<>();
        // Writes the permission feature and descriptors as open params. They become the page's
        // initial state when the step opens.
        AskForPermissionsPageController.getOpenParams(stateWriter,
                new PermissionRequestData(getPermissionFeature(), EndpointPermissionDescriptors.getAntitheftPermissionDescriptors()));

        step.setPageInitialState(stateWriter);
        // One condition governs both whether the step runs and whether it is shown, so the step is
        // skipped once all permissions are granted.
        step.setEnabledCondition(visibilityCondition);
        step.setVisibleCondition(visibilityCondition);

        return step;
    }

    public final PermissionFeature getPermissionFeature() {
        // The permission request is presented under the SMS commands feature.
        return AntitheftPermissions.PERMISSION_SMS_COMMANDS_FEATURE;
    }
}
