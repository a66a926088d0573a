/*
 * Drives the export settings page. On attach it sets the title and help page, wires the presenter
 * and offers CONTINUE. It proposes a new backup file name only when no state was loaded first.
 * Selecting CONTINUE sends the presenter's chosen endpoint with the export-settings command and
 * then reports the step done. The resumed2 flag links two lifecycle calls: onSettingsLoaded sets
 * it and attachFragment reads it.
 */
package importexport;

import settings2.BackupSettingsExporter;

import com.quanorix.commongui.gui.common.fragments.PageFragment;

import com.quanorix.framework.commands.CommandHelper;

import app.resources.ids.ResourceIdBlockTwo;
import importexportviews.ExportPresenter;

import com.quanorix.commongui.gui.common.fragments.PageContentFragment;

import app.base3.BaseScreen;
import app.base3.MenuActions;

import com.quanorix.commongui.gui.common.statepersistence.StateReader;

import app.settings.transfer.ActionKeys;
import app.settings.transfer.HelpLinks;

import app.wizard2.ListenerBase;

public class ExportFragment extends ListenerBase {
    public final ExportPresenter presenter = new ExportPresenter();
    /**
     * Stays FALSE until onSettingsLoaded runs, and nothing here sets it back to FALSE.
     */
    public Boolean resumed2 = Boolean.FALSE;

    @Override
    public void attachFragment(PageFragment fragmentContract) {
        super.attachFragment(fragmentContract);
        setTitleRes(ResourceIdBlockTwo.exportTitle);
        setHelpPage(HelpLinks.exportPage);
        presenter.attachTo(this);
        presenter.setToggleListener(new BaseScreen.ToggleListener());
        // When state was loaded before attach, the existing file name is left in place rather than
        // replaced with a freshly created one.
        if (Boolean.FALSE.equals(resumed2)) {
            presenter.setFileName(((BackupSettingsExporter) dependency(BackupSettingsExporter.class)).createFileName());
        }
        onItemChanged(null, MenuActions.CONTINUE);
    }

    @Override
    public void onSettingsLoaded(StateReader stateReader) {
        this.resumed2 = Boolean.TRUE;
        super.onSettingsLoaded(stateReader);
    }

    @Override
    public void onItemSelected(int i) {
        if (i == MenuActions.CONTINUE.getResolvedId()) {
            finishExport();
        } else {
            super.onItemSelected(i);
        }
    }

    /**
     * The command goes out before notifyDone, so the endpoint is sent before the step reports
     * itself finished.
     */
    public final void finishExport() {
        CommandHelper.send(ActionKeys.endpointExportSettingsKey, presenter.getSelectedEndpoint());
        notifyDone();
    }

    @Override
    public PageContentFragment getPresenter() {
        return presenter;
    }
}
