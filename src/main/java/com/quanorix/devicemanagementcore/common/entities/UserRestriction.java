/*
 * Lists user restrictions. Each pairs the string value of the same-named android.os.UserManager
 * restriction with a Boolean setting key and the lowest API level it needs. Entries without an
 * explicit level default to LOLLIPOP through the two-argument constructor, while a few name M or N
 * instead. The enum only stores these values; it makes no API-level check itself.
 */
package com.quanorix.devicemanagementcore.common.entities;

import android.os.Build;

import com.quanorix.devicemanagementcore.core.settings.SettingKey;
import com.quanorix.framework.settings.SettingKeyItem;

public enum UserRestriction {

    /**
     * No level is given here, so this entry takes the LOLLIPOP default.
     */
    DISALLOW_INSTALL_APPS("no_install_apps", SettingKey.USER_RESTRICTION_DISALLOW_INSTALL_APPS),
    DISALLOW_INSTALL_UNKNOWN_SOURCES("no_install_unknown_sources", SettingKey.USER_RESTRICTION_DISALLOW_INSTALL_UNKNOWN_SOURCES),
    DISALLOW_UNINSTALL_APPS("no_uninstall_apps", SettingKey.USER_RESTRICTION_DISALLOW_UNINSTALL_APPS),
    DISALLOW_USB_FILE_TRANSFER("no_usb_file_transfer", SettingKey.USER_RESTRICTION_DISALLOW_USB_FILE_TRANSFER),
    DISALLOW_DEBUGGING_FEATURES("no_debugging_features", SettingKey.USER_RESTRICTION_DISALLOW_DEBUGGING_FEATURES),
    DISALLOW_MOUNT_PHYSICAL_MEDIA("no_physical_media", SettingKey.USER_RESTRICTION_DISALLOW_MOUNT_PHYSICAL_MEDIA),
    DISALLOW_OUTGOING_BEAM("no_outgoing_beam", SettingKey.USER_RESTRICTION_DISALLOW_OUTGOING_BEAM),
    DISALLOW_FACTORY_RESET("no_factory_reset", SettingKey.USER_RESTRICTION_DISALLOW_FACTORY_RESET),
    /**
     * Requires API level M, passed through the three-argument constructor.
     */
    DISALLOW_SAFE_BOOT("no_safe_boot", SettingKey.USER_RESTRICTION_DISALLOW_SAFE_BOOT, Build.VERSION_CODES.M),
    DISALLOW_ADD_USER("no_add_user", SettingKey.USER_RESTRICTION_DISALLOW_ADD_USER),
    DISALLOW_MODIFY_ACCOUNTS("no_modify_accounts", SettingKey.USER_RESTRICTION_DISALLOW_ADD_USER),
    DISALLOW_CONFIG_MOBILE_NETWORKS("no_config_mobile_networks", SettingKey.USER_RESTRICTION_DISALLOW_CONFIG_MOBILE_NETWORKS),
    DISALLOW_CONFIG_TETHERING("no_config_tethering", SettingKey.USER_RESTRICTION_DISALLOW_CONFIG_TETHERING),
    /**
     * Data roaming, wallpaper and user-icon restrictions each require API level N.
     */
    DISALLOW_DATA_ROAMING("no_data_roaming", SettingKey.USER_RESTRICTION_DISALLOW_DATA_ROAMING, Build.VERSION_CODES.N),
    DISALLOW_OUTGOING_CALLS("no_outgoing_calls", SettingKey.USER_RESTRICTION_DISALLOW_OUTGOING_CALLS),
    DISALLOW_SMS("no_sms", SettingKey.USER_RESTRICTION_DISALLOW_SMS),
    DISALLOW_NETWORK_RESET("no_network_reset", SettingKey.USER_RESTRICTION_DISALLOW_NETWORK_RESET),
    DISALLOW_CONFIG_WIFI("no_config_wifi", SettingKey.USER_RESTRICTION_DISALLOW_CONFIG_WIFI),
    DISALLOW_CONFIG_VPN("no_config_vpn", SettingKey.USER_RESTRICTION_DISALLOW_CONFIG_VPN),
    DISALLOW_CONFIG_BLUETOOTH("no_config_bluetooth", SettingKey.USER_RESTRICTION_DISALLOW_CONFIG_BLUETOOTH),
    DISALLOW_BLUETOOTH("no_bluetooth", SettingKey.USER_RESTRICTION_DISALLOW_BLUETOOTH),
    DISALLOW_BLUETOOTH_SHARING("no_bluetooth_sharing", SettingKey.USER_RESTRICTION_DISALLOW_BLUETOOTH_SHARING),
    DISALLOW_UNMUTE_MICROPHONE("no_unmute_microphone", SettingKey.USER_RESTRICTION_DISALLOW_UNMUTE_MICROPHONE),
    DISALLOW_SHARE_LOCATION("no_share_location", SettingKey.USER_RESTRICTION_DISALLOW_SHARE_LOCATION),
    DISALLOW_SET_WALLPAPER("no_set_wallpaper", SettingKey.USER_RESTRICTION_DISALLOW_SET_WALLPAPER, Build.VERSION_CODES.N),
    DISALLOW_SET_USER_ICON("no_set_user_icon", SettingKey.USER_RESTRICTION_DISALLOW_SET_USER_ICON, Build.VERSION_CODES.N);

    public String m_stringKey;
    public SettingKeyItem<Boolean> m_settingKey;
    public int m_requiredApiLevel;

    /**
     * Delegates to the three-argument constructor with Build.VERSION_CODES.LOLLIPOP as the
     * required level.
     */
    UserRestriction(String constantName, SettingKeyItem<Boolean> settingKey) {
        this(constantName, settingKey, Build.VERSION_CODES.LOLLIPOP);
    }

    /**
     * constantName is stored as m_stringKey, which getStringKey returns.
     */
    UserRestriction(String constantName, SettingKeyItem<Boolean> settingKey, int requiredApiLevel) {
        m_stringKey = constantName;
        m_settingKey = settingKey;
        m_requiredApiLevel = requiredApiLevel;
    }

    /**
     * Returns the level fixed at construction: LOLLIPOP unless the entry named another level.
     */
    public int getRequiredApiLevel() {
        return m_requiredApiLevel;
    }

    public SettingKeyItem<Boolean> getSettingKey() {
        return m_settingKey;
    }

    public String getStringKey() {
        return m_stringKey;
    }
}
