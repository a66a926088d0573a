/*
 * Builds the wizard step graphs for importing and exporting settings and leaves both activation
 * sub-wizards to subclasses. Import is a confirm page, a progress page and an optional activation
 * sub-wizard, all packed into one InnerWizardStep. Export runs the settings page, license
 * activation (only when the EXPORT_LICENSE runtime value is true), a progress page and a
 * completion page. Both flows use createProgressStep, which passes the mode to one
 * ImportExportProgressController page through its initial state.
 */
package com.quanorix.importexportgui.gui.controllers;

import com.quanorix.activationgui.gui.activation.controllers.ActivationPageController;
import com.quanorix.commoncore.androidapi.Storage;
import com.quanorix.commongui.common.ControllerStateKey;
import com.quanorix.commongui.gui.common.controllers.ActionButtonFactory;
import com.quanorix.commongui.gui.common.controllers.BaseProgressPageController;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;
import com.quanorix.commongui.gui.wizard.IWizardExecutionContext;
import com.quanorix.commongui.gui.wizard.WizardBuilder;
import com.quanorix.commongui.gui.wizard.condition.Conditions;
import com.quanorix.commongui.gui.wizard.expression.Expressions;
import com.quanorix.commongui.gui.wizard.step.InnerWizardStep;
import com.quanorix.commongui.gui.wizard.step.OpenPageStep;
import com.quanorix.commongui.gui.wizard.step.Steps;
import com.quanorix.commongui.gui.wizard.step.WizardStep;
import com.quanorix.commongui.gui.wizard.transition.Transitions;
import com.quanorix.commongui.gui.wizard.transition.WizardEvent;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.importexportgui.R;
import com.quanorix.utilities.AccessRight;

public abstract class ImportExportBaseWizardBuilder extends WizardBuilder {
    /** The key for license export indicator in the wizard runtime context. */
    public final static IWizardExecutionContext.Key EXPORT_LICENSE = new IWizardExecutionContext.Key("export license");

    /**
     * Creates step to execute import process or allow to view process progress asynchronously.
     * @param mode progress mode
     * @return Progress step.
     */
    public static WizardStep createProgressStep(final ImportExportProgressMode mode) {
        final OpenPageStep progressStep = Steps.openPage(ImportExportProgressController.class, 0);
        progressStep.setDefaultBackTransition();
        // By default NEXT, EXIT and ACTIVATE all end the wizard, and NEXT passes its event on.
        // buildCoreImportPart then builds an ACTIVATE transition from this step to the activation
        // sub-wizard.
        progressStep.setNextTransition(Transitions.directFinal(WizardEvent.NEXT));
        // Retry goes back like the default back transition, returning to the page before the
        // progress step.
        progressStep.setDefaultBackTransition(ImportExportProgressController.EVENT_RETRY);
        progressStep.setTransition(ImportExportProgressController.EVENT_EXIT, Transitions.directFinal());
        progressStep.setTransition(ImportExportProgressController.ACTIVATE, Transitions.directFinal());
        final StateWriter<ControllerStateKey> args = new StateWriter<>();
        // The mode travels as page state under WIZARD_PROGRESS_MODE, so the same controller learns
        // from its initial state whether it runs an import or an export.
        args.writeEnum(ControllerStateKey.WIZARD_PROGRESS_MODE, mode);
        progressStep.setPageInitialState(args);

        return progressStep;
    }

    /**
     * Initializes wizard step for core import functionality.
     *
     * @return First step of build procedure.
     */
    public InnerWizardStep buildCoreImportPart() {
        final WizardBuilder builder = new WizardBuilder();
        final OpenPageStep confirmPageStep = Steps.openPage(ImportConfirmPageController.class, OpenPageStep.FLAG_MAINTAIN_BOTTOM_BUTTONS_BAR);
        // Replaces the next button with a confirm button that carries the admin access right.
        confirmPageStep.setAlternateNextButton(ActionButtonFactory.createButton(0, R.string.import_export_confirm_button, AccessRight.ADMIN));

        // Storage availability is read once at build time and frozen by Expressions.constant. The
        // confirm page's enabled state therefore does not follow later storage changes.
        boolean isExternalStorageReady = ApplicationComponents.getAndroidApi(Storage.class).isExternalFilesDirectoryAvailable();
        confirmPageStep.setEnabledConditionStep(Conditions.fromExpression(Expressions.constant(isExternalStorageReady)));

        builder.currentStep(confirmPageStep);
        builder.buildTransition(StepType.FROM_CURRENT, TargetType.DEFAULT_PREVIOUS_STEP);

        // Kept so that a retry from the activation sub-wizard can jump straight back to the
        // confirm page, skipping the progress step.
        final WizardStep confirmStep = builder.getCurrentStep();
        builder.currentStep(ImportExportBaseWizardBuilder.createProgressStep(ImportExportProgressMode.IMPORT));
        builder.buildTransition(StepType.FROM_PREVIOUS);
        // From the progress step, BACK, EXIT and NEXT end the inner wizard, while retry returns to
        // the confirm page as the previous step.
        builder.buildTransition(StepType.FROM_CURRENT, WizardEvent.BACK, Transitions.directFinal());
        builder.buildTransition(StepType.FROM_CURRENT, ImportExportProgressController.EVENT_RETRY, TargetType.DEFAULT_PREVIOUS_STEP);
        builder.buildTransition(StepType.FROM_CURRENT, ImportExportProgressController.EVENT_EXIT, Transitions.directFinal());
        builder.buildTransition(StepType.FROM_CURRENT, WizardEvent.NEXT, Transitions.directFinal());

        builder.currentStep(createImportActivationSubwizard());
        // Finishing activation by NEXT, success or SKIP ends with NEXT, so the outer wizard
        // continues.
        builder.buildTransition(StepType.FROM_PREVIOUS, ImportExportProgressController.ACTIVATE);
        builder.buildTransition(StepType.FROM_CURRENT, WizardEvent.NEXT, Transitions.directFinal(WizardEvent.NEXT));
        builder.buildTransition(StepType.FROM_CURRENT, ActivationPageController.EVENT_ACTIVATION_SUCCEEDED, Transitions.directFinal(WizardEvent.NEXT));
        builder.buildTransition(StepType.FROM_CURRENT, WizardEvent.SKIP, Transitions.directFinal(WizardEvent.NEXT));
        builder.buildTransition(StepType.FROM_CURRENT, WizardEvent.BACK, TargetType.DEFAULT_PREVIOUS_STEP);
        builder.buildTransition(StepType.FROM_CURRENT, BaseProgressPageController.EVENT_RETRY, Transitions.direct(confirmStep));

        // Wrapping the first step lets the whole import sequence sit as a single step inside
        // another wizard.
        return new InnerWizardStep(Transitions.direct(builder.getFirstStep()));
    }

    /**
     * Initializes wizard steps for the export procedure.
     *
     * @return First step of the export wizard.
     */
    public WizardStep buildExportWizard() {
        final WizardBuilder builder = new WizardBuilder();
        OpenPageStep exportSettingsPage = Steps.openPage(ExportSettingsPageController.class, 0);

        boolean isExternalStorageReady = ApplicationComponents.getAndroidApi(Storage.class).isExternalFilesDirectoryAvailable();
        // As in the import flow, the storage check is a build-time constant that enables or
        // disables the settings page.
        exportSettingsPage.setEnabledConditionStep(Conditions.fromExpression(Expressions.constant(isExternalStorageReady)));

        builder.currentStep(exportSettingsPage);
        builder.buildTransition(StepType.FROM_CURRENT);

        // Hidden unless the settings page stored true for EXPORT_LICENSE.
        WizardStep activationSubwizard = createExportActivationSubwizard()
                .setVisibleCondition(Conditions.runtimeEquals(ImportExportBaseWizardBuilder.EXPORT_LICENSE, true));

        builder.currentStep(activationSubwizard);
        builder.buildTransition(StepType.FROM_PREVIOUS);
        builder.buildTransition(StepType.FROM_CURRENT, TargetType.DEFAULT_PREVIOUS_STEP);

        builder.currentStep(ImportExportBaseWizardBuilder.createProgressStep(ImportExportProgressMode.EXPORT));
        builder.buildTransition(StepType.FROM_PREVIOUS);
        builder.buildTransition(StepType.FROM_CURRENT, TargetType.DEFAULT_PREVIOUS_STEP);
        builder.buildTransition(StepType.FROM_CURRENT, ImportExportProgressController.EVENT_EXIT, Transitions.directFinal());

        // Inside a wizard, the completion page fires NEXT on close, and the transitions below turn
        // that into the end of the wizard.
        builder.currentStep(Steps.openPage(ExportCompletePageController.class, 0));
        builder.buildTransition(StepType.FROM_PREVIOUS);


        builder.buildTransition(StepType.FROM_CURRENT, Transitions.directFinal());
        builder.buildTransition(StepType.FROM_CURRENT, WizardEvent.NEXT, Transitions.directFinal());

        return builder.getFirstStep();
    }

    /**
     * Initializes wizard step with activation sequence pages.
     *
     * @return First step of the activation procedure wizard.
     */
    abstract public WizardStep createImportActivationSubwizard();

    /**
     * Initializes wizard step with activation sequence pages.
     *
     * @return First step of the activation procedure wizard.
     */
    abstract public WizardStep createExportActivationSubwizard();
}
