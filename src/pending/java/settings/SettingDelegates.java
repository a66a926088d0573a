/*
 * Builds a SettingDelegate for the given repository and key; the owner argument is ignored.
 */
package settings;

import properties.DelegateOwner;
import properties.ReadWriteProperty;

public abstract class SettingDelegates {
    public static final ReadWriteProperty createDelegate(DelegateOwner owner, SettingsRepository repository, SettingKey key) {
        return new SettingDelegate(repository, key);
    }
}
