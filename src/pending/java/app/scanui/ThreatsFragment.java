/*
 * Shows the list of unresolved threats on top of BaseScanFragment. On setup it sets the filter
 * items and asks for the threats to be loaded asynchronously. The loaded list arrives through the
 * ANTIVIRUS_UNRESOLVED_THREATS_CHANGED handler, which refreshes the model, counts, status, title
 * and actions. The page closes when the list is empty.
 */
package app.scanui;

import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.framework.commands.Handler;

import java.util.List;

import app.antivirus2.StringIds;
import app.antivirus3.AntivirusRequestKeys;
import app.antivirus3.AntivirusStateKeys;
import app.base3.MenuActions;
import app.base3.MenuItemFactory;
import app.base3.MenuItems;
import app.scan7.ScanResult2;
import app.ui4.ThreatListFragment;
import app.ui4.ThreatUiHelper;
import com.quanorix.framework.commands.CommandHelper;

public class ThreatsFragment extends BaseScanFragment {
    @Handler(declaredIn = AntivirusStateKeys.class, key = "ANTIVIRUS_UNRESOLVED_THREATS_CHANGED")
    public void onThreatsChanged(List<ScanResult2> unresolvedThreats) {
        {
            // The model and the counts are updated before the status line, so the status reflects
            // the new list.
            getModel().setItems(unresolvedThreats);
            updateCounts();

            replaceItems(ThreatUiHelper.getScanStatus(unresolvedThreats));
            // An empty list calls navigateBack, but the title and actions below are still updated
            // in the same call.
            if (unresolvedThreats.size() == 0) {
                navigateBack();
            }

            showNotice(ThreatUiHelper.hasThreats(unresolvedThreats) ? StringIds.threatsFoundTitle : StringIds.warningsFoundTitle);
            updateActions();
        }
    }

    @Override
    public void onSetupView(PageFragment fragment) {
        super.onSetupView(fragment);
        {
            setFilters(MenuItemFactory.listOf(MenuItems.ITEM_12, SettingsKeys.scanTypeConfig, SettingsKeys.moduleConfig));

            onItemChanged(null, MenuActions.MENU_ITEM_20);
            requestRefresh();
            setSelectionListener(this);
        }

    }

    public final void requestRefresh() {
        // Sends the load command only; the results come back later through onThreatsChanged.
        CommandHelper.send(AntivirusRequestKeys.loadUnresolvedThreadsAsync);
    }

    @Override
    public void notifyNoItems() {
        // Having no items closes the page, the same as an empty list in onThreatsChanged.
        navigateBack();
    }

    @Override
    public ThreatListFragment createModel() {
        return new ThreatListFragment();
    }

    @Override
    public ThreatListFragment getFragment() {
        // Casts the base class's fragment, so that fragment must be a ThreatListFragment, or the
        // cast throws.
        return (ThreatListFragment) super.getFragment();
    }
}
