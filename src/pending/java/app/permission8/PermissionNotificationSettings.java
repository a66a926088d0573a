/*
 * Keeps a per-permission switch, stored through SettingsFacade, that decides whether a missing
 * permission group stays in the missing list. The constructor maps permission strings to setting
 * keys. Command handlers flip a key and broadcast PermissionRegisterEvents.UPDATED, and the query
 * handler reads it. The overrides of the inherited registry drop missing groups whose switch is
 * off and swap each registered profile for its matching group from PermissionGroups.
 * getAllMissingPermissions merges the filtered results of every requester.
 */
package app.permission8;

import android.os.Build;

import app.base2.SettingsKeys;
import app.choice.ResultHolder;
import app.choice.SyncProfile;
import app.choice.VersionedName;
import app.dispatch2.TypedKey;
import app.security2.PermissionRegistry;

import com.quanorix.framework.commands.Handler;

import com.quanorix.framework.commands.CommandHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import permissionapi.PermissionQueries;
import permissionregister.PermissionRegisterEvents;
import settings.SettingKey;
import settings.SettingsFacade;

public class PermissionNotificationSettings extends PermissionRegistry implements TypedKey {

    /**
     * Several permissions share one key, so toggling any phone permission, for example CALL_PHONE,
     * also changes the result for READ_PHONE_STATE and MODIFY_PHONE_STATE.
     */
    public Map settingsByPermission;

    public PermissionNotificationSettings() {
        this.settingsByPermission = new HashMap<>();
        settingsByPermission.put("android.permission.BIND_ACCESSIBILITY_SERVICE", SettingsKeys.PERMISSION_NOTIFICATION_ACCESSIBILITY);
        settingsByPermission.put("android.permission.READ_CONTACTS", SettingsKeys.PERMISSION_NOTIFICATION_CONTACTS);
        settingsByPermission.put("android.permission.ACCESS_FINE_LOCATION", SettingsKeys.PERMISSION_NOTIFICATION_LOCATION);
        settingsByPermission.put("android.permission.READ_PHONE_STATE", SettingsKeys.PERMISSION_NOTIFICATION_PHONE);
        settingsByPermission.put("android.permission.MODIFY_PHONE_STATE", SettingsKeys.PERMISSION_NOTIFICATION_PHONE);
        settingsByPermission.put("android.permission.CALL_PHONE", SettingsKeys.PERMISSION_NOTIFICATION_PHONE);
        settingsByPermission.put("android.permission.READ_EXTERNAL_STORAGE", SettingsKeys.PERMISSION_NOTIFICATION_STORAGE);
        settingsByPermission.put("android.permission.WRITE_EXTERNAL_STORAGE", SettingsKeys.PERMISSION_NOTIFICATION_STORAGE);
        // MANAGE_EXTERNAL_STORAGE is mapped only on API 30 and above; below that it has no key and
        // counts as enabled.
        if (Build.VERSION.SDK_INT >= 30) {
            settingsByPermission.put("android.permission.MANAGE_EXTERNAL_STORAGE", SettingsKeys.PERMISSION_NOTIFICATION_STORAGE);
        }
    }

    @Handler(declaredIn = PermissionQueries.class, key = "SET_PERMISSION_NOTIFICATION_DISABLED")
    private void onNotificationDisabled(String permission) {
        setNotificationEnabled(permission, false);
    }

    @Handler(declaredIn = PermissionQueries.class, key = "SET_PERMISSION_NOTIFICATION_ENABLED")
    private void onNotificationEnabled(String permission) {
        setNotificationEnabled(permission, true);
    }

    /**
     * Permissions without a key are ignored silently: nothing is stored and no UPDATED event is
     * sent.
     */
    private void setNotificationEnabled(String permission, boolean enabled) {
        SettingKey settingKey = (SettingKey) settingsByPermission.get(permission);
        if (settingKey != null) {
            SettingsFacade.set(settingKey, enabled);
            CommandHelper.send(PermissionRegisterEvents.UPDATED);
        }
    }

    @Override
    public Class getTargetClass() {
        return PermissionNotificationSettings.class;
    }

    @Override
    public List getMissingPermissions(VersionedName requester) {
        // The inherited list is filtered in place through the iterator, which avoids a
        // ConcurrentModificationException; a null result is passed through unchanged.
        List missingPermissions = super.getMissingPermissions(requester);

        if (missingPermissions != null) {
            Iterator iterator = missingPermissions.iterator();
            while (iterator.hasNext()) {
                SyncProfile permission = (SyncProfile) iterator.next();
                if (!isGroupNotificationEnabled(permission)) {
                    iterator.remove();
                }
            }
        }

        return missingPermissions;
    }

    @Override
    public void onRegisterPermission(ResultHolder resultHolder) {
        // If no group shares a tag with the profile, the original holder is registered as is.
        // Otherwise the header and validity are kept and only the profile is swapped.
        SyncProfile matchingGroup = PermissionGroups.findMatchingGroup(resultHolder.getProfile());
        if (matchingGroup != null) {
            resultHolder = new ResultHolder(resultHolder.getHeader(), matchingGroup, resultHolder.isValid());
        }
        super.onRegisterPermission(resultHolder);
    }

    @Handler(declaredIn = PermissionQueries.class, key = "PERMISSION_REGISTER_GET_ALL_MISSING_PERMISSIONS")
    public List<SyncProfile> getAllMissingPermissions() {
        List allMissingPermissions = new ArrayList<>();

        for (VersionedName requester : (Iterable<VersionedName>) getRequesters()) {
            for (SyncProfile permission : (List<SyncProfile>) getMissingPermissions(requester)) {
                if (!allMissingPermissions.contains(permission)) {
                    allMissingPermissions.add(permission);
                }
            }
        }

        return allMissingPermissions;
    }

    @Handler(declaredIn = PermissionQueries.class, key = "IS_PERMISSION_NOTIFICATION_ENABLED")
    public boolean isNotificationEnabled(String permission) {
        SettingKey settingKey = (SettingKey) settingsByPermission.get(permission);
        // Unmapped permissions always count as enabled; mapped ones return the stored Boolean.
        return settingKey == null || (Boolean) SettingsFacade.get(settingKey);
    }

    /**
     * A group with no tags counts as enabled, and one disabled tag is enough to return false; for
     * example, storage on API 29 returns false when the storage switch is off.
     */
    public final boolean isGroupNotificationEnabled(SyncProfile group) {
        for (String tag : (List<String>) group.getTags()) {
            if (!isNotificationEnabled(tag)) {
                return false;
            }
        }
        return true;
    }
}
