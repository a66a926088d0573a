/*
 * Shows the top-level import/export menu. Attaching sets normal severity on the action bar, then
 * the title and the help page, and then passes this controller to the presenter through
 * attachMenu. onAction turns three item ids into sub-page navigation before handing the id on to
 * super.
 */
package importexport;

import com.quanorix.commongui.gui.common.controllers.PageController;

import com.quanorix.app.endpointsecurity.R;

import com.quanorix.commongui.gui.common.fragments.PageFragment;

import app.config6.NotificationSeverity;

import app.resources.ids.ResourceIdBlockTwo;
import app.resources.ids.ScanViewIds;
import importexportviews.ImportExportMenuPresenter;

import com.quanorix.commongui.gui.common.fragments.PageContentFragment;


import app.settings.transfer.HelpLinks;

/**
 * Top-level menu that opens the flow, info and history screens.
 */
public class ImportExportMenuFragment extends PageController {
    public final ImportExportMenuPresenter presenter = new ImportExportMenuPresenter();

    @Override
    public void onAttachToFragment(PageFragment fragmentContract) {
        super.onAttachToFragment(fragmentContract);
        fragmentContract.getActionBar().setSeverity(NotificationSeverity.NORMAL);
        setTitleRes(ResourceIdBlockTwo.importExportTitle);
        setHelpPage(HelpLinks.importExportPage);
        presenter.attachMenu(this);
    }

    @Override
    public void onAction(int actionId) {
        // Ids are matched against ScanViewIds. super runs after every id, including ones that
        // already navigated, and unmatched ids reach only super.
        if (actionId == R.id.ITEM_FLOW) {
            // ITEM_FLOW opens ImportExportActivity, not one of the page controllers in this
            // package.
            navigateToSubPage(ImportExportActivity.class);
        } else if (actionId == R.id.ITEM_INFO) {
            navigateToSubPage(ImportExportInfoFragment.class);
        } else if (actionId == R.id.ITEM_HISTORY) {
            navigateToSubPage(ImportExportHistoryFragment.class);
        }
        super.onAction(actionId);
    }

    @Override
    public PageContentFragment getFragment() {
        return presenter;
    }
}
