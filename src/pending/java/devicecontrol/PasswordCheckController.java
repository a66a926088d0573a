/*
 * Compares entered passwords with the password values kept in settings and keeps the two admin
 * password keys consistent after an import. A check picks the setting keys for a permission level,
 * derives each key's hash scheme and compares the input with each stored value in turn. An import
 * status handler opens a capture window in which setting-change callbacks record the password
 * values the import writes; on success those values decide which stale admin key to delete. onInit
 * must run before an import for any writes to be seen.
 */
package devicecontrol;

import app.data.FileHashEntry;
import app.data.HashAlgorithm;

import com.quanorix.framework.commands.Handler;

import app.shared2.PasswordHasher;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import passwordprotection.PasswordLockController;

import settings.SettingChange;
import com.quanorix.framework.settings.SettingKeyItem;
import settings.SettingListener;
import com.quanorix.framework.settings.SettingsServiceModule;

import app.core.IntegrityChecker;

import app.settings.transfer.ImportExportKeys;

import com.quanorix.importexportcore.common.entities.ImportExportOperationStatus;

import com.quanorix.commoncore.core.settings.SettingKey;

import app.usb.PermissionLevel;
import com.quanorix.utilities.StringUtils;

import appsettings.AppSettingKeys;

import com.quanorix.logger.loggerv2.Logger;
import com.quanorix.logger.Type;

/**
 * Verifies entered passwords against the stored password settings
 */
public class PasswordCheckController extends IntegrityChecker implements SettingListener {

    /**
     * Non-null only between an IN_PROGRESS import status and the next status, which marks the
     * capture window for onChanged.
     */
    public ImportExportOperationStatus lastImportResult = null;

    /**
     * Maps a setting key to the string value written during the current import; cleared at each
     * IN_PROGRESS and otherwise kept until the next one.
     */
    public HashMap pendingPasswordValues = new HashMap();

    @Override
    public boolean isLocked() {
        // Locked when either admin password form is non-empty, or when the secondary password is
        // both enabled and non-empty; the master password is not considered.
        return !StringUtils.isNullOrEmpty((String) getSettings().get(SettingKey.SETTINGS_ADMIN_PASSWORD))
                || !StringUtils.isNullOrEmpty((String) getSettings().get(SettingKey.SETTINGS_ADMIN_PASSWORD_PBKDF2))
                || ((boolean) getSettings().get(AppSettingKeys.SECONDARY_PASSWORD_ENABLED)
                && !StringUtils.isNullOrEmpty((String) getSettings().get(AppSettingKeys.SECONDARY_PASSWORD)));
    }

    @Override
    public boolean matches(PermissionLevel permission, String input) {
        boolean match = false;
        // Keys are tried in list order and the loop stops at the first match; an empty key list
        // gives false. Example: an admin check with the secondary password enabled and only the
        // CRC32 admin value stored tries SECONDARY_PASSWORD with PBKDF2, then
        // SETTINGS_ADMIN_PASSWORD with CRC32.
        for (SettingKeyItem key : (List<SettingKeyItem>) getPasswordKeysFor(permission)) {
            String targetValue = (String) getSettings().get(key);

            match = requestAccess(input, getHashType(key), targetValue);
            if (match) {
                break;
            }
        }
        return match;
    }

    public final List getPasswordKeysFor(PermissionLevel permission) {
        List<SettingKeyItem> keys = new LinkedList<>();

        // The USER level is checked against the master password only; every other level checks the
        // secondary password first when it is enabled, then the active admin key.
        if (PermissionLevel.USER.equals(permission)) {
            keys.add(SettingKey.SETTINGS_MASTER_PASSWORD);
        } else {
            if ((Boolean) getSettings().get(AppSettingKeys.SECONDARY_PASSWORD_ENABLED)) {
                keys.add(AppSettingKeys.SECONDARY_PASSWORD);
            }
            keys.add(getActivePasswordKey());
        }

        return keys;
    }

    public final SettingKeyItem getActivePasswordKey() {
        // The PBKDF2 admin key wins whenever its value is non-empty, so an older PBKDF2 value
        // would shadow a newer CRC32 one; migratePasswordKeys removes that case after imports.
        return !StringUtils.isNullOrEmpty((String) getSettings().get(SettingKey.SETTINGS_ADMIN_PASSWORD_PBKDF2)) ? SettingKey.SETTINGS_ADMIN_PASSWORD_PBKDF2
                : SettingKey.SETTINGS_ADMIN_PASSWORD;
    }

    public final HashAlgorithm getHashType(SettingKeyItem key) {
        HashAlgorithm hashType = HashAlgorithm.NO_HASH;

        // Keys are compared by identity, so only these exact constants map to a scheme; any other
        // key is logged and left as NO_HASH.
        if (SettingKey.SETTINGS_ADMIN_PASSWORD_PBKDF2 == key || AppSettingKeys.SECONDARY_PASSWORD == key) {
            hashType = HashAlgorithm.PBKDF2;
        } else if (SettingKey.SETTINGS_ADMIN_PASSWORD == key) {
            hashType = HashAlgorithm.CRC32;
        } else if (SettingKey.SETTINGS_MASTER_PASSWORD == key) {
            hashType = HashAlgorithm.SHA1;
        } else {
            Logger.asType(Type.VERBOSE).set("key", key.getName()).log("024419e8a74fcb0506a6f31a75ea9a6102c6647cdafe81f40af4034b2f06e927");
        }
        return hashType;
    }

    @Override
    public boolean isSuspended() {
        return isLocked() || ((PasswordLockController) getService(PasswordLockController.class)).isProtectionEnabled();
    }

    @Override
    public void addObserver(FileHashEntry entry) {
        // Hands the entry to storeChecksum with PBKDF2 and the PBKDF2 admin key as the target.
        storeChecksum(entry, HashAlgorithm.PBKDF2, SettingKey.SETTINGS_ADMIN_PASSWORD_PBKDF2);
    }

    @Override
    public void onInit() {
        // Only these three keys are watched here, so the master password never enters
        // pendingPasswordValues.
        getSettings().addSettingsChangeListener(SettingKey.SETTINGS_ADMIN_PASSWORD, this);
        getSettings().addSettingsChangeListener(SettingKey.SETTINGS_ADMIN_PASSWORD_PBKDF2, this);
        getSettings().addSettingsChangeListener(AppSettingKeys.SECONDARY_PASSWORD, this);
    }

    @Override
    public boolean requestAccess(String password, HashAlgorithm type, String target) {
        // PBKDF2 values are checked with verifyPassword against the stored string; every other
        // scheme hashes the input and needs an exact string match.
        if (type == HashAlgorithm.PBKDF2) {
            return PasswordHasher.verifyPassword(password, target);
        } else {
            return PasswordHasher.hashWithAlgorithm(password, type).equals(target);
        }
    }

    @Handler(declaredIn = ImportExportKeys.class, key = "IMPORT_EXPORT_RESULT")
    private void onImportExportResult(ImportExportOperationStatus result) {
        // IN_PROGRESS must arrive before the import writes settings and a final status after.
        // SUCCESS ends capture and migrates; any other status ends capture without migrating and
        // leaves the captured values until the next IN_PROGRESS.
        if (result == ImportExportOperationStatus.IN_PROGRESS) {
            pendingPasswordValues.clear();
            lastImportResult = result;
        } else if (result == ImportExportOperationStatus.SUCCESS) {
            lastImportResult = null;
            migratePasswordKeys(pendingPasswordValues);
        } else {
            lastImportResult = null;
        }
    }

    @Override
    public void onChanged(SettingKeyItem key, Object value, SettingChange change) {
        // Only SET changes made while an import is in progress are recorded, and a later write to
        // the same key overwrites the earlier captured value.
        if (change == SettingChange.SET && lastImportResult != null && lastImportResult == ImportExportOperationStatus.IN_PROGRESS) {
            pendingPasswordValues.put(key, (String) value);
        }
    }

    /**
     * Removes the other admin password setting when only one of them was imported
     */
    public final void migratePasswordKeys(HashMap values) {
        // Example: an import writes a non-blank SETTINGS_ADMIN_PASSWORD and no PBKDF2 value, so
        // the old PBKDF2 key is removed and getActivePasswordKey falls back to the imported CRC32
        // one. When both keys were imported nothing is removed, and a blank value counts as not
        // imported.
        if (values.containsKey(SettingKey.SETTINGS_ADMIN_PASSWORD) && !StringUtils
                .isBlank((String) values.get(SettingKey.SETTINGS_ADMIN_PASSWORD))) {

            if (!values.containsKey(SettingKey.SETTINGS_ADMIN_PASSWORD_PBKDF2)) {
                getSettings().removeSettingsKey(SettingKey.SETTINGS_ADMIN_PASSWORD_PBKDF2);
            }
        } else if (values.containsKey(SettingKey.SETTINGS_ADMIN_PASSWORD_PBKDF2) && !StringUtils
                .isBlank((String) values.get(SettingKey.SETTINGS_ADMIN_PASSWORD_PBKDF2))) {

            if (!values.containsKey(SettingKey.SETTINGS_ADMIN_PASSWORD)) {
                getSettings().removeSettingsKey(SettingKey.SETTINGS_ADMIN_PASSWORD);
            }
        }
    }

    public SettingsServiceModule getSettings() {
        // Looks up the settings service on every call rather than caching it.
        return (SettingsServiceModule) getService(SettingsServiceModule.class);
    }
}
