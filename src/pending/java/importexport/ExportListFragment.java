/*
 * Lists installed apps that can receive shared files, so exported files can be sent to one of
 * them. On attach it fetches the apps and builds a map from package name to icon. It passes both
 * to the presenter, with itself as click listener. A click on a selected app sends that app's path
 * with the send-files command and disables the list's selection. CLOSE fires the import/export
 * finished event. It then goes back, or moves the wizard on with NEXT when a wizard context was
 * attached.
 */
package importexport;

import com.quanorix.commongui.gui.common.controllers.PageController;

import android.view.View;

import com.quanorix.commongui.gui.wizard.transition.IWizardEvent;
import com.quanorix.commongui.gui.wizard.transition.WizardEvent;

import app.events3.EventKeys;

import app.apps2.InstalledAppProvider;
import app.apps2.PackageInfoHelper;

import app.guard.ApplicationRecord;

import com.quanorix.commongui.gui.common.fragments.PageFragment;

import app.config6.NotificationSeverity;

import com.quanorix.framework.commands.CommandHelper;

import app.resources.ids.ResourceIdBlockTwo;
import importexportviews.ExportListPresenter;

import java.util.HashMap;
import java.util.List;

import com.quanorix.commongui.gui.common.fragments.PageContentFragment;

import app.base3.MenuActions;

import app.selection.SelectionContract;

import app.settings.transfer.ActionKeys;

import app.wizard2.FlowHandler;
import app.wizard2.StepContext;

public class ExportListFragment extends PageController implements FlowHandler, SelectionContract.OnItemClickListener {
    public final ExportListPresenter presenter = new ExportListPresenter();
    /**
     * Set only through onAttach, so it stays null when the page is not running inside a wizard.
     */
    public StepContext navigator2;

    @Override
    public void onAttachToFragment(PageFragment fragmentContract) {
        super.onAttachToFragment(fragmentContract);
        presenter.attachTo(this);
        onPageStatusChanged(NotificationSeverity.NORMAL);
        setTitleRes(ResourceIdBlockTwo.exportTitle);
        List items = ((InstalledAppProvider) dependency(InstalledAppProvider.class)).getShareableApps();
        // Keyed by package name, with the icon looked up from the app's path; apps sharing a
        // package name keep only the last icon put in.
        HashMap labels = new HashMap();
        for (ApplicationRecord item : (List<ApplicationRecord>) items) {
            labels.put(item.getPackageName(), ((PackageInfoHelper) dependency(PackageInfoHelper.class)).getAppIcon(item.getPath()));
        }
        presenter.setLabels(labels);
        presenter.setItems(items);
        presenter.setClickListener(this);
        // Offers CLOSE as the only menu action on this page.
        onItemChanged(MenuActions.CLOSE, null);
    }

    @Override
    public void onAction(int i) {
        super.onAction(i);
        if (i == MenuActions.CLOSE.getResolvedId()) {
            CommandHelper.fireEvent(EventKeys.importExportFinished);
            // Without a wizard context the page simply navigates back; inside a wizard it sends
            // NEXT, which ImportExportFlow maps to a final transition.
            if (navigator2 == null) {
                navigateBack();
            } else {
                navigator2.setFlow(WizardEvent.NEXT);
            }
        }
    }

    @Override
    public void onAttach(StepContext context) {
        this.navigator2 = context;
    }

    public void onAppSelected(ApplicationRecord app, View view) {
        // A click on an item whose view is not selected does nothing.
        if (view.isSelected()) {
            CommandHelper.send(ActionKeys.sendFilesKey, app.getPath());
            // After one send the list's selection is disabled for the rest of this visit.
            presenter.getSelectionContract().setEnabled(false);
        }
    }

    @Override
    public boolean accepts(IWizardEvent key) {
        return true;
    }

    @Override
    public PageContentFragment getFragment() {
        return presenter;
    }

    @Override
    public void onItemClick(Object item, View view) {
        onAppSelected((ApplicationRecord) item, view);
    }
}
