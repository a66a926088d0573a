/*
 * Wizard sub page that shows import or export progress and reacts to the result. The mode field
 * chooses the message, survives state save and restore, and decides whether NEXT leaves the
 * session. On attach it shows the progress message, checks external storage and replays the last
 * IMPORT_EXPORT_RESULT data. The same handler also runs for later results and turns success into
 * NEXT, or shows an error with bottom bar buttons. Button clicks and the two handlers all
 * dereference m_wizard, so onWizardPageInit has to run before any of them.
 */
package com.quanorix.importexportgui.gui.controllers;

import com.quanorix.commoncore.androidapi.Storage;
import com.quanorix.commongui.common.ControllerStateKey;
import com.quanorix.commongui.gui.common.controllers.CommonButtonBarButtons;
import com.quanorix.commongui.gui.common.controllers.PageController;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.commongui.gui.common.statepersistence.StateReader;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;
import com.quanorix.commongui.gui.wizard.IWizardController;
import com.quanorix.commongui.gui.wizard.IWizardSubPage;
import com.quanorix.commongui.gui.wizard.WizardContextKeys;
import com.quanorix.commongui.gui.wizard.transition.IWizardEvent;
import com.quanorix.commongui.gui.wizard.transition.WizardEvent;
import com.quanorix.commontools.common.CmdCode;
import com.quanorix.commontools.common.ItemStatus;
import com.quanorix.commontools.common.entities.Credentials;
import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.commands.IEventHandler;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.importexportcore.common.GuiEventCode;
import com.quanorix.importexportcore.common.entities.ImportExportOperationStatus;
import com.quanorix.importexportgui.R;
import com.quanorix.importexportgui.gui.fragments.ImportExportProgressPageFragment;

@AnalyticsName("ImportExportProgressPage")
public class ImportExportProgressController extends PageController implements IWizardSubPage, IEventHandler {

    /**
     * Fired by runActivate after the credentials are stored.
     */
    public static final WizardEvent ACTIVATE = new WizardEvent("Activate", true);
    /**
     * Fired when the Close button is clicked.
     */
    public static final WizardEvent EVENT_EXIT = new WizardEvent("Exit", true);
    /**
     * Fired by onRetry when the Retry button is clicked.
     */
    public static final WizardEvent EVENT_RETRY = new WizardEvent("import_retry");

    public IWizardController m_wizard;
    /**
     * Chooses the progress message and whether NEXT sends LEAVE_SESSION. It defaults to IMPORT and
     * is kept across state save and restore.
     */
    public ImportExportProgressMode m_wizardMode = ImportExportProgressMode.IMPORT;

    public final ImportExportProgressPageFragment m_fragment = new ImportExportProgressPageFragment();

    @Override
    public PageContentFragment getFragment() {
        return this.m_fragment;
    }

    @Override
    public boolean onWizardEvent(IWizardEvent wizardEvent) {
        // Only a NEXT event in IMPORT mode sends LEAVE_SESSION. Every event returns true, whatever
        // its kind.
        if (wizardEvent == WizardEvent.NEXT && ImportExportProgressMode.IMPORT == m_wizardMode) {
            CommandHelper.send(CmdCode.LEAVE_SESSION);
        }
        return true;
    }

    @Override
    public void onWizardPageInit(IWizardController wizard) {
        m_wizard = wizard;
    }

    @Override
    public void onAttachToFragment(PageFragment fragment) {
        super.onAttachToFragment(fragment);
        m_fragment.setOnFragmentClickListener(this);

        // Shows the progress message first, which also hides the bottom bar; the error checks
        // below can then bring buttons back.
        showProgressMessage(getMessageResourceId(m_wizardMode));

        if(!ApplicationComponents.getAndroidApi(Storage.class).isExternalFilesDirectoryAvailable()) {
            missingSDCard();
        }

        // Replays the data last held for IMPORT_EXPORT_RESULT, so a result that arrived before
        // this page attached still moves it on. Null leaves the progress message showing.
        Object eventData = CommandHelper.getLastEventData(GuiEventCode.IMPORT_EXPORT_RESULT);
        importExportProcessResult((ImportExportOperationStatus) eventData);
    }

    @Override
    public void onFragmentClick(int id) {
        // Retry fires EVENT_RETRY, Close fires EVENT_EXIT, and any other id fires NEXT. The base
        // click handling runs in all three cases.
        if( id == CommonButtonBarButtons.BUTTON_RETRY.getCode()) {
            onRetry();
        } else if ( id == CommonButtonBarButtons.BUTTON_CLOSE.getCode()) {
            this.m_wizard.invokeWizardEvent(ImportExportProgressController.EVENT_EXIT);
        } else {
            m_wizard.invokeWizardEvent(WizardEvent.NEXT);
        }
        super.onFragmentClick(id);
    }

    /**
     * EXPORT maps to the export message. IMPORT, and any other value, fall to the import message.
     */
    public static int getMessageResourceId(ImportExportProgressMode wizardMode) {
        int messageResourceId;
        switch (wizardMode) {
            case EXPORT:
                messageResourceId = R.string.Gui_ImportExport_ExportProgress_Message;
                break;
            default:
                messageResourceId = R.string.Gui_ImportExport_ImportProgress_Message;
                break;
        }
        return messageResourceId;
    }

    public final void showProgressMessage(int messageResourceId) {
        this.m_fragment.showProgressMessage(messageResourceId);
        hideBottomBarButtons();
    }

    @Override
    public void onRestoreState(StateReader<ControllerStateKey> reader) {
        super.onRestoreState(reader);
        // Reads back the mode that onSaveState wrote under the same key.
        m_wizardMode = reader.readEnum(ControllerStateKey.WIZARD_PROGRESS_MODE, ImportExportProgressMode.class);
    }

    @Override
    public void onSaveState(StateWriter<ControllerStateKey> writer) {
        super.onSaveState(writer);
        writer.writeEnum(ControllerStateKey.WIZARD_PROGRESS_MODE, m_wizardMode);
    }

    /**
     * Marks the page as needing attention and offers Close with no Retry.
     */
    public final void missingSDCard() {
        setPageStatus(ItemStatus.ATTENTION_REQUIRED);
        showBottomBarButtons(null, CommonButtonBarButtons.BUTTON_CLOSE);
        showErrorMessage(R.string.import_export_error_missing_sdcard_title, R.string.Gui_ImportExport_Error_Missing_SDCard_Text);
    }

    /**
     * Same error layout as missingSDCard, but it offers both Retry and Close.
     */
    public final void incorrectPassword() {
        setPageStatus(ItemStatus.ATTENTION_REQUIRED);
        showBottomBarButtons(CommonButtonBarButtons.BUTTON_RETRY, CommonButtonBarButtons.BUTTON_CLOSE);
        showErrorMessage(R.string.import_export_error_incorrect_password_title, R.string.Gui_ImportExport_Error_Incorrect_Password_Text);
    }

    public final void showErrorMessage(int titleId, int messageId) {
        m_fragment.showErrorMessage(titleId, messageId);
    }

    @Handler(declaredIn = GuiEventCode.class, key = "IMPORT_EXPORT_RESULT")
    private void importExportProcessResult(ImportExportOperationStatus status) {
        // A null status does nothing. Statuses not listed here also leave the page showing
        // progress.
        if (status != null) {
            switch (status) {
                case SUCCESS:
                    m_wizard.invokeWizardEvent(WizardEvent.NEXT);
                    break;
                case INCORRECT_PASSWORD_ERROR:
                    incorrectPassword();
                    break;
                case MISSING_SD_CARD:
                    missingSDCard();
                    break;
            }
        }
    }

    @Handler(declaredIn = GuiEventCode.class, key = "IMPORT_EXPORT_ACTIVATE")
    private void runActivate(Credentials data) {
        // The credentials are stored in the execution context before ACTIVATE is fired, so the
        // step reached through ACTIVATE can read them under IMPORT_EXPORT_ACTIVATION_CREDENTIALS.
        this.m_wizard.getExecutionContext().setRuntimeValue(WizardContextKeys.IMPORT_EXPORT_ACTIVATION_CREDENTIALS, data);
        this.m_wizard.invokeWizardEvent(ACTIVATE);
    }

    public final void onRetry() {
        this.m_wizard.invokeWizardEvent(ImportExportProgressController.EVENT_RETRY);
    }
}
