/*
 * Shows a page with one text row holding the association status message, and finishes when
 * MENU_ITEM_08 is chosen. attachFragment binds the presenter, reports MENU_ITEM_08 through
 * onItemChanged with a null value, sets the page status to NORMAL and then fills the row.
 * onItemSelected ends the page on that item's id and passes every other id to the parent.
 */
package app.settings.ui;

import app.association.AssociationViewModel;
import app.base3.MenuActions;
import app.config6.NotificationSeverity;
import app.resid.ResourceIds;
import app.ui7.TextRowFragment;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import app.wizard2.ListenerBase;
import com.quanorix.commongui.gui.common.fragments.PageFragment;

public class SettingsFragment extends ListenerBase {
    /**
     * Created with the fragment, so getPresenter never returns null.
     */
    public TextRowFragment settingsModel = new TextRowFragment();

    @Override
    public PageContentFragment getPresenter() {
        return this.settingsModel;
    }

    @Override
    public void attachFragment(PageFragment view) {
        super.attachFragment(view);
        showNotice(ResourceIds.styleLowerBb);
        this.settingsModel.bind(this);
        onItemChanged(MenuActions.MENU_ITEM_08, null);
        onPageStatusChanged(NotificationSeverity.NORMAL);
        this.settingsModel.showValueRow(ResourceIds.styleLowerJ3, ((AssociationViewModel) getComponent(AssociationViewModel.class)).getStatusMessage());
    }

    @Override
    public void onItemSelected(int selectedItemId) {
        if (selectedItemId == MenuActions.MENU_ITEM_08.getId()) {
            // That id never reaches super.onItemSelected.
            notifyDone();
        } else {
            super.onItemSelected(selectedItemId);
        }
    }
}
