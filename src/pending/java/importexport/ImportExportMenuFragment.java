package importexport;

import com.quanorix.app.endpointsecurity.R;

import com.quanorix.commongui.gui.common.fragments.FragmentContract;

import app.config6.NotificationSeverity;

import app.resources.ids.ResourceIdBlockTwo;
import app.resources.ids.ScanViewIds;
import importexportviews.ImportExportMenuPresenter;

import com.quanorix.commongui.gui.common.fragments.PageContentFragment;

import app.base3.BaseScreen;

import app.settings.transfer.HelpLinks;

/**
 * Top-level menu that opens the flow, info and history screens.
 */
public class ImportExportMenuFragment extends BaseScreen {
    public final ImportExportMenuPresenter presenter = new ImportExportMenuPresenter();

    @Override
    public void attachFragment(FragmentContract fragmentContract) {
        super.attachFragment(fragmentContract);
        fragmentContract.getViewHolder().setSeverity(NotificationSeverity.NORMAL);
        setTitleRes(ResourceIdBlockTwo.importExportTitle);
        setHelpPage(HelpLinks.importExportPage);
        presenter.attachMenu(this);
    }

    @Override
    public void onItemSelected(int actionId) {
        // Ids are matched against ScanViewIds. super runs after every id, including ones that
        // already navigated, and unmatched ids reach only super.
        if (actionId == R.id.ITEM_FLOW) {
            navigateToClass(ImportExportActivity.class);
        } else if (actionId == R.id.ITEM_INFO) {
            navigateToClass(ImportExportInfoFragment.class);
        } else if (actionId == R.id.ITEM_HISTORY) {
            navigateToClass(ImportExportHistoryFragment.class);
        }
        super.onItemSelected(actionId);
    }

    @Override
    public PageContentFragment getPresenter() {
        return presenter;
    }
}
