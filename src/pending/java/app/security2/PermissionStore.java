/*
 * Caches two persisted settings lists in memory: permissions rejected in the past, as a set of
 * strings, and rejection counts for optional permissions, as a map from permission to
 * CountedValue. The constructor loads both, and each mutator writes the setting and the in-memory
 * copy together so they stay in step. An optional request is allowed until its count reaches 3.
 */
package app.security2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.base2.SettingsKeys;
import app.choice.CountedValue;
import app.viewmodel.ViewModelFactoryDelegate;
import settings.ListItemValue;
import settings.SettingsBridge;
import settings.SettingsFacade;

public class PermissionStore implements ViewModelFactoryDelegate {
    public Set rejectedPermissions = new HashSet();
    public Map optionalPermissions = new HashMap();

    public PermissionStore() {
        this.load();
    }

    /**
     * The contains check keeps the persisted list free of duplicates; acceptPermission leaves this
     * set alone, so a later grant does not remove the entry.
     */
    public void rejectPermission(String permission) {
        if (!rejectedPermissions.contains(permission)) {
            SettingsFacade.addListItem(SettingsKeys.PERMISSIONS_REJECTED_IN_PAST,
                    new ListItemValue(permission));
            rejectedPermissions.add(permission);
        }
    }

    /**
     * Returns the live set, not a copy.
     */
    public Set getRejectedPermissions() {
        return rejectedPermissions;
    }

    public final void load() {
        List rejectedList = SettingsFacade.getList(SettingsKeys.PERMISSIONS_REJECTED_IN_PAST);

        for (Object obj : rejectedList) {
            ListItemValue item = (ListItemValue) obj;
            rejectedPermissions.add(item.getText());
        }

        List optionalList = SettingsFacade.getList(SettingsKeys.OPTIONAL_PERMISSIONS_REJECT_COUNTS);

        for (Object obj : optionalList) {
            CountedValue counted = (CountedValue) obj;
            optionalPermissions.put(counted.getValue(), counted);
        }

    }

    public boolean isRequestEnabled(String permission) {
        CountedValue counted = (CountedValue) optionalPermissions.get(permission);
        // No record means never rejected, so the request is enabled; counts 0 to 2 allow it, 3 or
        // more block it.
        return counted == null || counted.getCount() < 3;
    }

    public void acceptPermission(String permission) {
        CountedValue counted = (CountedValue) optionalPermissions.get(permission);
        // Dropping the record after a grant restarts the count if the permission is rejected again
        // later.
        if (counted != null) {
            ((SettingsBridge) this.create(SettingsBridge.class))
                    .remove(SettingsKeys.OPTIONAL_PERMISSIONS_REJECT_COUNTS, counted);
            optionalPermissions.remove(permission);
        }

    }

    public void recordOptionalRejection(String permission) {
        CountedValue counted = (CountedValue) optionalPermissions.get(permission);
        // An existing record is incremented and updated in settings; a first rejection adds a new
        // record to both the map and settings.
        if (counted != null) {
            counted.increment();
            ((SettingsBridge) this.create(SettingsBridge.class))
                    .update(SettingsKeys.OPTIONAL_PERMISSIONS_REJECT_COUNTS, counted);
        } else {
            counted = new CountedValue(permission);
            optionalPermissions.put(permission, counted);
            ((SettingsBridge) this.create(SettingsBridge.class))
                    .add(SettingsKeys.OPTIONAL_PERMISSIONS_REJECT_COUNTS, counted);
        }

    }
}
