/*
 * Keeps, for each requester, the list of SyncProfiles registered as needing permissions, and
 * reports which of them still lack some. Registration commands add or remove a profile depending
 * on isValid, and REGISTRY_CHANGED is sent with the requester only when its list really changes. A
 * granted permission is forwarded as PERMISSIONS_CHANGED so listeners can query the missing
 * profiles again.
 */
package app.security2;

import com.quanorix.framework.commands.Handler;

import app.choice.ResultHolder;
import app.choice.SyncProfile;
import app.choice.VersionedName;
import app.events3.EventKeys;
import app.modules.ModuleHandlers;
import com.quanorix.framework.commands.CommandHelper;
import permissions.PermissionKeys;
import permissions.PermissionRegisterKeys;
import permissions.PermissionRegistryEvents;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PermissionRegistry extends ModuleHandlers {
    /**
     * Maps VersionedName to a list of SyncProfile; a list emptied by removals stays in the map.
     */
    public Map pendingPermissions = new HashMap();

    /**
     * Returns the map's live key view, which still includes requesters whose lists are now empty.
     */
    public Set getRequesters() {
        return pendingPermissions.keySet();
    }

    @Handler(declaredIn = PermissionRegisterKeys.class, key = "PERMISSION_REGISTER_GET_MISSING_PERMISSIONS")
    public List<SyncProfile> getMissingPermissions(VersionedName requester) {
        List<SyncProfile> missing = new ArrayList<>();
        List profiles = (List) pendingPermissions.get(requester);

        if (profiles != null) {
            for (Object obj : profiles) {
                SyncProfile profile = (SyncProfile) obj;
                // A profile counts as missing when the status query for its tags returns a
                // non-empty list; an unknown requester gives an empty result.
                List denied = (List) CommandHelper.send(PermissionKeys.PERMISSION_STATUS_QUERY,
                        profile.getTags()).getResult();
                if (denied.size() > 0) {
                    missing.add(profile);
                }
            }
        }

        return missing;
    }

    @Handler(declaredIn = EventKeys.class, key = "PERMISSION_GRANTED")
    public void onPermissionGranted(String permission) {
        CommandHelper.send(PermissionRegistryEvents.PERMISSIONS_CHANGED);
    }

    @Handler(declaredIn = PermissionRegisterKeys.class, key = "REGISTER_PERMISSION_REGISTER")
    public void onRegisterPermission(ResultHolder result) {
        if (result.isValid()) {
            addPermissionRegistration(result.getHeader(), result.getProfile());
        } else {
            removePermissionRegistration(result.getHeader(), result.getProfile());
        }
    }

    public final void addPermissionRegistration(VersionedName requester, SyncProfile profile) {
        List list = (List) pendingPermissions.get(requester);

        if (list == null) {
            list = new ArrayList();
            pendingPermissions.put(requester, list);
        }

        // A duplicate registration, judged by equals, is ignored and sends no event.
        if (!list.contains(profile)) {
            list.add(profile);
            CommandHelper.send(PermissionRegistryEvents.REGISTRY_CHANGED, requester);
        }
    }

    public final void removePermissionRegistration(VersionedName requester, SyncProfile profile) {
        List list = (List) pendingPermissions.get(requester);

        if (list != null && list.remove(profile)) {
            CommandHelper.send(PermissionRegistryEvents.REGISTRY_CHANGED, requester);
        }
    }
}
