/*
 * Assembles the wizard step chains for importing and exporting settings with StepChainBuilder,
 * leaving the license and permission pages to subclasses. buildImportStep makes the progress page
 * that both chains share, storing the mode in its initial state so ImportWizardFragment reads it
 * back. The import chain runs the done page, then the progress page, then the permission page when
 * Activate is chosen, and is wrapped as one inner step. The export chain runs the export page, the
 * license page when the export license value is TRUE, the progress page, then the app list.
 */
package importexport;

import com.quanorix.commongui.common.ControllerStateKey;

import com.quanorix.framework.components.ApplicationComponents;

import com.quanorix.commongui.gui.wizard.transition.Transitions;
import com.quanorix.commongui.gui.wizard.transition.WizardEvent;

import activation.ActivationFragment;

import conditions.Conditions;

import app.resources.ids.ResourceIdBlockTwo;


import app.usb.PermissionLevel;

import app.base3.MenuItemFactory;
import screens.ScreenActions;

import com.quanorix.commongui.gui.common.statepersistence.StateWriter;

import com.quanorix.commongui.gui.wizard.step.OpenPageStep;
import com.quanorix.commongui.gui.wizard.step.WizardStep;
import com.quanorix.commongui.gui.wizard.step.InnerWizardStep;
import com.quanorix.commongui.gui.wizard.step.Steps;

import storage2.StoragePaths;

import values.Values;

import app.wizard2.StepChainBuilder;
import app.wizard2.ValueStore;


import static app.wizard2.StepChainBuilder.Origin.FROM_CURRENT;
import static app.wizard2.StepChainBuilder.Origin.FROM_PREVIOUS;
import static app.wizard2.StepChainBuilder.Target.DEFAULT_PREVIOUS_STEP;

public abstract class ImportExportFlow extends StepChainBuilder {
    /**
     * Controls the license page in the export chain, which is visible only when this value holds
     * Boolean.TRUE.
     */
    public static final ValueStore.ValueKey exportLicense = new ValueStore.ValueKey("export license");

    public static WizardStep buildImportStep(ImportExportMode importFlow) {
        OpenPageStep buildFor = Steps.openPage(ImportWizardFragment.class, 0);
        buildFor.putDefaultResult();
        // NEXT is mapped to a final transition that carries NEXT on. Any import_retry mapping is
        // dropped, so each chain sets its own retry route. Exit and Activate get final
        // transitions.
        buildFor.putResult(Transitions.directFinal(WizardEvent.NEXT));
        buildFor.removeResult(ImportWizardFragment.importRetryAction);
        buildFor.storeResult(ImportWizardFragment.exitAction, Transitions.directFinal());
        buildFor.storeResult(ImportWizardFragment.activateAction, Transitions.directFinal());
        StateWriter writer = new StateWriter();
        // Written under WIZARD_PROGRESS_MODE, the key ImportWizardFragment.onRestoreState reads,
        // which lets one page class serve as either the import or the export progress page.
        writer.write(ControllerStateKey.WIZARD_PROGRESS_MODE, importFlow);
        buildFor.setPageInitialState(writer);
        return buildFor;
    }

    public InnerWizardStep buildImportFlow() {
        StepChainBuilder flow = new StepChainBuilder();
        // The done page keeps the bottom button bar and replaces its next button with an
        // admin-only import item.
        OpenPageStep put = Steps.openPage(ImportDoneFragment.class, OpenPageStep.FLAG_MAINTAIN_BOTTOM_BUTTONS_BAR);
        put.setAlternateNextButton(MenuItemFactory.createItemWithAccess(0, ResourceIdBlockTwo.importMenuLabel, PermissionLevel.ADMIN));
        // hasExternalFilesDir is called once, while the flow is built, so the done page's enabled
        // state reflects storage at build time.
        put.setEnabledConditionStep(Conditions.fromValue(Values.of(((StoragePaths) ApplicationComponents.getAndroidApi(StoragePaths.class)).hasExternalFilesDir())));
        flow.setCurrent(put).stepFrom(FROM_CURRENT, DEFAULT_PREVIOUS_STEP);
        // Kept so ACTIVATION_RETRY on the permission page can jump straight back to this done
        // page.
        WizardStep getCurrent = flow.getCurrent();
        // On the progress page, BACK, Exit and NEXT end with no result. import_retry steps back
        // to the done page.
        flow.setCurrent(buildImportStep(ImportExportMode.IMPORT)).routeFrom(FROM_PREVIOUS).putResult(FROM_CURRENT, WizardEvent.BACK, Transitions.directFinal()).stepFromRoute(FROM_CURRENT, ImportWizardFragment.importRetryAction, DEFAULT_PREVIOUS_STEP).putResult(FROM_CURRENT, ImportWizardFragment.exitAction, Transitions.directFinal()).putResult(FROM_CURRENT, WizardEvent.NEXT, Transitions.directFinal());
        // The permission step is reached only through Activate. NEXT, ACTIVATION_STEP and SKIP
        // all end as NEXT, while ACTIVATION_RETRY goes back to the done page.
        flow.setCurrent(permissionStep()).routeFromTo(FROM_PREVIOUS, ImportWizardFragment.activateAction).putResult(FROM_CURRENT, WizardEvent.NEXT, Transitions.directFinal(WizardEvent.NEXT)).putResult(FROM_CURRENT, ActivationFragment.ACTIVATION_STEP, Transitions.directFinal(WizardEvent.NEXT)).putResult(FROM_CURRENT, WizardEvent.SKIP, Transitions.directFinal(WizardEvent.NEXT)).stepFromRoute(FROM_CURRENT, WizardEvent.BACK, DEFAULT_PREVIOUS_STEP).putResult(FROM_CURRENT, ScreenActions.ACTIVATION_RETRY, Transitions.direct(getCurrent));
        // The whole chain is wrapped so the outer wizard sees it as a single step that starts at
        // the done page.
        return new InnerWizardStep(Transitions.direct(flow.getFirst()));
    }

    public WizardStep buildExportFlow() {
        StepChainBuilder builder = new StepChainBuilder();
        // As with the done page, the export page is enabled only if external files storage existed
        // when the chain was built.
        builder.setCurrent(Steps.openPage(ExportFragment.class, 0)
                .setEnabledConditionStep(Conditions.fromValue(Values.of(((StoragePaths) ApplicationComponents.getAndroidApi(StoragePaths.class)).hasExternalFilesDir())))).routeFrom(FROM_CURRENT);
        // The license page is shown only when exportLicense holds TRUE, and from it the wizard can
        // step back to the previous step.
        builder.setCurrent(licenseStep().setVisibleCondition(Conditions.withValue(exportLicense, Boolean.TRUE))).routeFrom(FROM_PREVIOUS).stepFrom(FROM_CURRENT, DEFAULT_PREVIOUS_STEP);
        // The progress page runs in EXPORT mode, and Exit from it ends the chain.
        builder.setCurrent(buildImportStep(ImportExportMode.EXPORT)).routeFrom(FROM_PREVIOUS).stepFrom(FROM_CURRENT, DEFAULT_PREVIOUS_STEP).putResult(FROM_CURRENT, ImportWizardFragment.exitAction, Transitions.directFinal());
        // Any result from the app list ends the chain, and so does NEXT, which ExportListFragment
        // sends on CLOSE inside a wizard.
        builder.setCurrent(Steps.openPage(ExportListFragment.class, 0)).routeFrom(FROM_PREVIOUS).resultFrom(FROM_CURRENT, Transitions.directFinal()).putResult(FROM_CURRENT, WizardEvent.NEXT, Transitions.directFinal());
        return builder.getFirst();
    }

    /**
     * Subclasses give the page opened between the export page and the export progress page.
     */
    public abstract WizardStep licenseStep();

    /**
     * Subclasses give the page reached from the import progress page through Activate.
     */
    public abstract WizardStep permissionStep();
}
