/*
 * Stores and checks credential hashes in SettingsBridge under two settings: the admin password,
 * hashed with CRC32, and the master password, hashed with SHA1. addObserver and removeObserver
 * hash a FileHashEntry into one of them. matches picks the setting and algorithm from the
 * PermissionLevel and compares a fresh hash of the given input. The lock and active checks only
 * test whether a setting is non-empty.
 */
package app.core;

import app.base2.SettingsKeys;
import app.data.FileHashEntry;
import app.data.HashAlgorithm;
import app.shared2.PasswordHasher;
import app.usb.PermissionLevel;
import com.quanorix.utilities.StringUtils;

import featuremodules.BaseModule;

import settings.SettingKey;
import settings.SettingsBridge;

public class IntegrityChecker extends BaseModule implements PrivacyLockController {

    @Override
    public boolean isLocked() {
        // Locked whenever the admin-password setting holds a non-empty string; isSuspended returns
        // the same answer.
        return !StringUtils.isNullOrEmpty((String) getValueStore().get(SettingsKeys.SETTINGS_ADMIN_PASSWORD));
    }

    @Override
    public SettingsBridge getValueStore() {
        return (SettingsBridge) services().getService(SettingsBridge.class);
    }

    @Override
    public void addObserver(FileHashEntry item) {
        storeChecksum(item,HashAlgorithm.CRC32, SettingsKeys.SETTINGS_ADMIN_PASSWORD);
    }

    @Override
    public boolean isActive() {
        // Active whenever the master-password setting holds a non-empty string.
        return !StringUtils.isNullOrEmpty((String) getValueStore().get(SettingsKeys.SETTINGS_MASTER_PASSWORD));
    }

    @Override
    public boolean requestAccess(String salt, HashAlgorithm alg, String stored) {
        String crc = PasswordHasher.hashWithAlgorithm(salt, alg);
        return crc.equals(stored);
    }

    @Override
    public boolean isSuspended() {
        return isLocked();
    }

    @Override
    public boolean matches(PermissionLevel level, String salt) {
        SettingKey key = getChecksumSetting(level);
        String stored = (String) getValueStore().get(key);
        HashAlgorithm alg = getHashAlgorithm(level);
        return requestAccess(salt, alg, stored);
    }

    public HashAlgorithm getHashAlgorithm(PermissionLevel element) {
        // Only USER maps to SHA1 and the master-password setting. Every other level, and null,
        // maps to CRC32 and the admin-password setting, matching what addObserver and
        // removeObserver write.
        if (PermissionLevel.USER.equals(element)) {
            return HashAlgorithm.SHA1;
        }
        return HashAlgorithm.CRC32;
    }

    public SettingKey getChecksumSetting(PermissionLevel element) {
        if (PermissionLevel.USER.equals(element)) {
            return SettingsKeys.SETTINGS_MASTER_PASSWORD;
        }
        return SettingsKeys.SETTINGS_ADMIN_PASSWORD;
    }

    public void storeChecksum(FileHashEntry item, HashAlgorithm digest, SettingKey location) {
        String record = PasswordHasher.hashCredential(item, digest);
        getValueStore().set(location, record);
    }

    @Override
    public void removeObserver(FileHashEntry item) {
        storeChecksum(item, HashAlgorithm.SHA1, SettingsKeys.SETTINGS_MASTER_PASSWORD);
    }

    @Override
    public void refresh() {
        // Overwrites the master password with an empty string, the emptiness that isActive tests
        // for.
        getValueStore().set(SettingsKeys.SETTINGS_MASTER_PASSWORD, "");
    }

    @Override
    public Class getTargetClass() {
        return PrivacyLockController.class;
    }

}
