/*
 * Reads the device UUID stored in settings under DEVICE_UUID, and creates it on first use.
 */
package app.auth;

import app.devicecode2.DeviceUuid;
import keys.SettingKeys;
import com.quanorix.framework.settings.SettingsServiceModule;

public final class IdentityStore {
    public final SettingsServiceModule preferences;

    public IdentityStore(SettingsServiceModule preferences) {
        this.preferences = preferences;
    }

    public DeviceUuid readStoredId() {
        return new DeviceUuid((String) this.preferences.get(SettingKeys.DEVICE_UUID));
    }

    public DeviceUuid getOrCreateId() {
        DeviceUuid id = readStoredId();
        // An empty stored value means no id exists yet, so a new one is generated and written
        // back; later calls then read that same id instead of generating another.
        if (id.getValue().isEmpty()) {
            id = DeviceUuid.COMPANION.generate();
            preferences.write(SettingKeys.DEVICE_UUID, id.getValue());
        }
        return id;
    }
}
