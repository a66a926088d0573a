/*
 * Checks and stores the user and admin passwords. The user password uses SHA1 under the master
 * password setting. The admin password lives under one of two settings: a PBKDF2 one, which is
 * preferred whenever it is non-empty, or a plain one checked with CRC32. New admin passwords are
 * written as PBKDF2. During an import or export, onSettingChanged records values set for either
 * admin setting. On success, removeOutdatedPasswordSetting deletes the admin variant the import
 * did not set, so one variant remains.
 */
package com.quanorix.commoncore.modules;

import com.quanorix.commoncore.core.helpers.PasswordHelper;
import com.quanorix.commoncore.core.module.modules.PasswordModule;
import com.quanorix.commoncore.core.settings.SettingKey;
import com.quanorix.commontools.common.entities.Password;
import com.quanorix.commontools.common.entities.PasswordHashType;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.settings.ISettingsChangeListener;
import com.quanorix.framework.settings.SettingKeyItem;
import com.quanorix.framework.settings.SettingsChangeType;
import com.quanorix.framework.settings.SettingsProvider;
import com.quanorix.importexportcore.common.GuiEventCode;
import com.quanorix.importexportcore.common.entities.ImportExportOperationStatus;
import com.quanorix.utilities.AccessRight;
import com.quanorix.utilities.StringUtils;

import java.util.HashMap;

public class EndpointPasswordModule extends PasswordModule implements ISettingsChangeListener {

    /**
     * Non-null only while an import or export is IN_PROGRESS; onSettingChanged records values only
     * in that state.
     */
    public ImportExportOperationStatus m_importExportOperationStatus = null;

    /**
     * Admin password values set during the current import or export, keyed by setting. The map is
     * cleared when a new operation starts.
     */
    public HashMap<SettingKeyItem<?>, String> m_updatedPasswordValues = new HashMap<>();

    @Override
    public SettingsProvider getSettingsProvider() {
        return getEnvironment().getProvider(SettingsProvider.class);
    }

    @Override
    public void onInit() {
        // Only these two keys are registered, so m_updatedPasswordValues can hold nothing but
        // admin password values.
        getSettingsProvider().registerSettingsChangeListener(SettingKey.SETTINGS_ADMIN_PASSWORD, this);
        getSettingsProvider().registerSettingsChangeListener(SettingKey.SETTINGS_ADMIN_PASSWORD_PBKDF2, this);
    }

    @Handler(declaredIn = GuiEventCode.class, key = "IMPORT_EXPORT_RESULT")
    private void importExportProcessResult(ImportExportOperationStatus status) {
        if (status == ImportExportOperationStatus.IN_PROGRESS) {
            m_updatedPasswordValues.clear();
            m_importExportOperationStatus = status;
        } else if (status == ImportExportOperationStatus.SUCCESS){
            m_importExportOperationStatus = null;
            removeOutdatedPasswordSetting(m_updatedPasswordValues);
        } else {
            m_importExportOperationStatus = null;
        }
    }

    public final SettingKeyItem<String> getAdminPasswordSettingKey() {
        /*
         * Return pbkdf2 variant of admin password setting key if this setting is stored on device,
         * otherwise return the plain admin password setting key.
         */
        if (!StringUtils.isNullOrEmpty(getSettingsProvider().get(SettingKey.SETTINGS_ADMIN_PASSWORD_PBKDF2))) {
            return SettingKey.SETTINGS_ADMIN_PASSWORD_PBKDF2;
        } else {
            return SettingKey.SETTINGS_ADMIN_PASSWORD;
        }
    }

    @Override
    public PasswordHashType getPasswordHashType(AccessRight accessRight) {
        // Example: USER gives SHA1, and an admin with a non-empty PBKDF2 setting gives PBKDF2.
        // Otherwise the result is CRC32, which matches the key getPasswordSettingKey picks.
        return AccessRight.USER.equals(accessRight) ?
                PasswordHashType.SHA1
                : (getAdminPasswordSettingKey() == SettingKey.SETTINGS_ADMIN_PASSWORD_PBKDF2 ?
                        PasswordHashType.PBKDF2 : PasswordHashType.CRC32);
    }

    @Override
    public SettingKeyItem<String> getPasswordSettingKey(AccessRight accessRight) {
        // Any access right other than USER, including null, maps to the admin key.
        return AccessRight.USER.equals(accessRight) ? SettingKey.SETTINGS_MASTER_PASSWORD : getAdminPasswordSettingKey();
    }

    @Override
    public boolean isAdminPasswordSet() {
        // True if either admin variant holds a non-empty value, whichever one
        // getAdminPasswordSettingKey would pick.
        return !StringUtils.isNullOrEmpty(getSettingsProvider().get(SettingKey.SETTINGS_ADMIN_PASSWORD))
                || !StringUtils.isNullOrEmpty(getSettingsProvider().get(SettingKey.SETTINGS_ADMIN_PASSWORD_PBKDF2));
    }

    @Override
    public boolean isPasswordValid(String password, PasswordHashType passwordHashType, String savedPasswordHash) {
        // PBKDF2 goes through PasswordHelper.comparePBKDF2 with the saved value. Other types hash
        // the input and need an exact string match with the saved hash.
        return passwordHashType == PasswordHashType.PBKDF2 ?
                PasswordHelper.comparePBKDF2(password, savedPasswordHash) :
                PasswordHelper.createPasswordHash(password, passwordHashType).equals(savedPasswordHash);
    }

    @Override
    public void onSettingChanged(SettingKeyItem<?> settingKeyItem, Object obj, SettingsChangeType settingsChangeType) {
        // Save updated settings value only during an import/export operation
        if (settingsChangeType == SettingsChangeType.SET) {
            if (m_importExportOperationStatus != null
                    && m_importExportOperationStatus == ImportExportOperationStatus.IN_PROGRESS) {
                // Keeps only the last value for each key; a later SET of the same key replaces it.
                m_updatedPasswordValues.put(settingKeyItem, (String) obj);
            }
        }
    }

    public final void removeOutdatedPasswordSetting(HashMap<SettingKeyItem<?>, String> values){
        // Example: an import that set only a non-empty plain admin password removes the PBKDF2
        // setting, so getAdminPasswordSettingKey falls back to the plain key. If both were set, or
        // the set value is empty, nothing is removed.
        if(values.containsKey(SettingKey.SETTINGS_ADMIN_PASSWORD)
                && !StringUtils.isNullOrEmpty(values.get(SettingKey.SETTINGS_ADMIN_PASSWORD))
                && !values.containsKey(SettingKey.SETTINGS_ADMIN_PASSWORD_PBKDF2)){
            // Remove pbkdf2 setting
            getSettingsProvider().remove(SettingKey.SETTINGS_ADMIN_PASSWORD_PBKDF2);
        } else if(values.containsKey(SettingKey.SETTINGS_ADMIN_PASSWORD_PBKDF2)
                && !StringUtils.isNullOrEmpty(values.get(SettingKey.SETTINGS_ADMIN_PASSWORD_PBKDF2))
                && !values.containsKey(SettingKey.SETTINGS_ADMIN_PASSWORD)){
            // Remove plain admin password setting
            getSettingsProvider().remove(SettingKey.SETTINGS_ADMIN_PASSWORD);
        }
    }

    @Override
    public void setAdminPassword(Password password) {
        // Writes to the PBKDF2 key, which getAdminPasswordSettingKey then prefers as long as it is
        // non-empty.
        setPassword(password, PasswordHashType.PBKDF2, SettingKey.SETTINGS_ADMIN_PASSWORD_PBKDF2);
    }
}
