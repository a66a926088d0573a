/*
 * Runs the progress page shared by import and export and turns the transfer result into wizard
 * moves. The mode comes from saved state under WIZARD_PROGRESS_MODE and picks the title. On attach
 * it shows a missing storage notice when there is no external files directory. It then runs the
 * result handler on the last IMPORT_EXPORT_RESULT data, so an earlier result is acted on at once.
 * Success moves the wizard on with NEXT. A wrong password offers Retry and Close, and missing
 * storage offers only Close. ImportExportFlow routes the three custom events.
 */
package importexport;

import com.quanorix.commongui.gui.common.controllers.PageController;

import com.quanorix.commongui.common.ControllerStateKey;

import com.quanorix.framework.components.ApplicationComponents;

import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.framework.commands.Handler;

import com.quanorix.commongui.gui.wizard.transition.IWizardEvent;
import com.quanorix.commongui.gui.wizard.transition.WizardEvent;

import app.config6.CommandKeys;
import app.config6.NotificationSeverity;

import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.IEventHandler;

import app.resources.ids.ResourceIdBlockTwo;
import importexportviews.ImportWizardPresenter;


import com.quanorix.commongui.gui.common.fragments.PageContentFragment;

import app.base3.MenuActions;

import com.quanorix.commongui.gui.common.statepersistence.StateReader;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;

import storage2.StoragePaths;

import app.settings.transfer.ImportExportKeys;

import transfermodel.ImportState;

import app.wizard2.FlowHandler;
import app.wizard2.StepContext;


public class ImportWizardFragment extends PageController implements IEventHandler, FlowHandler {
    /**
     * Activate and Exit are built with a second argument of true and import_retry without one;
     * ImportExportFlow routes all three.
     */
    public static final WizardEvent activateAction = new WizardEvent("Activate", true);
    public static final WizardEvent exitAction = new WizardEvent("Exit", true);
    public static final WizardEvent importRetryAction = new WizardEvent("import_retry");
    /**
     * Stays IMPORT until onRestoreState reads a stored mode.
     */
    public ImportExportMode mode = ImportExportMode.IMPORT;
    public final ImportWizardPresenter presenter = new ImportWizardPresenter();
    /**
     * Set by onAttach; the result handler and onAction use it without a null check, so the step
     * context must be attached before either runs.
     */
    public StepContext navigator4;

    /**
     * IMPORT and the default branch both give the import title, so only EXPORT differs.
     */
    public static int titleFor(ImportExportMode flow) {
        int resId = ResourceIdBlockTwo.importProgressTitle;
        switch (flow) {
            case IMPORT:
                return ResourceIdBlockTwo.importProgressTitle;
            case EXPORT:
                return ResourceIdBlockTwo.exportProgressTitle;
            default:
                return resId;
        }
    }

    @Handler(declaredIn = ImportExportKeys.class, key = "IMPORT_EXPORT_RESULT")
    private void onImportResult(ImportState result) {
        // A null result leaves the page unchanged, as do states other than the three handled here.
        if (result != null) {
            switch (result) {
                case SUCCESS:
                    navigator4.setFlow(WizardEvent.NEXT);
                    break;
                case INCORRECT_PASSWORD_ERROR:
                    showWrongPassword();
                    break;
                case MISSING_SD_CARD:
                    showNoSdCard();
                    break;
            }
        }
    }

    private void navigateToRetry() {
        navigator4.setFlow(importRetryAction);
    }

    private void setStatusText(int title, int description) {
        presenter.setStatusText(title, description);
    }

    private void applyTitle(int resId) {
        presenter.setTitleRes(resId);
        notifyUpdated();
    }

    @Override
    public void onAttachToFragment(PageFragment fragmentContract) {
        super.onAttachToFragment(fragmentContract);
        presenter.attachTo(this);
        applyTitle(titleFor(this.mode));
        // The storage check runs before the replayed result, so a missing directory is shown even
        // if no result has arrived.
        if (!((StoragePaths) ApplicationComponents.getAndroidApi(StoragePaths.class)).hasExternalFilesDir()) {
            showNoSdCard();
        }
        onImportResult((ImportState) CommandHelper.getLastEventData(ImportExportKeys.importExportResult));
    }

    @Override
    public void onRestoreState(StateReader stateReader) {
        super.onRestoreState(stateReader);
        // Reads the mode that ImportExportFlow.buildImportStep wrote as the page's initial state.
        mode = (ImportExportMode) stateReader.read(ControllerStateKey.WIZARD_PROGRESS_MODE, ImportExportMode.class);
    }

    @Override
    public void onSaveState(StateWriter stateWriter) {
        super.onSaveState(stateWriter);
        // Writing the mode back under the same key lets a recreated page show the same title.
        stateWriter.write(ControllerStateKey.WIZARD_PROGRESS_MODE, mode);
    }

    @Override
    public void onAction(int i) {
        // RETRY sends import_retry and CLOSE sends Exit; any other action counts as NEXT. The base
        // handler runs only after the wizard move is requested.
        if (i == MenuActions.RETRY.getResolvedId()) {
            navigateToRetry();
        } else if (i == MenuActions.CLOSE.getResolvedId()) {
            navigator4.setFlow(exitAction);
        } else {
            navigator4.setFlow(WizardEvent.NEXT);
        }
        super.onAction(i);
    }

    @Override
    public boolean accepts(IWizardEvent key) {
        // Leaving with NEXT in import mode sends the leave-session command, which export never
        // does; every event is accepted either way.
        if (key == WizardEvent.NEXT && ImportExportMode.IMPORT == this.mode) {
            CommandHelper.send(CommandKeys.leaveSession);
        }
        return true;
    }

    @Override
    public void onAttach(StepContext context) {
        this.navigator4 = context;
    }

    public final void showWrongPassword() {
        // Marks the page as needing attention and offers Retry, which leads back to the done page
        // through import_retry, and Close.
        onPageStatusChanged(NotificationSeverity.ATTENTION_REQUIRED);
        onItemChanged(MenuActions.RETRY, MenuActions.CLOSE);
        setStatusText(ResourceIdBlockTwo.wrongPasswordTitle, ResourceIdBlockTwo.wrongPasswordDescription);
    }

    public final void showNoSdCard() {
        // Only Close is offered, which ends the step through Exit.
        onPageStatusChanged(NotificationSeverity.ATTENTION_REQUIRED);
        onItemChanged(null, MenuActions.CLOSE);
        setStatusText(ResourceIdBlockTwo.missingSdCardTitle, ResourceIdBlockTwo.missingSdCardDescription);
    }

    @Override
    public PageContentFragment getFragment() {
        return presenter;
    }
}
