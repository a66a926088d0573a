/*
 * Holds the shared logic of a permission screen. It keeps an Entitlement of permission groups,
 * derives the required permission names through PermissionQueries commands, and shows in a
 * PermissionGroupListFragment only the groups whose tags include a required name. Subclasses
 * decide how permissions are requested from the system, what isPermissionGranted tests, and what
 * happens when no group matches. updatePermissionGroups must run before the has- checks and
 * findRequiredGroups, because they all read requiredPermissions; updateContent performs that
 * refresh first.
 */
package app.permissions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import app.base3.BaseController;
import app.base3.MenuItem;
import app.base3.MenuItemFactory;
import app.choice.Entitlement;
import app.choice.SyncProfile;
import app.choice.VersionedName;
import app.events3.EventKeys;
import com.quanorix.commongui.androidapi.SystemSettingsGUI;
import app.resid.ResourceIds;
import com.quanorix.framework.environment.IEnvironmentInjector;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.android.BuildInfo;
import queries.PermissionQueries;

public abstract class PermissionBaseFragment extends BaseController implements IEnvironmentInjector {
    /**
     * onItemSelected compares against this item's resolved id to start the permission request.
     */
    public static MenuItem requestCodeProvider = MenuItemFactory.createItem(0, ResourceIds.permissionActionLabel);

    public List requiredPermissions = new ArrayList<>();

    /**
     * The item list starts empty, so findRequiredGroups returns nothing until setPermissionGroups
     * is called.
     */
    public Entitlement permissionGroups = new Entitlement(new VersionedName(0), Collections.EMPTY_LIST);

    public PermissionGroupListFragment contentFragment = new PermissionGroupListFragment();

    public void setPermissionGroups(Entitlement permissionGroups) {
        this.permissionGroups = permissionGroups;
    }

    public Entitlement getPermissionGroups() {
        return this.permissionGroups;
    }

    @Override
    public void onItemSelected(int resourceId) {
        // Any other id is ignored here.
        if (resourceId == requestCodeProvider.getResolvedId()) {
            requestMissingPermissions();
        }
    }

    public void updateViewState() {
        // A header severity of zero hides the counter; any other value is shown as the counter's
        // text resource.
        if (this.permissionGroups.getHeaderSeverity() != 0) {
            this.contentFragment.setCounterText(this.permissionGroups.getHeaderSeverity());
        } else {
            this.contentFragment.hideCounter();
        }

        // The empty-text message appears only when the header revision is non-zero and the
        // entitlement is enabled.
        if (this.permissionGroups.getHeaderRevision() != 0 && this.permissionGroups.isEnabled()) {
            this.contentFragment.showEmptyText(this.permissionGroups.getHeaderRevision());
        }

        updateContent();
        this.contentFragment.setClickListener(this);
    }

    public void refresh() {
        updateContent();
    }

    @Override
    public PermissionGroupListFragment getPresenter() {
        return this.contentFragment;
    }

    public abstract void requestPermissionsFromSystem(String[] permissions, int requestId);

    public abstract void showEmptyState();

    /**
     * When no group matches, showEmptyState runs instead of setGroups, so the previously shown
     * list is left unchanged.
     */
    public void updateContent() {
        updatePermissionGroups();
        List list = findRequiredGroups();
        if (list.size() > 0) {
            this.contentFragment.setGroups(list);
        } else {
            showEmptyState();
        }

    }

    public void updatePermissionGroups() {
        // The tags of all items are merged into one list, and the result of the requiredFilter
        // command on that list replaces requiredPermissions.
        List tmp = SyncProfile.mergeTags(this.permissionGroups.getItems());
        this.requiredPermissions = (List) CommandHelper.send(PermissionQueries.requiredFilter, tmp).getResult();
    }

    public abstract boolean isPermissionGranted(String permission);

    public boolean hasRequiredPermissions() {
        return requiredPermissions.size() > 0;
    }

    public boolean hasMissingPermissions() {
        // Only the names returned by deniedFilter are checked. The method returns true at the
        // first one that fails isPermissionGranted, and false when that result is empty.
        for (String permission : (Collection<String>) CommandHelper.send(PermissionQueries.deniedFilter, requiredPermissions).getResult()) {
            if (!isPermissionGranted(permission)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true at the first required name that passes isPermissionGranted, and false for an
     * empty list.
     */
    public boolean hasAnyGranted() {
        boolean containsAutoDeniedPermission = false;
        for (String permission : (List<String>) requiredPermissions) {
            if (isPermissionGranted(permission)) {
                containsAutoDeniedPermission = true;
                break;
            }
        }

        return containsAutoDeniedPermission;
    }

    public void setLoadingVisible(boolean status) {
        this.contentFragment.setLoadingVisible(status);
    }

    public void requestMissingPermissions() {
        // With no missing permissions, the required ones are requested from the system with
        // request id 10. Otherwise the app details settings screen opens and an event carries the
        // required list.
        if (!hasMissingPermissions()) {
            String[] permissionsArray;
            // This is a copy, so the removal below leaves requiredPermissions untouched.
            List tmp = new ArrayList(this.requiredPermissions);
            // Background location is left out when other permissions are requested too.
            if (tmp.size() > 1) {
                tmp.remove("android.permission.ACCESS_BACKGROUND_LOCATION");
            }

            permissionsArray = (String[]) tmp.toArray(new String[tmp.size()]);
            requestPermissionsFromSystem(permissionsArray, 10);
        } else {
            SystemSettingsGUI.navigateToApplicationDetailsScreen(BuildInfo.getPackageName());
            CommandHelper.fireEvent(EventKeys.permissionsFromSettingsRequested, this.requiredPermissions);
        }

    }

    public final List findRequiredGroups() {
        // Order follows the entitlement's items, and each group is added at most once because the
        // inner loop stops at its first matching tag. For example, groups A [x, y] and B [z] with
        // required [y] give [A].
        List filteredGroups = new ArrayList(this.permissionGroups.getItems().size());

        for (SyncProfile group : (List<SyncProfile>) this.permissionGroups.getItems()) {
            for (String permission : (List<String>) group.getTags()) {
                if (this.requiredPermissions.contains(permission)) {
                    filteredGroups.add(group);
                    break;
                }
            }
        }

        return filteredGroups;
    }
}
