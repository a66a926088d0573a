package app.feature.modules;

import com.quanorix.commongui.common.ControllerStateKey;

import app.base3.SelectableListFragment;
import app.guard.ApplicationRecord;
import app.guard.CategorizedApplication;
import app.picker.ImageGridFragment;
import app.overlay.ActivityLauncher;
import app.events3.EventKeys;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;

import com.quanorix.commongui.gui.common.statepersistence.StateReader;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;

import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.framework.commands.Handler;

import com.quanorix.framework.commands.CommandHelper;

import security.audit.AuditChangeKeys;
import security.audit.AuditServiceKeys;


import status.PermissionType;

import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * Fragment containing list of applications found in application audit for one permission category.
 */
public class ApplicationAuditFragment extends SelectableListFragment<CategorizedApplication>
        implements SelectableListFragment.ItemSelectionListener<CategorizedApplication> {

    /**
     * Presenter with logic and GUI of this page.
     */
    public ImageGridFragment adapter;
    /**
     * Identification record forbidden permission category displayed by this page.
     */
    public int category;
    /**
     * Handed to the presenter as its hint flag on attach.
     */
    public boolean showInfoStatus;

    public List<CategorizedApplication> items2;
    /**
     * Paths of apps saved as unresolved for this category. This stays null until onSettingsLoaded
     * runs, and every use is guarded against null.
     */
    public Set unresolvedIds;

    public ApplicationAuditFragment() {
        adapter = new ImageGridFragment();
    }

    /**
     * Creates arguments for this fragment.
     *
     * @param category  Identification record of forbidden permission category to be filled to this page.
     * @param showInfoStatus Show info categories as status messages
     * @return bundle with arguments
     */
    public static StateWriter createArguments(int category, boolean showInfoStatus) {
        StateWriter bundle = new StateWriter();
        bundle.writeInt(ControllerStateKey.APPLICATION_AUDIT_CATEGORY, category);
        bundle.writeBoolean(ControllerStateKey.SHOW_INFO_STATUS, showInfoStatus);
        return bundle;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onAttachToFragment(PageFragment fragment) {
        super.onAttachToFragment(fragment);

        // Runs before the list is loaded, so for category 256 the device-admin refresh is posted
        // before refreshItems2.
        checkCategoryError();

        adapter.setShowHint(showInfoStatus);

        setSelectionAdapter(adapter.getAdapter());
        setMultiSelect(false);
        setSelectionListener(this);

        // A category of 0 or below loads nothing: no status, no title and no items. The value is
        // also used as a flag for PermissionType.
        if (category > 0) {
            adapter.setStatus(category);
            getPageFrameFragment().setHeader(PermissionType.fromFlag(category).getTitleRes());
            refreshItems2();
        }
    }

    @Override
    public void refreshIfStale() {
        super.refreshIfStale();
        checkCategoryError();
    }

    @Override
    public void onEnter() {
        // Asks the audit service to resolve this category before the base class handles the entry.
        CommandHelper.send(AuditServiceKeys.resolvePermissionCategory, category);
        super.onEnter();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onRestoreState(StateReader state) {
        category = state.readInt(ControllerStateKey.APPLICATION_AUDIT_CATEGORY);
        // A set gives fast lookups in refreshItems2, and duplicate saved paths collapse into one.
        unresolvedIds = new HashSet<>(state.getList(ControllerStateKey.APPLICATION_AUDIT_UNRESOLVED_ITEMS));
        showInfoStatus = state.readBoolean(ControllerStateKey.SHOW_INFO_STATUS);
        super.onRestoreState(state);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onSaveState(StateWriter state) {
        // The unresolved list is saved only when items are loaded. Otherwise nothing is stored
        // under that key.
        if (items2 != null) {
            // This local list shadows the field, and the field itself is not changed here.
            List unresolvedIds = new LinkedList<>();
            for (ApplicationRecord item : items2) {
                // An item counts as unresolved when isNotState(category) returns false.
                if (!item.isNotState(category)) {
                    unresolvedIds.add(item.getPath());
                }
            }
            state.putList(ControllerStateKey.APPLICATION_AUDIT_UNRESOLVED_ITEMS, unresolvedIds);
        }
        state.writeInt(ControllerStateKey.APPLICATION_AUDIT_CATEGORY, category);
        state.writeBoolean(ControllerStateKey.SHOW_INFO_STATUS, showInfoStatus);
        super.onSaveState(state);
    }

    /**
     * {@inheritDoc}
     */
    public void onItemSelected(CategorizedApplication item) {
        ignoreItem(item);
    }

    public final void checkCategoryError() {
        // Category 256 is the only value that posts the device-admin refresh, both on attach and
        // in refreshIfStale.
        if (category == 256) {
            CommandHelper.fireEvent(EventKeys.refreshActiveDeviceAdminApps);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public PageContentFragment getFragment() {
        return adapter;
    }

    /**
     * Method called when the installed applications change.
     *
     * @param packageNames Changed applications.
     */
    @Handler(declaredIn = AuditChangeKeys.class, key = "INSTALLED_APPLICATIONS_CHANGED")
    public void onInstalledChanged(List<CategorizedApplication> packageNames) {
        // The argument is ignored, and the whole list is queried again.
        refreshItems2();
    }

    /**
     * Method called when package manager removed application.
     *
     * @param uninstalledItems List of uninstalled package items.
     */
    @Handler(declaredIn = AuditChangeKeys.class, key = "INSTALLED_APPLICATIONS_UNINSTALLED")
    public void onUninstalled(List<CategorizedApplication> uninstalledItems) {
        // The argument is ignored, and the whole list is queried again.
        refreshItems2();
    }

    /**
     * Opens settings of the selected application and ignores it in the audit.
     *
     * @param item Forbidden permission app description of app which should be ignored.
     */
    public void ignoreItem(CategorizedApplication item) {
        // Settings open for every selected item, even one already hidden. The steps below run only
        // for an item that is not yet hidden.
        ActivityLauncher.openAppSettings(item.getPath());

        // The selection is cleared at once, so no row stays selected.
        getSelectionAdapter().setSelected(false);
        if (!item.isHidden()) {
            item.setHiddenState(true);
            if (unresolvedIds != null) {
                // Removed from the saved set so that a later refreshItems2 does not flag this item
                // again.
                unresolvedIds.remove(item.getPath());
            }
            adapter.selectItem(item);
            CommandHelper.send(AuditServiceKeys.resolveApplicationPermissions, item.getPath());
        }
    }

    /**
     * Obtain fresh forbidden permission items according to actual display category and initialize Presenter with them.
     */
    public void refreshItems2() {
        // On a null result an empty list is shown but items2 stays null, so onSettingsSaved stores
        // no unresolved list.
        items2 = (List<CategorizedApplication>) CommandHelper.send(AuditServiceKeys.getAuditAppsByPermission, category).getResult();
        if (items2 != null) {
            if (unresolvedIds != null) {
                for (CategorizedApplication item : items2) {
                    if (unresolvedIds.contains(item.getPath())) {
                        // ORs the category flag back into the state of saved unresolved items. For
                        // example, state 0x1 with category 0x100 becomes 0x101.
                        item.setState(item.getState() | category);
                    }
                }
            }
            adapter.setItems(items2);
        } else {
            adapter.setItems(Collections.<CategorizedApplication>emptyList());
        }
    }
}
