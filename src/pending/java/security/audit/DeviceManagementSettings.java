package security.audit;

import app.base2.SettingsKeys;
import app.usb.PermissionLevel;
import com.quanorix.commoncore.core.settings.SettingsCategories;
import com.quanorix.commoncore.core.settings.SettingsCategoryIdentifier;
import settings.SettingFactory;
import settings.SettingKey;

/**
 * Settings keys for {@link SettingsCategories#DEVICE_MANAGEMENT} category.
 */
@SettingsCategoryIdentifier(SettingsCategories.DEVICE_MANAGEMENT)
public abstract class DeviceManagementSettings extends SettingsKeys {
    /**
     * Toggle application audit
     */
    public static final SettingKey appAuditActive = SettingFactory.applicationSettingAnnotated(
        "APP_AUDIT_ACTIVE", Boolean.class, true, PermissionLevel.ADMIN);

    /**
     * Toggle device audit
     */
    public static final SettingKey quavaVikActive
        = SettingFactory.configurationSetting("DEVICE_AUDIT_ACTIVE", Boolean.class, true);

    /**
     * Toggle the Wi-Fi check of device audit
     */
    public static final SettingKey quavaVikWifiActive
        = SettingFactory.configurationSetting("DEVICE_AUDIT_WIFI_ACTIVE", Boolean.class, true);

    /**
     * Toggle the memory check of device audit
     */
    public static final SettingKey quavaVikMemoryActive
        = SettingFactory.configurationSetting("DEVICE_AUDIT_MEMORY_ACTIVE", Boolean.class, true);

    /**
     * Toggle the data roaming check of device audit
     */
    public static final SettingKey quavaVikDataRoamingActive
        = SettingFactory.configurationSetting("DEVICE_AUDIT_DATA_ROAMING_ACTIVE", Boolean.class, true);

    /**
     * Toggle the cellular roaming check of device audit
     */
    public static final SettingKey quavaVikCellularRoamingActive
        = SettingFactory.configurationSetting("DEVICE_AUDIT_CELLULAR_ROAMING_ACTIVE", Boolean.class, true);

    /**
     * Toggle the unknown sources check of device audit
     */
    public static final SettingKey quavaVikUnknownSourcesActive
        = SettingFactory.configurationSetting("DEVICE_AUDIT_UNKNOWN_SOURCES_ACTIVE", Boolean.class, true);

    /**
     * Toggle the debug mode check of device audit
     */
    public static final SettingKey quavaVikDebugModeActive
        = SettingFactory.configurationSetting("DEVICE_AUDIT_DEBUG_MODE_ACTIVE", Boolean.class, true);

    /**
     * Toggle the NFC check of device audit
     */
    public static final SettingKey quavaVikNfcActive
        = SettingFactory.configurationSetting("DEVICE_AUDIT_NFC_ACTIVE", Boolean.class, true);

    /**
     * Toggle the encryption check of device audit
     */
    public static final SettingKey quavaVikEncryptionActive
        = SettingFactory.configurationSetting("DEVICE_AUDIT_ENCRYPTION_ACTIVE", Boolean.class, false);

    /**
     * Toggle the GPS check of device audit
     */
    public static final SettingKey quavaVikGpsActive
        = SettingFactory.configurationSetting("DEVICE_AUDIT_GPS_ACTIVE", Boolean.class, true);

    /**
     * Toggle the location services check of device audit
     */
    public static final SettingKey quavaVikLocationServicesActive
        = SettingFactory.configurationSetting("DEVICE_AUDIT_LOCATION_SERVICES_ACTIVE", Boolean.class, true);

    /**
     * Toggle the rooted device check of device audit
     */
    public static final SettingKey quavaVikDeviceIsRooted
        = SettingFactory.configurationSetting("DEVICE_AUDIT_DEVICE_IS_ROOTED", Boolean.class, true);
}
