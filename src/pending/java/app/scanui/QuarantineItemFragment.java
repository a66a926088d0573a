/*
 * Shows one quarantined item, identified by its name string, which is kept in itemKey across state
 * save and restore under PARAM_1. After attach it requests the quarantine list, and each list
 * update looks the key up again, rendering the match or navigating back if it is gone. DELETE
 * sends a remove command for the item. The updateConfig action restores enabled items directly and
 * otherwise first requests write-storage entitlement, whose result restores regardless. Both paths
 * then leave the page.
 */
package app.scanui;

import com.quanorix.commongui.common.ControllerStateKey;

import java.util.Collections;
import java.util.List;

import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.framework.commands.Handler;

import app.antivirus.ui.StoragePermissions;
import app.antivirus2.QuarantineCommands;
import app.antivirus3.AntivirusStateKeys;
import app.base3.MenuActions;
import app.base3.MenuItemFactory;
import app.base3.PermissionAwareScreen;
import app.choice.Entitlement;
import app.config6.FileSize;
import app.data.AppInfo;
import app.overlay.DateTimeUtils;
import app.resid.ResourceIds;
import app.scan7.ThreatName;
import app.ui4.ActionsFragment;
import app.ui4.ThreatUiHelper;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import binary.io.IntentPayload;
import com.quanorix.commongui.gui.common.statepersistence.StateReader;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;
import com.quanorix.framework.commands.CommandHelper;

public class QuarantineItemFragment extends PermissionAwareScreen {

    public static final ControllerStateKey itemKeyParam = ControllerStateKey.PARAM_1;
    public ActionsFragment presenter = new ActionsFragment();
    public AppInfo selectedItem;
    public String itemKey;

    public static StateWriter createArguments(AppInfo item) {
        StateWriter args = new StateWriter();
        // Stores only the item's name; findItemByKey later matches it against getName, so two
        // items with the same name resolve to the first.
        args.writeString(itemKeyParam, item.getName());
        return args;
    }

    @Override
    public void onAttachToFragment(PageFragment page) {
        super.onAttachToFragment(page);
        // selectedItem stays null until the reply reaches onQuarantineItemsChanged.
        CommandHelper.send(QuarantineCommands.getItemsCommand);
    }

    @Override
    public void onRestoreState(StateReader state) {
        itemKey = state.readString(itemKeyParam);
    }

    @Override
    public void onSaveState(StateWriter state) {
        state.writeString(itemKeyParam, itemKey);
    }

    @Override
    public void onAction(int menuItem) {
        if (menuItem == MenuActions.DELETE.getResolvedId()) {
            // Removes just this item as a one-element list and leaves; other ids reach the
            // superclass only through the else branch.
            CommandHelper.send(QuarantineCommands.removeCommand, Collections.singletonList(selectedItem));
            navigateBack();
        } else {
            super.onAction(menuItem);
        }
    }

    @Override
    public void onActionSelected(int menuItem) {
        if (menuItem == SettingsKeys.updateConfig.getResolvedId()) {
            // Enabled items restore immediately; others need the write-storage entitlement first.
            if (selectedItem.isEnabled()) {
                processSelectedItem();
            } else {
                requestEntitlement(new Entitlement(StoragePermissions.antivirusGroup, StoragePermissions.writeExternalStorageAlt));
            }
        } else {
            super.onActionSelected(menuItem);
        }
    }

    @Override
    public void onPermissionsResult(boolean granted, int req, IntentPayload data) {
        // Restores whether or not permission was granted.
        processSelectedItem();
    }

    public final void processSelectedItem() {
        CommandHelper.send(QuarantineCommands.restoreCommand, Collections.singletonList(selectedItem));
        navigateBack();
    }

    /**
     * Linear scan returning the first item whose name equals key, or null when nothing matches or
     * the list is empty.
     */
    public final AppInfo findItemByKey(List<AppInfo> citems, String key) {
        for (AppInfo item : citems) {
            if (item.getName().equals(key)) {
                return item;
            }
        }
        return null;
    }

    @Handler(declaredIn = AntivirusStateKeys.class, key = "ANTIVIRUS_QUARANTINE_ITEMS")
    public void onQuarantineItemsChanged(List<AppInfo> items) {
        // A vanished item, for example one already restored or removed, closes the page instead of
        // showing stale details.
        selectedItem = findItemByKey(items, itemKey);
        if (selectedItem != null) {
            showItemDetails(selectedItem);
        } else {
            navigateBack();
        }
    }

    public final void showItemDetails(AppInfo item) {
        // The threat name shown in the summary is parsed from the item's source dir string.
        ThreatName threat = ThreatName.parse(item.getSourceDir());
        presenter.setSummaryText(ThreatUiHelper.getThreatName(threat));
        presenter.setFooterText(item.getPackageName());
        presenter.setTitle(ThreatUiHelper.getThreatNameFromString(item.getSourceDir()));
        presenter.setStatus(new FileSize(item.getDataBytes()));
        presenter.setDetailText(DateTimeUtils.formatDate(item.getLastUsedMillis()));

        // Icon reflects the enabled flag: E5 for enabled, k6 otherwise.
        if (item.isEnabled()) {
            presenter.setIconRes(ResourceIds.E5);
        } else {
            presenter.setIconRes(ResourceIds.k6);
        }

        // Passes DELETE to onItemChanged with no item, then puts updateConfig in the action bar's
        // second list with an empty first list.
        onItemChanged(null, MenuActions.DELETE);
        this.getPageFrameFragment().getActionBar().setMenuItems(MenuItemFactory.listOf(),
                MenuItemFactory.listOf(SettingsKeys.updateConfig));
        invalidateView();
    }

    @Override
    public PageContentFragment getFragment() {
        return presenter;
    }
}
