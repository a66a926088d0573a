package com.quanorix.devicemanagementcore.core.settings;

import android.app.admin.DevicePolicyManager;

import com.quanorix.commoncore.core.settings.SettingsCategories;
import com.quanorix.commoncore.core.settings.SettingsCategoryIdentifier;
import com.quanorix.framework.settings.SettingKeyBase;
import com.quanorix.framework.settings.SettingKeyItem;

/**
 * The annotation files every key declared here under the DEVICE_MANAGEMENT settings category.
 * Extending the common SettingKey keeps the common keys reachable through this class name as well.
 * A field declared here with the same name as one in the base class would hide it, so new key
 * names should not repeat base class names.
 */
@SettingsCategoryIdentifier(SettingsCategories.DEVICE_MANAGEMENT)
public class SettingKey extends com.quanorix.commoncore.core.settings.SettingKey {
    /**
     * Overall device management state. It defaults to false, so it reads as inactive until
     * something stores true. Like the other keys here it is created with initConfigSetting; only
     * PASSWORD_POLICY_MAX_PASSWORD_AGE_LAST_SET_VALUE uses initApplicationSetting.
     */
    public static final SettingKeyItem<Boolean> DEVICE_MANAGEMENT_IS_ACTIVE = SettingKeyBase.initConfigSetting("DEVICE_MANAGEMENT_IS_ACTIVE", Boolean.class, false);

    /**
     * Password policy setting component's actual state. When some of the password policies are concurrently applied, then the setting is true
     */
    public static final SettingKeyItem<Boolean> PASSWORD_POLICY_IS_ACTIVE = SettingKeyBase.initConfigSetting("PASSWORD_POLICY_IS_ACTIVE", Boolean.class, false);

    /**
     * Camera usage restriction setting component's actual state. When the policy is concurrently applied, then the setting is true
     */
    public static final SettingKeyItem<Boolean> CAMERA_USAGE_RESTRICTION_IS_ACTIVE = SettingKeyBase.initConfigSetting("CAMERA_USAGE_RESTRICTION_IS_ACTIVE", Boolean.class, false);

    /**
     * Minimum allowed password length.
     */
    public static final SettingKeyItem<Integer> PASSWORD_POLICY_MIN_LENGTH = SettingKeyBase.initConfigSetting("PASSWORD_POLICY_MIN_LENGTH", Integer.class, 4);
    /**
     * Minimum required security level for password policy.
     * <br>
     * Min level condition is that allowed lock types are password (alphanumeric) or pin (numeric) or pattern/slide to unlock swipe.
     */
    public static final SettingKeyItem<Integer> PASSWORD_POLICY_SECURITY_LEVEL = SettingKeyBase.initConfigSetting("PASSWORD_POLICY_SECURITY_LEVEL", Integer.class, DevicePolicyManager.PASSWORD_QUALITY_SOMETHING);
    /**
     * Minimum required EstSettings value of number of lowercase and uppercase letters available in existing password
     */
    public static final SettingKeyItem<Integer> PASSWORD_POLICY_MIN_LETTERS = SettingKeyBase.initConfigSetting("PASSWORD_POLICY_MIN_LETTERS", Integer.class, 1);
    /**
     * Minimum required EstSettings value of number of lowercase letters available in existing password
     */
    public static final SettingKeyItem<Integer> PASSWORD_POLICY_MIN_LOWER_CASE_LETTERS = SettingKeyBase.initConfigSetting("PASSWORD_POLICY_MIN_LOWER_CASE_LETTERS", Integer.class, 0);
    /**
     * Minimum required EstSettings value of number of uppercase letters available in existing password
     */
    public static final SettingKeyItem<Integer> PASSWORD_POLICY_MIN_UPPER_CASE_LETTERS = SettingKeyBase.initConfigSetting("PASSWORD_POLICY_MIN_UPPER_CASE_LETTERS", Integer.class, 0);
    /**
     * Minimum required EstSettings value of number of numeric values available in existing password
     */
    public static final SettingKeyItem<Integer> PASSWORD_POLICY_MIN_NUMERIC = SettingKeyBase.initConfigSetting("PASSWORD_POLICY_MIN_NUMERIC", Integer.class, 1);
    /**
     * Minimum required EstSettings value of number of special non-alphanumeric characters available in existing password
     */
    public static final SettingKeyItem<Integer> PASSWORD_POLICY_MIN_SYMBOLS = SettingKeyBase.initConfigSetting("PASSWORD_POLICY_MIN_SYMBOLS", Integer.class, 1);

    /**
     * Maximum number of failed login attempts before wipe.
     */
    public static final SettingKeyItem<Integer> PASSWORD_POLICY_MAX_FAILED_ATTEMPTS_FOR_WIPE = SettingKeyBase.initConfigSetting("PASSWORD_POLICY_MAX_FAILED_ATTEMPTS_FOR_WIPE", Integer.class, 15);
    /**
     * Check state of eset setting for maximum failed login attempts for wipe, EstSettings domain (PASSWORD_POLICY_MAX_FAILED_ATTEMPTS_FOR_WIPE)
     */
    public static final SettingKeyItem<Boolean> PASSWORD_POLICY_MAX_FAILED_ATTEMPTS_FOR_WIPE_IS_ACTIVE = SettingKeyBase.initConfigSetting("PASSWORD_POLICY_MAX_FAILED_ATTEMPTS_FOR_WIPE_IS_ACTIVE", Boolean.class, false);

    /**
     * Policy to expire old passwords.
     */
    public static final SettingKeyItem<Integer> PASSWORD_POLICY_MAX_PASSWORD_AGE = SettingKeyBase.initConfigSetting("PASSWORD_POLICY_MAX_PASSWORD_AGE", Integer.class, 3);
    /**
     * Check state of eset setting for password expiration, EstSettings domain (PASSWORD_POLICY_MAX_PASSWORD_AGE)
     */
    public static final SettingKeyItem<Boolean> PASSWORD_POLICY_MAX_PASSWORD_AGE_IS_ACTIVE = SettingKeyBase.initConfigSetting("PASSWORD_POLICY_MAX_PASSWORD_AGE_IS_ACTIVE", Boolean.class, false);
    /**
     * Check state of password age policy last set value, EstSettings domain (PASSWORD_POLICY_MAX_PASSWORD_AGE)
     */
    public static final SettingKeyItem<Long> PASSWORD_POLICY_MAX_PASSWORD_AGE_LAST_SET_VALUE = SettingKeyBase.initApplicationSetting("PASSWORD_POLICY_MAX_PASSWORD_AGE_LAST_SET_VALUE", Long.class, -1L);

    /**
     * Maximum amount of time after which user will be locked out of the device or presented with the lock screen and forced to provide the password.
     */
    public static final SettingKeyItem<Integer> PASSWORD_POLICY_DEVICE_LOCK_TIMEOUT = SettingKeyBase.initConfigSetting("PASSWORD_POLICY_DEVICE_LOCK_TIMEOUT", Integer.class, 60);
    /**
     * Check state of eset setting for maximum timeout for inactivity, EstSettings domain (PASSWORD_POLICY_DEVICE_LOCK_TIMEOUT)
     */
    public static final SettingKeyItem<Boolean> PASSWORD_POLICY_DEVICE_LOCK_TIMEOUT_IS_ACTIVE = SettingKeyBase.initConfigSetting("PASSWORD_POLICY_DEVICE_LOCK_TIMEOUT_IS_ACTIVE", Boolean.class, false);

    /**
     * User restrictions setting component's actual state. When some of the user restrictions are concurrently applied, then the setting is true
     */
    public static final SettingKeyItem<Boolean> USER_RESTRICTIONS_IS_ACTIVE = SettingKeyBase.initConfigSetting("USER_RESTRICTIONS_IS_ACTIVE", Boolean.class, false);

    /**
     * Flag for installing apps, EstSettings domain (DISALLOW_INSTALL_APPS). Like every restriction
     * flag in this class it defaults to false, so a restriction stays off unless a stored value
     * turns it on.
     */
    public static final SettingKeyItem<Boolean> USER_RESTRICTION_DISALLOW_INSTALL_APPS = SettingKeyBase.initConfigSetting("USER_RESTRICTION_DISALLOW_INSTALL_APPS", Boolean.class, false);
    /**
     * Flag for App Installation management from unknown sources, EstSettings domain (DISALLOW_INSTALL_UNKNOWN_SOURCES).
     */
    public static final SettingKeyItem<Boolean> USER_RESTRICTION_DISALLOW_INSTALL_UNKNOWN_SOURCES = SettingKeyBase.initConfigSetting("USER_RESTRICTION_DISALLOW_INSTALL_UNKNOWN_SOURCES", Boolean.class, false);

    /**
     * Flag for uninstalling apps, EstSettings domain (DISALLOW_UNINSTALL_APPS).
     */
    public static final SettingKeyItem<Boolean> USER_RESTRICTION_DISALLOW_UNINSTALL_APPS = SettingKeyBase.initConfigSetting("USER_RESTRICTION_DISALLOW_UNINSTALL_APPS", Boolean.class, false);

    /**
     * Flag for file transfer over USB, EstSettings domain (DISALLOW_USB_FILE_TRANSFER).
     */
    public static final SettingKeyItem<Boolean> USER_RESTRICTION_DISALLOW_USB_FILE_TRANSFER = SettingKeyBase.initConfigSetting("USER_RESTRICTION_DISALLOW_USB_FILE_TRANSFER", Boolean.class, false);

    /**
     * Flag for debugging settings option, EstSettings domain (DISALLOW_DEBUGGING_FEATURES).
     */
    public static final SettingKeyItem<Boolean> USER_RESTRICTION_DISALLOW_DEBUGGING_FEATURES = SettingKeyBase.initConfigSetting("USER_RESTRICTION_DISALLOW_DEBUGGING_FEATURES", Boolean.class, false);

    /**
     * Flag for physical media mounting, EstSettings domain (DISALLOW_MOUNT_PHYSICAL_MEDIA).
     */
    public static final SettingKeyItem<Boolean> USER_RESTRICTION_DISALLOW_MOUNT_PHYSICAL_MEDIA = SettingKeyBase.initConfigSetting("USER_RESTRICTION_DISALLOW_MOUNT_PHYSICAL_MEDIA", Boolean.class, false);

    /**
     * Flag for outgoing beam sharing, EstSettings domain (DISALLOW_OUTGOING_BEAM).
     */
    public static final SettingKeyItem<Boolean> USER_RESTRICTION_DISALLOW_OUTGOING_BEAM = SettingKeyBase.initConfigSetting("USER_RESTRICTION_DISALLOW_OUTGOING_BEAM", Boolean.class, false);

    /**
     * Flag for factory reset, EstSettings domain (DISALLOW_FACTORY_RESET).
     */
    public static final SettingKeyItem<Boolean> USER_RESTRICTION_DISALLOW_FACTORY_RESET = SettingKeyBase.initConfigSetting("USER_RESTRICTION_DISALLOW_FACTORY_RESET", Boolean.class, false);

    /**
     * Flag for booting into safe mode, EstSettings domain (DISALLOW_SAFE_BOOT).
     */
    public static final SettingKeyItem<Boolean> USER_RESTRICTION_DISALLOW_SAFE_BOOT = SettingKeyBase.initConfigSetting("USER_RESTRICTION_DISALLOW_SAFE_BOOT", Boolean.class, false);

    /**
     * Flag for creating user in multi-users environment, EstSettings domain (DISALLOW_ADD_USER).
     */
    public static final SettingKeyItem<Boolean> USER_RESTRICTION_DISALLOW_ADD_USER = SettingKeyBase.initConfigSetting("USER_RESTRICTION_DISALLOW_ADD_USER", Boolean.class, false);

    /**
     * Flag for setting up mobile network, EstSettings domain (DISALLOW_CONFIG_MOBILE_NETWORKS).
     */
    public static final SettingKeyItem<Boolean> USER_RESTRICTION_DISALLOW_CONFIG_MOBILE_NETWORKS = SettingKeyBase.initConfigSetting("USER_RESTRICTION_DISALLOW_CONFIG_MOBILE_NETWORKS", Boolean.class, false);

    /**
     * Flag for configuring tethering and WIFI hotspot, EstSettings domain (DISALLOW_CONFIG_TETHERING).
     */
    public static final SettingKeyItem<Boolean> USER_RESTRICTION_DISALLOW_CONFIG_TETHERING = SettingKeyBase.initConfigSetting("USER_RESTRICTION_DISALLOW_CONFIG_TETHERING", Boolean.class, false);

    /**
     * Flag for data roaming, EstSettings domain (DISALLOW_DATA_ROAMING).
     */
    public static final SettingKeyItem<Boolean> USER_RESTRICTION_DISALLOW_DATA_ROAMING = SettingKeyBase.initConfigSetting("USER_RESTRICTION_DISALLOW_DATA_ROAMING", Boolean.class, false);
    /**
     * Flag for making outgoing calls, EstSettings domain (DISALLOW_OUTGOING_CALLS).
     */
    public static final SettingKeyItem<Boolean> USER_RESTRICTION_DISALLOW_OUTGOING_CALLS = SettingKeyBase.initConfigSetting("USER_RESTRICTION_DISALLOW_OUTGOING_CALLS", Boolean.class, false);
    /**
     * Flag for sending SMS messages, EstSettings domain (DISALLOW_SMS).
     */
    public static final SettingKeyItem<Boolean> USER_RESTRICTION_DISALLOW_SMS = SettingKeyBase.initConfigSetting("USER_RESTRICTION_DISALLOW_SMS", Boolean.class, false);

    /**
     * Flag for resetting network settings, EstSettings domain (DISALLOW_NETWORK_RESET).
     */
    public static final SettingKeyItem<Boolean> USER_RESTRICTION_DISALLOW_NETWORK_RESET = SettingKeyBase.initConfigSetting("USER_RESTRICTION_DISALLOW_NETWORK_RESET", Boolean.class, false);

    /**
     * Flag for setting up WIFI networks, EstSettings domain (DISALLOW_CONFIG_WIFI).
     */
    public static final SettingKeyItem<Boolean> USER_RESTRICTION_DISALLOW_CONFIG_WIFI = SettingKeyBase.initConfigSetting("USER_RESTRICTION_DISALLOW_CONFIG_WIFI", Boolean.class, false);
    /**
     * Flag for setting up VPN, EstSettings domain (DISALLOW_CONFIG_VPN).
     */
    public static final SettingKeyItem<Boolean> USER_RESTRICTION_DISALLOW_CONFIG_VPN = SettingKeyBase.initConfigSetting("USER_RESTRICTION_DISALLOW_CONFIG_VPN", Boolean.class, false);
    /**
     * Flag for configuring Bluetooth, EstSettings domain (DISALLOW_CONFIG_BLUETOOTH). This is a
     * separate key from USER_RESTRICTION_DISALLOW_BLUETOOTH below, and each is stored and
     * defaulted on its own.
     */
    public static final SettingKeyItem<Boolean> USER_RESTRICTION_DISALLOW_CONFIG_BLUETOOTH = SettingKeyBase.initConfigSetting("USER_RESTRICTION_DISALLOW_CONFIG_BLUETOOTH", Boolean.class, false);

    /**
     * Flag for using BT, EstSettings domain (DISALLOW_BLUETOOTH).
     */
    public static final SettingKeyItem<Boolean> USER_RESTRICTION_DISALLOW_BLUETOOTH = SettingKeyBase.initConfigSetting("USER_RESTRICTION_DISALLOW_BLUETOOTH", Boolean.class, false);

    /**
     * Flag for sharing over BT, EstSettings domain (DISALLOW_BLUETOOTH_SHARING).
     */
    public static final SettingKeyItem<Boolean> USER_RESTRICTION_DISALLOW_BLUETOOTH_SHARING = SettingKeyBase.initConfigSetting("USER_RESTRICTION_DISALLOW_BLUETOOTH_SHARING", Boolean.class, false);
    /**
     * Flag for microphone unmute, EstSettings domain (DISALLOW_UNMUTE_MICROPHONE).
     */
    public static final SettingKeyItem<Boolean> USER_RESTRICTION_DISALLOW_UNMUTE_MICROPHONE = SettingKeyBase.initConfigSetting("USER_RESTRICTION_DISALLOW_UNMUTE_MICROPHONE", Boolean.class, false);
    /**
     * Flag for sharing location, EstSettings domain (DISALLOW_SHARE_LOCATION).
     */
    public static final SettingKeyItem<Boolean> USER_RESTRICTION_DISALLOW_SHARE_LOCATION = SettingKeyBase.initConfigSetting("USER_RESTRICTION_DISALLOW_SHARE_LOCATION", Boolean.class, false);

    /**
     * Flag for changing the wallpaper, EstSettings domain (DISALLOW_SET_WALLPAPER).
     */
    public static final SettingKeyItem<Boolean> USER_RESTRICTION_DISALLOW_SET_WALLPAPER = SettingKeyBase.initConfigSetting("USER_RESTRICTION_DISALLOW_SET_WALLPAPER", Boolean.class, false);
    /**
     * Flag for changing the user icon, EstSettings domain (DISALLOW_SET_USER_ICON).
     */
    public static final SettingKeyItem<Boolean> USER_RESTRICTION_DISALLOW_SET_USER_ICON = SettingKeyBase.initConfigSetting("USER_RESTRICTION_DISALLOW_SET_USER_ICON", Boolean.class, false);
}
