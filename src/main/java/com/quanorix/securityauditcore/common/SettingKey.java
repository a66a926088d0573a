package com.quanorix.securityauditcore.common;

import com.quanorix.commoncore.core.settings.SettingsCategories;
import com.quanorix.commoncore.core.settings.SettingsCategoryIdentifier;
import com.quanorix.framework.settings.SettingKeyBase;
import com.quanorix.framework.settings.SettingKeyItem;
import com.quanorix.utilities.AccessRight;

/**
 * Defines settings to be used in security audit module.
 */
@SettingsCategoryIdentifier(SettingsCategories.DEVICE_MANAGEMENT)
public class SettingKey extends com.quanorix.commoncore.core.settings.SettingKey {
	// ------------------------------Application Audit------------------------------

	public static final SettingKeyItem<Boolean> APP_AUDIT_ACTIVE = SettingKeyBase.initApplicationSetting("APP_AUDIT_ACTIVE", Boolean.class, Boolean.TRUE, AccessRight.ADMIN);

	// ------------------------------Device Audit------------------------------


	/**
	 * Set to {@code false} if device audit should be inactive.
	 */
	public static final SettingKeyItem<Boolean> DEVICE_AUDIT_ACTIVE = SettingKeyBase.initConfigSetting("DEVICE_AUDIT_ACTIVE", Boolean.class, Boolean.TRUE);

	/**
	 * Set to {@code true} to activate WiFi feature.
	 */
	public static final SettingKeyItem<Boolean> DEVICE_AUDIT_WIFI_ACTIVE = SettingKeyBase.initConfigSetting("DEVICE_AUDIT_WIFI_ACTIVE", Boolean.class, Boolean.TRUE);

	/**
	 * Set to {@code true} to activate Memory feature.
	 */
	public static final SettingKeyItem<Boolean> DEVICE_AUDIT_MEMORY_ACTIVE = SettingKeyBase.initConfigSetting("DEVICE_AUDIT_MEMORY_ACTIVE", Boolean.class, Boolean.TRUE);


	/**
	 * Set to {@code true} to activate Data Roaming feature.
	 */
	public static final SettingKeyItem<Boolean> DEVICE_AUDIT_DATA_ROAMING_ACTIVE = SettingKeyBase.initConfigSetting("DEVICE_AUDIT_DATA_ROAMING_ACTIVE", Boolean.class, Boolean.TRUE);

	/**
	 * Set to {@code true} to activate Cellular Data Roaming feature.
	 */
	public static final SettingKeyItem<Boolean> DEVICE_AUDIT_CELLULAR_ROAMING_ACTIVE = SettingKeyBase.initConfigSetting("DEVICE_AUDIT_CELLULAR_ROAMING_ACTIVE", Boolean.class, Boolean.TRUE);

	/**
	 * Set to {@code true} to activate Unknown Sources feature.
	 */
	public static final SettingKeyItem<Boolean> DEVICE_AUDIT_UNKNOWN_SOURCES_ACTIVE = SettingKeyBase.initConfigSetting("DEVICE_AUDIT_UNKNOWN_SOURCES_ACTIVE", Boolean.class, Boolean.TRUE);

	/**
	 * Set to {@code true} to activate Debugging feature.
	 */
	public static final SettingKeyItem<Boolean> DEVICE_AUDIT_DEBUG_MODE_ACTIVE = SettingKeyBase.initConfigSetting("DEVICE_AUDIT_DEBUG_MODE_ACTIVE", Boolean.class, Boolean.TRUE);

	/**
	 * Set to {@code true} to activate NFC feature.
	 */
	public static final SettingKeyItem<Boolean> DEVICE_AUDIT_NFC_ACTIVE = SettingKeyBase.initConfigSetting("DEVICE_AUDIT_NFC_ACTIVE", Boolean.class, Boolean.TRUE);

	/**
	 * Set to {@code true} to activate Encryption feature.
	 */
	public static final SettingKeyItem<Boolean> DEVICE_AUDIT_ENCRYPTION_ACTIVE = SettingKeyBase.initConfigSetting("DEVICE_AUDIT_ENCRYPTION_ACTIVE", Boolean.class, Boolean.FALSE);

	/**
	 * Set to {@code true} to activate GPS feature.
	 */
	public static final SettingKeyItem<Boolean> DEVICE_AUDIT_GPS_ACTIVE = SettingKeyBase.initConfigSetting("DEVICE_AUDIT_GPS_ACTIVE", Boolean.class, Boolean.TRUE);

	/**
	 * Set to {@code true} to activate Location Services feature.
	 */
	public static final SettingKeyItem<Boolean> DEVICE_AUDIT_LOCATION_SERVICES_ACTIVE = SettingKeyBase.initConfigSetting("DEVICE_AUDIT_LOCATION_SERVICES_ACTIVE", Boolean.class, Boolean.TRUE);

	/**
	 * Set to {@code true} to activate Device is rooted feature.
	 */
	public static final SettingKeyItem<Boolean> DEVICE_AUDIT_DEVICE_IS_ROOTED = SettingKeyBase.initConfigSetting("DEVICE_AUDIT_DEVICE_IS_ROOTED", Boolean.class, Boolean.TRUE);
}
