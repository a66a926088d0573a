/*
 * Stores and checks two passwords as hashes in settings: the admin password hashed with CRC32 and
 * the master password with SHA1. Access levels map to a setting key and a hash type in matching
 * pairs. USER maps to the master password and any other level to the admin password, so a check
 * uses the same hash type the setter wrote.
 */
package com.quanorix.commoncore.core.module.modules;

import com.quanorix.commoncore.core.helpers.PasswordHelper;
import com.quanorix.commoncore.core.module.ModuleBase;
import com.quanorix.commoncore.core.settings.SettingKey;
import com.quanorix.commontools.common.entities.Password;
import com.quanorix.commontools.common.entities.PasswordHashType;
import com.quanorix.framework.modules.IDirectAccessModule;
import com.quanorix.framework.settings.SettingKeyItem;
import com.quanorix.framework.settings.SettingsProvider;
import com.quanorix.utilities.AccessRight;
import com.quanorix.utilities.StringUtils;

public class PasswordModule extends ModuleBase implements IPasswordAccess {

	public PasswordModule() {
		super();
	}

	@Override
	public void setAdminPassword(Password password) {
		setPassword(password, PasswordHashType.CRC32, SettingKey.SETTINGS_ADMIN_PASSWORD);
	}

	@Override
	public void setMasterPassword(Password password) {
		setPassword(password, PasswordHashType.SHA1, SettingKey.SETTINGS_MASTER_PASSWORD);
	}

	@Override
	public SettingsProvider getSettingsProvider() {
		return getEnvironment().getProvider(SettingsProvider.class);
	}

	@Override
	public Class<? extends IDirectAccessModule> getAccessApi() {
		return IPasswordAccess.class;
	}

	@Override
	public boolean isAdminPasswordSet() {
		// An empty stored value means no password is set; clearMasterPassword writes exactly that.
		String passwordValue = getSettingsProvider().get(SettingKey.SETTINGS_ADMIN_PASSWORD);
		return !StringUtils.isNullOrEmpty(passwordValue);
	}

	@Override
	public boolean isMasterPasswordSet() {
		String passwordValue = getSettingsProvider().get(SettingKey.SETTINGS_MASTER_PASSWORD);
		return !StringUtils.isNullOrEmpty(passwordValue);
	}

	@Override
	public boolean isPasswordValid(AccessRight level, String valueToCompare) {
		SettingKeyItem<String> keyItem = getPasswordSettingKey(level);
		String settingValue = getSettingsProvider().get(keyItem);
		return isPasswordValid(valueToCompare, getPasswordHashType(level), settingValue);
	}

	@Override
	public boolean isPasswordValid(String valueToCompare, PasswordHashType hashType, String settingValue) {
		// Hashes the candidate with the given type and compares the result with the stored hash
		// string.
		return PasswordHelper.createPasswordHash(valueToCompare, hashType).equals(settingValue);
	}

	@Override
	public void clearMasterPassword() {
		getSettingsProvider().set(SettingKey.SETTINGS_MASTER_PASSWORD, "");
	}

	public PasswordHashType getPasswordHashType(AccessRight level) {
		// Must stay paired with getPasswordSettingKey: USER reads the master key, which
		// setMasterPassword writes with SHA1.
		if (AccessRight.USER.equals(level)) {
			return PasswordHashType.SHA1;
		}

		return PasswordHashType.CRC32;
	}

	public void setPassword(Password password, PasswordHashType hashType, SettingKeyItem<String> settingKey) {
		String pwdHash;
		// Only the hash is written, under the given key, replacing any earlier value.
		pwdHash = PasswordHelper.createPasswordHash(password, hashType);
		getSettingsProvider().set(settingKey, pwdHash);
	}

	public SettingKeyItem<String> getPasswordSettingKey(AccessRight level) {
		if (AccessRight.USER.equals(level)) {
			return SettingKey.SETTINGS_MASTER_PASSWORD;
		}

		return SettingKey.SETTINGS_ADMIN_PASSWORD;
	}

}
