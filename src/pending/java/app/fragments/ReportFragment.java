package app.fragments;

import app.base3.BaseScreen;
import app.base3.MenuItem;
import app.base3.MenuItemFactory;
import app.resid.Ids;
import app.resid.ResourceIds;
import com.quanorix.commongui.gui.common.fragments.FragmentContract;
import screens.ComposeHostScreen;

/**
 * Screen with one menu action that goes back when selected while the compose host is not ready.
 */
public final class ReportFragment extends BaseScreen {
    public final MenuItem actionItem = MenuItemFactory.createBasicItem(Ids.idUpperK, 0, ResourceIds.styleG5);
    public final ComposeHostScreen presenter = new ComposeHostScreen();

    @Override
    public ComposeHostScreen getPresenter() {
        return this.presenter;
    }

    @Override
    public void attachFragment(FragmentContract fragmentContract) {
        super.attachFragment(fragmentContract);
        showNotice(ResourceIds.styleLowerNb);
        this.presenter.setClickListener(this);
        // Passes the action item with no previous item so the menu shows it from the start.
        onItemChanged(this.actionItem, null);
    }

    @Override
    public void onItemSelected(int i) {
        super.onItemSelected(i);
        // Only the action item goes back, and only while compose is not ready.
        if (i == this.actionItem.getResolvedId() && !this.presenter.isComposeReady()) {
            onBackAction();
        }
    }
}
