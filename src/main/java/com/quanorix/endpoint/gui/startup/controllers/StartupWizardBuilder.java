/*
 * Assembles the startup wizard as a graph of page steps and transitions, and picks one of several
 * flows by the launch mode given to the constructor. build chooses the flow and seeds the shared
 * context map with auto-enroll or auto-permission flags. The flow methods chain steps through
 * WizardBuilder calls, linking each new step to the one before it and wiring Back to an earlier
 * step. The instance fields carry state between methods: the enrollment and device ID steps are
 * captured while the remote branch is built and then used as jump targets, and the setup-finished
 * step is created once and shared by every branch.
 */
package com.quanorix.endpoint.gui.startup.controllers;

import android.os.Build;

import com.quanorix.activationgui.gui.activation.ActivationPageMode;
import com.quanorix.activationgui.gui.activation.controllers.ActivationPageController;
import com.quanorix.antiviruscore.core.modules.AntivirusConfiguration;
import com.quanorix.antiviruscore.core.settings.AntivirusSettingKey;
import com.quanorix.antivirusgui.gui.startup.controller.DetectUnwantedApplicationsController;
import com.quanorix.antivirusgui.gui.startup.controller.LiveGridEnableController;
import com.quanorix.commoncore.androidapi.Tools;
import com.quanorix.commoncore.common.CmdCode;
import com.quanorix.commoncore.common.EventCode;
import com.quanorix.commoncore.core.eula.IEulaManageModule;
import com.quanorix.commoncore.core.eula.IUserConsentModule;
import com.quanorix.commoncore.core.settings.SettingKey;
import com.quanorix.commongui.gui.common.controllers.EnableUninstallProtectionPageController;
import com.quanorix.commongui.gui.common.entities.PermissionDescriptor;
import com.quanorix.commongui.gui.common.entities.PermissionFeature;
import com.quanorix.commongui.gui.common.entities.PermissionRequestData;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;
import com.quanorix.commongui.gui.startup.controllers.SecurityProductsDetectionController;
import com.quanorix.commongui.gui.startup.controllers.ShowEulaTextController;
import com.quanorix.commongui.gui.wizard.IWizardExecutionContext;
import com.quanorix.commongui.gui.wizard.IWizardTreeBuilder;
import com.quanorix.commongui.gui.wizard.WizardBuilder;
import com.quanorix.commongui.gui.wizard.condition.Conditions;
import com.quanorix.commongui.gui.wizard.expression.Expressions;
import com.quanorix.commongui.gui.wizard.step.OpenPageStep;
import com.quanorix.commongui.gui.wizard.step.Steps;
import com.quanorix.commongui.gui.wizard.step.WizardStep;
import com.quanorix.commongui.gui.wizard.transition.Transitions;
import com.quanorix.commongui.gui.wizard.transition.WizardEvent;
import com.quanorix.commongui.gui.wizard.transition.WizardTransition;
import com.quanorix.endpoint.R;
import com.quanorix.endpoint.gui.activation.EndpointActivationPageController;
import com.quanorix.endpoint.gui.permissions.EndpointPermissionDescriptors;
import com.quanorix.endpointsettingsgui.gui.controllers.AccessibilityPermissionPageController;
import com.quanorix.endpointsettingsgui.gui.controllers.AdminPasswordSettingPageController;
import com.quanorix.endpointsettingsgui.gui.controllers.DeviceIdentificationPageController;
import com.quanorix.endpointsettingsgui.gui.controllers.EnableUsageStatsPageController;
import com.quanorix.endpointsettingsgui.gui.controllers.EndpointAskForPermissionsPageController;
import com.quanorix.endpointsettingsgui.gui.controllers.OverlayPermissionPageController;
import com.quanorix.framework.environment.EnvironmentHolder;
import com.quanorix.framework.environment.IEnvironment;
import com.quanorix.framework.environment.IEnvironmentInjector;
import com.quanorix.importexportgui.gui.controllers.ImportExportProgressController;
import com.quanorix.importexportgui.gui.controllers.ImportExportWizardBuilder;
import com.quanorix.mdmcore.core.common.MdmCmdCode;
import com.quanorix.mdmgui.gui.controllers.EnrollmentWizardBuilder;
import com.quanorix.mdmgui.gui.controllers.MdmEnrollPageController;

import java.util.List;
import java.util.Map;

public class StartupWizardBuilder implements IWizardTreeBuilder, IEnvironmentInjector {
    /**
     * Device identification step of the remote-setup branch. buildSetupViaEra sets it, and
     * buildDefaultFlow uses it as the target for an enrolled device, so it is null until that
     * branch has been built.
     */
    public WizardStep m_deviceIdStep;
    /**
     * First step of the enrollment subwizard, set by buildSetupViaEra. The auto-enroll entry
     * condition in buildDefaultFlow jumps here.
     */
    public WizardStep m_enrollmentStep;
    /**
     * Created lazily by buildSetupFinishedStep and then returned on every call, so all branches
     * finish on the same step object.
     */
    public WizardStep m_setupFinishedStep;
    /**
     * Selects the flow in build, and in buildSetupViaEra decides the first argument passed to the
     * enrollment wizard builder.
     */
    public LaunchMode m_launchMode;

    /**
     * Each constant maps to one branch of build. ENROLLMENT_LINK reuses the default flow and
     * differs only by the context flags it sets.
     */
    public enum LaunchMode {
        DEFAULT,
        ENROLLMENT_LINK,
        IMPORT_SETTINGS_LINK,
        DEVICE_OWNER_PROVISIONING,
        REMOTE_ENROLLMENT
    }

    public StartupWizardBuilder(LaunchMode launchMode) {
        m_launchMode = launchMode;
    }

    /**
     * Returns the entry transition for the chosen flow and writes start-up flags into the shared
     * context map, which conditions and page controllers read later. For example, ENROLLMENT_LINK
     * builds the same graph as DEFAULT, but its AUTO_ENROLL flag satisfies the first entry
     * condition and sends the user straight to enrollment. A null launch mode throws
     * NullPointerException at the switch.
     */
    @Override
    public WizardTransition build(final Map<IWizardExecutionContext.Key, Object> internalContext) {
        WizardTransition wizardTransition = null;
        switch (m_launchMode) {
            case DEFAULT:
                wizardTransition = buildDefaultFlow();
                break;

            case ENROLLMENT_LINK:
                wizardTransition = buildDefaultFlow();
                internalContext.put(MdmEnrollPageController.WIZARD_KEY_AUTO_ENROLL, Boolean.TRUE);
                internalContext.put(MdmEnrollPageController.WIZARD_KEY_AUTO_REENROLL, Boolean.TRUE);
                break;

            case IMPORT_SETTINGS_LINK:
                wizardTransition = buildImportFlow();
                break;

            case REMOTE_ENROLLMENT:
                // Remote enrollment passes true as the second argument, unlike device-owner
                // provisioning. It also sets the flag that asks the permissions page to request
                // permissions automatically.
                WizardBuilder wizardBuilder = EnrollmentWizardBuilder.buildStartupEnrollWizard(false, true);
                wizardTransition = buildDeviceProvisioningFlow(wizardBuilder);
                internalContext.put(MdmEnrollPageController.WIZARD_KEY_AUTO_ENROLL, Boolean.TRUE);
                internalContext.put(MdmEnrollPageController.WIZARD_KEY_AUTO_REENROLL, Boolean.TRUE);
                internalContext.put(EndpointAskForPermissionsPageController.WIZARD_KEY_AUTO_ASK_FOR_PERMISSIONS, Boolean.TRUE);
                break;

            case DEVICE_OWNER_PROVISIONING:
                // This reuses the variable declared in the REMOTE_ENROLLMENT case, because all
                // switch cases share one block scope.
                wizardBuilder = EnrollmentWizardBuilder.buildStartupEnrollWizard(false, false);
                wizardTransition = buildDeviceProvisioningFlow(wizardBuilder);
                internalContext.put(MdmEnrollPageController.WIZARD_KEY_AUTO_ENROLL, Boolean.TRUE);
                internalContext.put(MdmEnrollPageController.WIZARD_KEY_AUTO_REENROLL, Boolean.TRUE);
                break;
        }
        return wizardTransition;
    }

    /**
     * Builds a two-step chain on a fresh builder each call: the activation page, shown only when
     * there is no license, then the shared setup-finished step. Each caller gets its own
     * activation step but the same finish step, so every activation path ends on one page.
     */
    public final WizardStep buildActivationPart() {
        final WizardBuilder wizardBuilder = new WizardBuilder();
        final OpenPageStep openPageStep = Steps.openPage(EndpointActivationPageController.class, 0);
        openPageStep.setPageInitialState(ActivationPageController.getOpenParams(ActivationPageMode.STARTUP));
        openPageStep.setVisibleCondition(Conditions.isNoLicense());
        wizardBuilder.currentStep(openPageStep);
        wizardBuilder.buildTransition(WizardBuilder.StepType.FROM_CURRENT);
        wizardBuilder.currentStep(buildSetupFinishedStep());
        wizardBuilder.buildTransition(WizardBuilder.StepType.FROM_PREVIOUS);
        return wizardBuilder.getFirstStep();
    }

    /**
     * Builds the interactive first-run graph: welcome, EULA, user consent, the security products
     * warning and the remote/local choice, with the manual and remote branches as subtrees of that
     * choice. The returned compound transition picks the entry step from device state, so a
     * returning user resumes past pages already done. For example, with the EULA accepted but
     * consent not yet given, the user starts on the consent page.
     */
    public final WizardTransition buildDefaultFlow() {
        final WizardBuilder wizardBuilder = new WizardBuilder();

        wizardBuilder.currentStep(Steps.openPage(WelcomePageController.class, 0));
        wizardBuilder.buildTransition(WizardBuilder.StepType.FROM_CURRENT, WizardBuilder.TargetType.DEFAULT_PREVIOUS_STEP);
        WizardStep welcomeStep = wizardBuilder.getCurrentStep();

        wizardBuilder.currentStep(buildAcceptEula());
        wizardBuilder.buildTransition(WizardBuilder.StepType.FROM_PREVIOUS);
        wizardBuilder.buildTransition(WizardBuilder.StepType.FROM_CURRENT, WizardBuilder.TargetType.DEFAULT_PREVIOUS_STEP);
        // On this page the skip event means declining the EULA. It ends the wizard as a Back
        // finish instead of moving forward.
        wizardBuilder.buildTransition(WizardBuilder.StepType.FROM_CURRENT, WizardEvent.SKIP, Transitions.directFinal(WizardEvent.BACK));

        wizardBuilder.currentStep(Steps.openPage(UserConsentPageController.class, 0));
        wizardBuilder.buildTransition(WizardBuilder.StepType.FROM_PREVIOUS);
        wizardBuilder.buildTransition(WizardBuilder.StepType.FROM_CURRENT, WizardBuilder.TargetType.DEFAULT_PREVIOUS_STEP);
        wizardBuilder.buildTransition(WizardBuilder.StepType.FROM_CURRENT, WizardEvent.SKIP, Transitions.directFinal(WizardEvent.BACK));
        // Holds the user consent step just added. The EULA-accepted entry condition below jumps to
        // this step.
        WizardStep securityProductsStep = wizardBuilder.getCurrentStep();

        OpenPageStep openPageStep = Steps.openPage(SecurityProductsDetectionController.class, 0);
        // The warning page is shown only when the detection command reports that other security
        // products are present.
        openPageStep.setVisibleCondition(Conditions.commandReplyEquals(
                com.quanorix.commontools.common.CmdCode.SECURITY_PRODUCTS_DETECTED, Boolean.TRUE));
        wizardBuilder.currentStep(openPageStep);
        wizardBuilder.buildTransition(WizardBuilder.StepType.FROM_PREVIOUS);
        wizardBuilder.buildTransition(WizardBuilder.StepType.FROM_CURRENT, WizardBuilder.TargetType.DEFAULT_PREVIOUS_STEP);
        wizardBuilder.buildTransition(WizardBuilder.StepType.FROM_CURRENT, WizardEvent.SKIP, Transitions.directFinal(WizardEvent.BACK));

        wizardBuilder.currentStep(Steps.openPage(RemoteLocalSwitchPageController.class, 0));
        wizardBuilder.buildTransition(WizardBuilder.StepType.FROM_PREVIOUS);
        wizardBuilder.buildTransition(WizardBuilder.StepType.FROM_CURRENT, WizardBuilder.TargetType.DEFAULT_PREVIOUS_STEP);
        WizardStep remoteLocalSwitchStep = wizardBuilder.getCurrentStep();

        // Both branches hang off the remote/local switch and are told apart by the event it sends.
        // buildSetupViaEra must run before the compound below, because it assigns m_enrollmentStep
        // and m_deviceIdStep, which the entry conditions target.
        buildSetupManually(wizardBuilder.subtree());
        buildSetupViaEra(wizardBuilder.subtree());

        // Candidates run from the most advanced device state down to the welcome page, which has
        // no condition and is the fallback. An enrolled but unlicensed device fails the combined
        // licence-and-enrolled test, matches the enrolled-only test and lands on the device ID
        // step.
        WizardTransition newTransition = Transitions.compound(

                // going to skip license and welcome screens and start enrollment
                Transitions.conditional(Conditions.parameterValueEquals(MdmEnrollPageController.WIZARD_KEY_AUTO_ENROLL, Boolean.TRUE),
                        Transitions.direct(m_enrollmentStep)),

                // skip license part and go to setup finished already because device is already enrolled
                // skip license part and go to setup finished because device is activated
                Transitions.conditional(Conditions.and(
                                                    Conditions.isValidLicence(),
                                                    Conditions.commandReplyEquals(MdmCmdCode.MDM_GET_IS_ENROLLED, Boolean.TRUE)
                                                       ),
                                        Transitions.direct(buildSetupFinishedStep())),

                // skip license part and go to device id as there is no need to enroll
                Transitions.conditional(Conditions.commandReplyEquals(MdmCmdCode.MDM_GET_IS_ENROLLED, Boolean.TRUE),
                        Transitions.direct(m_deviceIdStep)),

                // skip eula
                Transitions.conditional(
                        context -> {
                            // The consent module is looked up each time the condition is
                            // evaluated, not when the graph is built. A null value counts as not
                            // accepted, because only Boolean.TRUE passes.
                            IUserConsentModule userConsentModule = getModule(IUserConsentModule.class);
                            return (Boolean.TRUE.equals(userConsentModule.isUserConsentAccepted().getValue()));
                        },
                        Transitions.direct(remoteLocalSwitchStep)),

                Transitions.conditional(
                        context -> {
                            // Same pattern for the EULA. It comes after the consent check, so a
                            // user who accepted both resumes at the remote/local switch rather
                            // than the consent page.
                            IEulaManageModule eulaManageModule = getModule(IEulaManageModule.class);
                            return (Boolean.TRUE.equals(eulaManageModule.isEulaAccepted().getValue()));
                        },
                        Transitions.direct(securityProductsStep)),

                // use first step - welcome
                Transitions.direct(welcomeStep)
                );
        return newTransition;
    }

    /**
     * Appends the almost-finished page to an enrollment wizard supplied by build, and returns an
     * entry that skips enrollment for an enrolled device. Leaving enrollment goes straight to the
     * finish step when a valid licence exists. Otherwise the page is shown, offering manual
     * activation, Next to finish, or Back to end the wizard.
     */
    public final WizardTransition buildDeviceProvisioningFlow(WizardBuilder wizardBuilder) {
        OpenPageStep openPageStep = Steps.openPage(AlmostFinishedPageController.class, 0);

        wizardBuilder.currentStep(openPageStep);
        // wizardBuilder.getCurrentStep() is evaluated after the currentStep call above, so the
        // fallback target of this compound is the almost-finished page itself.
        wizardBuilder.buildTransition(WizardBuilder.StepType.FROM_PREVIOUS, Transitions.compound(
                Transitions.conditional(Conditions.isValidLicence(), Transitions.direct(buildSetupFinishedStep())),
                Transitions.direct(wizardBuilder.getCurrentStep())));
        wizardBuilder.buildTransition(WizardBuilder.StepType.FROM_CURRENT,
                AlmostFinishedPageController.EVENT_ACTIVATE_MANUALLY, Transitions.direct(buildActivationPart()));
        wizardBuilder.buildTransition(WizardBuilder.StepType.FROM_CURRENT, WizardEvent.NEXT, Transitions.direct(buildSetupFinishedStep()));
        wizardBuilder.buildTransition(WizardBuilder.StepType.FROM_CURRENT, WizardEvent.BACK, Transitions.directFinal());

        // An enrolled device goes straight to the almost-finished page. Every other device starts
        // at the first step of the enrollment wizard.
        return Transitions.compound(
                Transitions.conditional(Conditions.commandReplyEquals(MdmCmdCode.MDM_GET_IS_ENROLLED, Boolean.TRUE), openPageStep),
                Transitions.direct(wizardBuilder.getFirstStep())
        );
    }

    /**
     * Builds the linear flow used when the app is opened with a settings import link: import,
     * device ID, permissions and overlay, uninstall protection, usage stats, accessibility,
     * activation and finish. Unlike the default flow, there is no welcome, EULA or remote/local
     * choice before the import part.
     */
    public final WizardTransition buildImportFlow() {
        WizardBuilder wizardBuilder = new WizardBuilder();

        wizardBuilder.currentStep(new ImportExportWizardBuilder().buildCoreImportPart());
        // Two final transitions are attached to the import part: one without an event, and one for
        // the progress page's exit event.
        wizardBuilder.buildTransition(WizardBuilder.StepType.FROM_CURRENT, Transitions.directFinal());
        wizardBuilder.buildTransition(WizardBuilder.StepType.FROM_CURRENT, ImportExportProgressController.EVENT_EXIT,
                Transitions.directFinal());
        wizardBuilder.setAsCurrentBackStep();

        wizardBuilder.currentStep(createDeviceIdStep());
        wizardBuilder.buildTransition(WizardBuilder.StepType.FROM_PREVIOUS);
        wizardBuilder.buildTransition(WizardBuilder.StepType.FROM_CURRENT, wizardBuilder.getDirectBackTransition());
        wizardBuilder.setAsCurrentBackStep();

        // The version check runs once while building. On devices older than Android 6.0, the
        // permissions and overlay steps are absent from the graph rather than hidden.
        if (Tools.isEqualOrNewerAndroidVersion(Build.VERSION_CODES.M)) {
            wizardBuilder.currentStep(buildPermissionsStepImportFlow());
            wizardBuilder.buildTransition(WizardBuilder.StepType.FROM_PREVIOUS);
            wizardBuilder.buildTransition(WizardBuilder.StepType.FROM_CURRENT, WizardBuilder.TargetType.DEFAULT_PREVIOUS_STEP);
            wizardBuilder.currentStep(buildOverlayPermissionStep());
            wizardBuilder.buildTransition(WizardBuilder.StepType.FROM_PREVIOUS);
            wizardBuilder.buildTransition(WizardBuilder.StepType.FROM_CURRENT, WizardBuilder.TargetType.DEFAULT_PREVIOUS_STEP);
        }

        wizardBuilder.currentStep(createUninstallProtectionStep());
        wizardBuilder.buildTransition(WizardBuilder.StepType.FROM_PREVIOUS);
        wizardBuilder.buildTransition(WizardBuilder.StepType.FROM_CURRENT, wizardBuilder.getDirectBackTransition());
        wizardBuilder.setAsCurrentBackStep();

        wizardBuilder.currentStep(createEnableUsageStatsStep());
        wizardBuilder.buildTransition(WizardBuilder.StepType.FROM_PREVIOUS);
        wizardBuilder.buildTransition(WizardBuilder.StepType.FROM_CURRENT, wizardBuilder.getDirectBackTransition());
        wizardBuilder.setAsCurrentBackStep();

        wizardBuilder.currentStep(createEnableAccessibilityStep());
        wizardBuilder.buildTransition(WizardBuilder.StepType.FROM_PREVIOUS);
        wizardBuilder.buildTransition(WizardBuilder.StepType.FROM_CURRENT, wizardBuilder.getDirectBackTransition());
        wizardBuilder.setAsCurrentBackStep();

        // buildActivationPart already ends on the shared finish step, so the finish step added
        // below is that same cached object.
        wizardBuilder.currentStep(buildActivationPart());
        wizardBuilder.buildTransition(WizardBuilder.StepType.FROM_PREVIOUS);
        wizardBuilder.buildTransition(WizardBuilder.StepType.FROM_CURRENT, WizardBuilder.TargetType.DEFAULT_PREVIOUS_STEP);

        wizardBuilder.currentStep(buildSetupFinishedStep());
        wizardBuilder.buildTransition(WizardBuilder.StepType.FROM_PREVIOUS);

        return Transitions.direct(wizardBuilder.getFirstStep());
    }

    /**
     * Creates the finish page on the first call and caches it; later calls return the same object.
     * Its Next button is relabelled, and its next transition ends the wizard.
     */
    public final WizardStep buildSetupFinishedStep() {
        if (m_setupFinishedStep == null) {
            final OpenPageStep openPageStep = Steps.openPage(SetupCompleteController.class, 0);
            openPageStep.setAlternateNextStringId(R.string.startup_wizard_finish);
            openPageStep.setNextTransition(Transitions.directFinal());
            m_setupFinishedStep = openPageStep;
        }
        return m_setupFinishedStep;
    }

    /**
     * Builds the branch entered by the manual-setup event from the remote/local switch. A redirect
     * step opens it. On Android 6.0 and later the runtime permissions and overlay pages follow,
     * and then come activation, the admin subwizard and the finish step.
     */
    public final void buildSetupManually(WizardBuilder wizardBuilder) {
        wizardBuilder.currentStep(Steps.redirect());
        // Only SETUP_MANUALLY_EVENT from the switch page enters this branch. The remote branch
        // uses CONNECT_TO_REMOTE_EVENT.
        wizardBuilder.buildTransition(WizardBuilder.StepType.FROM_PREVIOUS, RemoteLocalSwitchPageController.SETUP_MANUALLY_EVENT);
        wizardBuilder.buildTransition(WizardBuilder.StepType.FROM_CURRENT, WizardBuilder.TargetType.DEFAULT_PREVIOUS_STEP);

        if (Tools.isEqualOrNewerAndroidVersion(Build.VERSION_CODES.M)) {
            wizardBuilder.currentStep(buildPermissionsStep(EndpointPermissionDescriptors.getManualWizardFlowPermissionDescriptors()));
            wizardBuilder.buildTransition(WizardBuilder.StepType.FROM_PREVIOUS);
            wizardBuilder.buildTransition(WizardBuilder.StepType.FROM_CURRENT, WizardBuilder.TargetType.DEFAULT_PREVIOUS_STEP);

            wizardBuilder.currentStep(buildOverlayPermissionStep());
            wizardBuilder.buildTransition(WizardBuilder.StepType.FROM_PREVIOUS);
            wizardBuilder.buildTransition(WizardBuilder.StepType.FROM_CURRENT, WizardBuilder.TargetType.DEFAULT_PREVIOUS_STEP);
        }

        wizardBuilder.currentStep(buildActivationPart());
        wizardBuilder.buildTransition(WizardBuilder.StepType.FROM_PREVIOUS);
        wizardBuilder.buildTransition(WizardBuilder.StepType.FROM_CURRENT, WizardBuilder.TargetType.DEFAULT_PREVIOUS_STEP);

        // The admin subwizard is spliced in with append, and its transitions are built on the
        // builder that append returns.
        WizardBuilder subWizardBuilder = wizardBuilder.append(buildSetupAdminSubwizard());
        subWizardBuilder.buildTransition(WizardBuilder.StepType.FROM_PREVIOUS);
        subWizardBuilder.buildTransition(WizardBuilder.StepType.FROM_CURRENT, WizardBuilder.TargetType.DEFAULT_PREVIOUS_STEP);

        wizardBuilder.currentStep(buildSetupFinishedStep());
        wizardBuilder.buildTransition(WizardBuilder.StepType.FROM_PREVIOUS);
    }

    /**
     * Builds the remote-management branch: enrollment, LiveGrid opt-in, device ID, overlay
     * permission on Android 6.0 and later, uninstall protection, usage stats and the
     * almost-finished page. It records the first enrollment step and the device ID step in fields,
     * which the entry conditions in buildDefaultFlow use.
     */
    public final void buildSetupViaEra(WizardBuilder wizardBuilder) {
        // The first argument is true only for DEFAULT. ENROLLMENT_LINK builds the same default
        // flow but passes false here.
        final WizardBuilder enrollBuilder = EnrollmentWizardBuilder
                .buildStartupEnrollWizard( m_launchMode == LaunchMode.DEFAULT, false);
        m_enrollmentStep = enrollBuilder.getFirstStep();

        final WizardBuilder appendedBuilder = wizardBuilder.append(enrollBuilder);

        // This branch is entered only through CONNECT_TO_REMOTE_EVENT from the remote/local switch
        // page.
        appendedBuilder.buildTransition(WizardBuilder.StepType.FROM_PREVIOUS,
                RemoteLocalSwitchPageController.CONNECT_TO_REMOTE_EVENT);
        appendedBuilder.buildTransition(WizardBuilder.StepType.FROM_CURRENT, WizardBuilder.TargetType.DEFAULT_PREVIOUS_STEP);

        OpenPageStep openPageStep = Steps.openPage(LiveGridEnableController.class, 0);
        // Enabled only while the LiveGrid feedback setting has not been set, so a choice already
        // made is not asked again.
        openPageStep.setEnabledCondition(Conditions.not(Conditions.settingSet(AntivirusSettingKey.LIVE_GRID_FEEDBACK_SYSTEM_ENABLED)));
        wizardBuilder.currentStep(openPageStep);
        wizardBuilder.buildTransition(WizardBuilder.StepType.FROM_PREVIOUS);
        wizardBuilder.buildTransition(WizardBuilder.StepType.FROM_CURRENT, WizardBuilder.TargetType.DEFAULT_PREVIOUS_STEP);

        wizardBuilder.currentStep(createDeviceIdStep());
        wizardBuilder.buildTransition(WizardBuilder.StepType.FROM_PREVIOUS);
        wizardBuilder.buildTransition(WizardBuilder.StepType.FROM_CURRENT, WizardBuilder.TargetType.DEFAULT_PREVIOUS_STEP);
        wizardBuilder.setAsCurrentBackStep();

        // Captured while the device ID step is current. This is the jump target for enrolled
        // devices without a valid licence.
        m_deviceIdStep = wizardBuilder.getCurrentStep();

        // Unlike the manual branch, only the overlay page is added on Android 6.0 and later here.
        // The runtime permissions page is not part of this branch.
        if (Tools.isEqualOrNewerAndroidVersion(Build.VERSION_CODES.M)) {
            wizardBuilder.currentStep(buildOverlayPermissionStep());
            wizardBuilder.buildTransition(WizardBuilder.StepType.FROM_PREVIOUS);
            wizardBuilder.buildTransition(WizardBuilder.StepType.FROM_CURRENT, WizardBuilder.TargetType.DEFAULT_PREVIOUS_STEP);
        }

        wizardBuilder.currentStep(createUninstallProtectionStep());
        wizardBuilder.buildTransition(WizardBuilder.StepType.FROM_PREVIOUS);
        wizardBuilder.buildTransition(WizardBuilder.StepType.FROM_CURRENT, wizardBuilder.getDirectBackTransition());
        wizardBuilder.setAsCurrentBackStep();

        wizardBuilder.currentStep(createEnableUsageStatsStep());
        wizardBuilder.buildTransition(WizardBuilder.StepType.FROM_PREVIOUS);
        wizardBuilder.buildTransition(WizardBuilder.StepType.FROM_CURRENT, wizardBuilder.getDirectBackTransition());
        wizardBuilder.setAsCurrentBackStep();

        // Wired the same way as in buildDeviceProvisioningFlow. With a valid licence, the previous
        // step jumps straight to the finish step; otherwise this page offers manual activation,
        // Next to finish, or Back to end the wizard.
        openPageStep = Steps.openPage(AlmostFinishedPageController.class, 0);

        wizardBuilder.currentStep(openPageStep);
        wizardBuilder.buildTransition(WizardBuilder.StepType.FROM_PREVIOUS, Transitions.compound(
                Transitions.conditional(Conditions.isValidLicence(), Transitions.direct(buildSetupFinishedStep())),
                Transitions.direct(wizardBuilder.getCurrentStep())));
        wizardBuilder.buildTransition(WizardBuilder.StepType.FROM_CURRENT,
                AlmostFinishedPageController.EVENT_ACTIVATE_MANUALLY, Transitions.direct(buildActivationPart()));
        wizardBuilder.buildTransition(WizardBuilder.StepType.FROM_CURRENT, WizardEvent.NEXT,
                Transitions.direct(buildSetupFinishedStep()));
        wizardBuilder.buildTransition(WizardBuilder.StepType.FROM_CURRENT, WizardEvent.BACK, Transitions.directFinal());
    }

    /**
     * Builds the EULA acceptance page with Next labelled accept and Skip labelled decline, and
     * links a separate EULA text page to it through SHOW_EULA_EVENT. Only the acceptance step is
     * returned, so the text page is reachable only from it.
     */
    public static WizardStep buildAcceptEula() {
        final OpenPageStep acceptEulaStep = Steps.openPage(AcceptEulaController.class, 0);
        acceptEulaStep.setAlternateNextStringId(R.string.startup_eula_accept);
        acceptEulaStep.setAlternateSkipStringId(R.string.startup_eula_decline);

        final OpenPageStep showEulaStep = Steps.openPage(ShowEulaTextController.class, 0);
        WizardBuilder.connectTwoSteps(AcceptEulaController.SHOW_EULA_EVENT, acceptEulaStep, showEulaStep);
        return acceptEulaStep;
    }

    /**
     * The overlay page is enabled only when the command says overlay permission can be granted. It
     * is shown only while that permission is reported as not granted.
     */
    public static WizardStep buildOverlayPermissionStep() {
        final OpenPageStep overlayPermissionPageStep = Steps.openPage(OverlayPermissionPageController.class, 0);
        overlayPermissionPageStep.setEnabledCondition(
                Conditions.commandReplyEquals(CmdCode.IS_OVERLAY_PERMISSION_POSSIBLE, Boolean.TRUE));
        overlayPermissionPageStep.setVisibleCondition(
                Conditions.commandReplyEquals(CmdCode.IS_OVERLAY_PERMISSION_GRANTED, Boolean.FALSE));
        return overlayPermissionPageStep;
    }

    /**
     * Builds the runtime permissions page with the given descriptors written into its initial
     * state. It is shown only under the missingRequiredPermissions condition over all permissions
     * collected from those descriptors.
     */
    public static WizardStep buildPermissionsStep(List<PermissionDescriptor> permissionDescriptors) {
        final PermissionFeature permissionFeatureDescription = new PermissionFeature(R.string.antitheft_permissions_title);
        final OpenPageStep permissionsPageStep = Steps.openPage(EndpointAskForPermissionsPageController.class, 0);
        // getOpenParams fills this writer in place, and the writer then becomes the page's initial
        // state.
        final StateWriter initialState = new StateWriter<>();
        EndpointAskForPermissionsPageController
                .getOpenParams(initialState, new PermissionRequestData(permissionFeatureDescription, permissionDescriptors));
        permissionsPageStep.setPageInitialState(initialState);
        permissionsPageStep.setVisibleCondition(
                Conditions.missingRequiredPermissions(PermissionDescriptor.getAllPermissions(permissionDescriptors)));
        return permissionsPageStep;
    }

    /**
     * Import-flow variant. The page's initial state comes from getOpenParams with the flag set to
     * true. Unlike buildPermissionsStep, it has no descriptor list and no visible condition.
     */
    public static WizardStep buildPermissionsStepImportFlow() {
        final OpenPageStep permissionsPageStep = Steps.openPage(EndpointAskForPermissionsPageController.class, 0);
        final StateWriter initialState = new StateWriter<>();
        EndpointAskForPermissionsPageController.getOpenParams(initialState, true);
        permissionsPageStep.setPageInitialState(initialState);
        return permissionsPageStep;
    }

    /**
     * Returns the builder rather than a step, so the caller can append it as a subwizard. Its
     * steps are admin password, uninstall protection, usage stats, LiveGrid opt-in and
     * unwanted-application detection.
     */
    public static WizardBuilder buildSetupAdminSubwizard() {
        final WizardBuilder wizardBuilder = new WizardBuilder();

        // The password page is enabled only when neither the plain nor the PBKDF2 admin password
        // setting holds a value. If either one is non-empty, the page is not enabled.
        OpenPageStep wizardStep = Steps.openPage(AdminPasswordSettingPageController.class, OpenPageStep.FLAG_MAINTAIN_BOTTOM_BUTTONS_BAR);
        wizardStep.setAlternateNextStringId(R.string.startup_admin_password_next);
        wizardStep.setEnabledCondition(Conditions.not(Conditions.or(
                Conditions.settingStringNotEmpty(SettingKey.SETTINGS_ADMIN_PASSWORD),
                Conditions.settingStringNotEmpty(SettingKey.SETTINGS_ADMIN_PASSWORD_PBKDF2))));
        wizardBuilder.currentStep(wizardStep);

        wizardBuilder.currentStep(createUninstallProtectionStep());
        wizardBuilder.buildTransition(WizardBuilder.StepType.FROM_PREVIOUS);
        wizardBuilder.buildTransition(WizardBuilder.StepType.FROM_CURRENT, WizardBuilder.TargetType.DEFAULT_PREVIOUS_STEP);

        wizardBuilder.currentStep(createEnableUsageStatsStep());
        wizardBuilder.buildTransition(WizardBuilder.StepType.FROM_PREVIOUS);
        wizardBuilder.buildTransition(WizardBuilder.StepType.FROM_CURRENT, WizardBuilder.TargetType.DEFAULT_PREVIOUS_STEP);

        final OpenPageStep liveGridStep =  Steps.openPage(LiveGridEnableController.class, 0);
        liveGridStep.setEnabledCondition(Conditions.not(Conditions.settingSet(AntivirusSettingKey.LIVE_GRID_FEEDBACK_SYSTEM_ENABLED)));
        wizardBuilder.currentStep(liveGridStep);
        wizardBuilder.buildTransition(WizardBuilder.StepType.FROM_PREVIOUS);
        wizardBuilder.buildTransition(WizardBuilder.StepType.FROM_CURRENT, WizardBuilder.TargetType.DEFAULT_PREVIOUS_STEP);

        // The unwanted-detections flag is read once while building and wrapped in a constant, so a
        // later change does not affect the page's enabled state. A missing environment or
        // configuration component leaves the flag false, so the page stays enabled.
        final IEnvironment environment = EnvironmentHolder.getEnvironment();
        boolean unwantedDetectionsSet = false;
        if(environment!= null && environment.getComponent(AntivirusConfiguration.class)!=null) {
            unwantedDetectionsSet = environment.getComponent(AntivirusConfiguration.class).isUnwantedDetectionsSet();
        }
        final OpenPageStep detectUnwantedStep = Steps.openPage(DetectUnwantedApplicationsController.class, OpenPageStep.FLAG_MAINTAIN_BOTTOM_BUTTONS_BAR);
        detectUnwantedStep.setEnabledCondition(Conditions.not(
                Conditions.fromExpression(Expressions.constant(unwantedDetectionsSet))));
        wizardBuilder.currentStep(detectUnwantedStep);
        wizardBuilder.buildTransition(WizardBuilder.StepType.FROM_PREVIOUS);
        wizardBuilder.buildTransition(WizardBuilder.StepType.FROM_CURRENT, WizardBuilder.TargetType.DEFAULT_PREVIOUS_STEP);

        return wizardBuilder;

    }

    /**
     * Enabled only while the device ID setting is empty. Back on this page ends the wizard instead
     * of returning to an earlier step.
     */
    public static WizardStep createDeviceIdStep() {
        final OpenPageStep deviceIdentificationStep = Steps
                .openPage(DeviceIdentificationPageController.class, OpenPageStep.FLAG_MAINTAIN_BOTTOM_BUTTONS_BAR);
        deviceIdentificationStep.setAlternateNextStringId(R.string.wizard_save_next);
        deviceIdentificationStep.setEnabledCondition(Conditions.settingStringEmpty(SettingKey.ENDPOINT_DEVICE_ID));
        deviceIdentificationStep.setBackTransition(Transitions.directFinal());
        return deviceIdentificationStep;
    }

    /**
     * Shown only while usage stats access is reported off. It is enabled only on Android 5.0 and
     * later, and only when the command reports access is possible; the version check is evaluated
     * once, at build time.
     */
    public static WizardStep createEnableUsageStatsStep() {
        final OpenPageStep enableUsageStatsStep = Steps
                .openPage(EnableUsageStatsPageController.class, 0);
        enableUsageStatsStep.setVisibleCondition(Conditions
                .commandReplyEquals(CmdCode.IS_USAGE_STATS_ENABLED, Boolean.FALSE));
        enableUsageStatsStep.setEnabledCondition(Conditions.and(
                Conditions.fromExpression(Expressions.constant(
                        Tools.isEqualOrNewerAndroidVersion(Build.VERSION_CODES.LOLLIPOP))),
                Conditions.commandReplyEquals(CmdCode.IS_USAGE_STATS_POSSIBLE, Boolean.TRUE)
        ));
        return enableUsageStatsStep;
    }

    /**
     * Enabled only when device admin is not active and adding it is reported possible. The Next
     * button is relabelled as a turn-on action.
     */
    public static WizardStep createUninstallProtectionStep() {
        final OpenPageStep enableUninstallProtectionStep = Steps
                .openPage(EnableUninstallProtectionPageController.class, OpenPageStep.FLAG_MAINTAIN_BOTTOM_BUTTONS_BAR);
        enableUninstallProtectionStep.setAlternateNextStringId(R.string.common_turn_on);
        enableUninstallProtectionStep.setEnabledCondition(
                Conditions.and(Conditions.commandReplyEquals(com.quanorix.commontools.common.CmdCode.DEVICEADMIN_IS_ACTIVE, Boolean.FALSE),
                               Conditions.commandReplyEquals(com.quanorix.commontools.common.CmdCode.DEVICEADMIN_IS_ADD_POSSIBLE, Boolean.TRUE)));
        return enableUninstallProtectionStep;
    }

    /**
     * Shown only when the last accessibility state-change event reported false. It is enabled only
     * on Android 4.3 and later, a check made once at build time.
     */
    public final WizardStep createEnableAccessibilityStep() {
        final OpenPageStep enableAccessibilityStep = Steps
                .openPage(AccessibilityPermissionPageController.class, 0);
        enableAccessibilityStep.setVisibleCondition(Conditions.lastEventStatusEquals(
                EventCode.ACCESSIBILITY_ENABLED_STATE_CHANGED, Boolean.FALSE));
        enableAccessibilityStep.setEnabledCondition(Conditions.fromExpression(Expressions.constant(
                Tools.isEqualOrNewerAndroidVersion(Build.VERSION_CODES.JELLY_BEAN_MR2))));
        return enableAccessibilityStep;
    }

}
