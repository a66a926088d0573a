/*
 * Controls a page hosting a compose screen with one action menu item. On attach it shows a notice,
 * registers itself as the screen's click listener and passes the item to onItemChanged. Choosing
 * that action navigates back only while the screen reports that compose is not ready.
 */
package app.fragments;

import com.quanorix.commongui.gui.common.controllers.PageController;

import app.base3.MenuItem;
import app.base3.MenuItemFactory;
import app.resid.Ids;
import app.resid.ResourceIds;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import screens.ComposeHostScreen;

public final class ReportFragment extends PageController {
    public final MenuItem actionItem = MenuItemFactory.createBasicItem(Ids.idUpperK, 0, ResourceIds.styleG5);
    public final ComposeHostScreen presenter = new ComposeHostScreen();

    @Override
    public ComposeHostScreen getFragment() {
        return this.presenter;
    }

    @Override
    public void onAttachToFragment(PageFragment fragmentContract) {
        super.onAttachToFragment(fragmentContract);
        showNotice(ResourceIds.styleLowerNb);
        this.presenter.setClickListener(this);
        onItemChanged(this.actionItem, null);
    }

    @Override
    public void onAction(int i) {
        super.onAction(i);
        // Other action ids reach only the base handler.
        if (i == this.actionItem.getResolvedId() && !this.presenter.isComposeReady()) {
            navigateBack();
        }
    }
}
