/*
 * Declares the typed setting keys for the device management category. Each key pairs a string name
 * with a value class and a default value, and every key is created once in the static initializer
 * when the class loads. Most keys come from SettingFactory.configurationSetting;
 * passwordPolicyMaxPasswordAgeLastSetValue and enrollUsingCodeServer use applicationSetting. All
 * Boolean keys default to false. Several numeric policy values have a matching IS_ACTIVE Boolean
 * key beside them.
 */
package app.devicemanagement;

import app.base2.SettingsKeys;

import com.quanorix.commoncore.core.settings.SettingsCategories;
import com.quanorix.commoncore.core.settings.SettingsCategoryIdentifier;

import settings.SettingFactory;
import settings.SettingKey;

import device2.FreezePeriod2;
import device2.TimeWindow;

@SettingsCategoryIdentifier(SettingsCategories.DEVICE_MANAGEMENT)
public abstract class DeviceManagementSettings extends SettingsKeys {

    /**
     * The fields are blank finals assigned in the static block, so the compiler requires each one
     * to be assigned exactly once there; adding a field without an assignment will not compile.
     */
    public static final SettingKey deviceManagementActive;

    /**
     * Boolean key, default false, like every Boolean key declared below.
     */
    public static final SettingKey passwordPolicyActive;

    public static final SettingKey cameraUsageRestrictionActive;

    /**
     * Integer key with default 4; the minimum-count keys that follow default to 1 for letters,
     * numerics and symbols, and to 0 for lower-case and upper-case letters.
     */
    public static final SettingKey passwordPolicyMinLength;

    /**
     * Integer key whose default is the literal 65536; nothing in this class checks or converts it.
     */
    public static final SettingKey passwordPolicySecurityLevel;

    public static final SettingKey passwordPolicyMinLetters;

    public static final SettingKey passwordPolicyMinLowerCaseLetters;

    public static final SettingKey passwordPolicyMinUpperCaseLetters;

    public static final SettingKey passwordPolicyMinNumeric;

    public static final SettingKey passwordPolicyMinSymbols;

    /**
     * Count key paired with the next field's IS_ACTIVE flag: the count defaults to 15 and the flag
     * to false.
     */
    public static final SettingKey passwordPolicyMaxFailedAttemptsForWipe;

    public static final SettingKey passwordPolicyMaxFailedAttemptsForWipeActive;

    /**
     * Integer key defaulting to 3, paired with passwordPolicyMaxPasswordAgeActive, which defaults
     * to false.
     */
    public static final SettingKey passwordPolicyMaxPasswordAge;

    public static final SettingKey passwordPolicyMaxPasswordAgeActive;

    /**
     * The only Long key; it is created with applicationSetting rather than configurationSetting
     * and defaults to -1L.
     */
    public static final SettingKey passwordPolicyMaxPasswordAgeLastSetValue;

    /**
     * Integer key defaulting to 60, paired with passwordPolicyDeviceLockTimeoutActive, which
     * defaults to false.
     */
    public static final SettingKey passwordPolicyDeviceLockTimeout;

    public static final SettingKey passwordPolicyDeviceLockTimeoutActive;

    /**
     * Boolean group key declared ahead of the restriction keys; its default is false.
     */
    public static final SettingKey userRestrictionsActive;

    /**
     * Every userRestrictionDisallow key from here to userRestrictionDisallowSetUserIcon is a
     * Boolean configuration key with default false, one key per restriction name.
     */
    public static final SettingKey userRestrictionDisallowInstallApps;

    public static final SettingKey userRestrictionDisallowInstallUnknownSources;

    public static final SettingKey userRestrictionDisallowUninstallApps;

    public static final SettingKey userRestrictionDisallowUsbFileTransfer;

    public static final SettingKey userRestrictionDisallowDebuggingFeatures;

    public static final SettingKey userRestrictionDisallowMountPhysicalMedia;

    public static final SettingKey userRestrictionDisallowOutgoingBeam;

    public static final SettingKey userRestrictionDisallowFactoryReset;

    public static final SettingKey userRestrictionDisallowSafeBoot;

    public static final SettingKey userRestrictionDisallowAddUser;

    public static final SettingKey userRestrictionDisallowConfigMobileNetworks;

    public static final SettingKey userRestrictionDisallowConfigTethering;

    public static final SettingKey userRestrictionDisallowDataRoaming;

    public static final SettingKey userRestrictionDisallowOutgoingCalls;

    public static final SettingKey userRestrictionDisallowSms;

    public static final SettingKey userRestrictionDisallowNetworkReset;

    public static final SettingKey userRestrictionDisallowConfigWifi;

    public static final SettingKey userRestrictionDisallowConfigVpn;

    public static final SettingKey userRestrictionDisallowConfigBluetooth;

    public static final SettingKey userRestrictionDisallowBluetooth;

    public static final SettingKey userRestrictionDisallowBluetoothSharing;

    public static final SettingKey userRestrictionDisallowUnmuteMicrophone;

    public static final SettingKey userRestrictionDisallowShareLocation;

    public static final SettingKey userRestrictionDisallowSetWallpaper;

    public static final SettingKey userRestrictionDisallowSetUserIcon;

    /**
     * The system update keys mix types: a Boolean switch, an Integer defaulting to 1, and
     * TimeWindow and FreezePeriod2 values whose default is null.
     */
    public static final SettingKey systemUpdateManagementEnabled;

    public static final SettingKey systemUpdateManagementType;

    public static final SettingKey systemUpdateWindow;

    public static final SettingKey systemUpdateFreezePeriods;

    /**
     * String key created with applicationSetting and a null default, so it starts with no value.
     */
    public static final SettingKey enrollUsingCodeServer;

    static {
        // The assignments follow the order of the declarations. Each call passes the name, the
        // value class and a default whose boxed type matches that class, such as false for
        // Boolean.class and 4 for Integer.class.
        deviceManagementActive = SettingFactory.configurationSetting("DEVICE_MANAGEMENT_IS_ACTIVE", Boolean.class, false);
        passwordPolicyActive = SettingFactory.configurationSetting("PASSWORD_POLICY_IS_ACTIVE", Boolean.class, false);
        cameraUsageRestrictionActive = SettingFactory.configurationSetting("CAMERA_USAGE_RESTRICTION_IS_ACTIVE", Boolean.class, false);
        // The MIN keys from here down use Integer.class, so their int literal defaults box to
        // Integer.
        passwordPolicyMinLength = SettingFactory.configurationSetting("PASSWORD_POLICY_MIN_LENGTH", Integer.class, 4);
        passwordPolicySecurityLevel = SettingFactory.configurationSetting("PASSWORD_POLICY_SECURITY_LEVEL", Integer.class, 65536);
        passwordPolicyMinLetters = SettingFactory.configurationSetting("PASSWORD_POLICY_MIN_LETTERS", Integer.class, 1);
        passwordPolicyMinLowerCaseLetters = SettingFactory.configurationSetting("PASSWORD_POLICY_MIN_LOWER_CASE_LETTERS", Integer.class, 0);
        passwordPolicyMinUpperCaseLetters = SettingFactory.configurationSetting("PASSWORD_POLICY_MIN_UPPER_CASE_LETTERS", Integer.class, 0);
        passwordPolicyMinNumeric = SettingFactory.configurationSetting("PASSWORD_POLICY_MIN_NUMERIC", Integer.class, 1);
        passwordPolicyMinSymbols = SettingFactory.configurationSetting("PASSWORD_POLICY_MIN_SYMBOLS", Integer.class, 1);
        // The max-failed-attempts count and its IS_ACTIVE flag are separate keys, so setting the
        // count does not change the flag.
        passwordPolicyMaxFailedAttemptsForWipe = SettingFactory.configurationSetting("PASSWORD_POLICY_MAX_FAILED_ATTEMPTS_FOR_WIPE", Integer.class, 15);
        passwordPolicyMaxFailedAttemptsForWipeActive = SettingFactory.configurationSetting("PASSWORD_POLICY_MAX_FAILED_ATTEMPTS_FOR_WIPE_IS_ACTIVE", Boolean.class, false);
        passwordPolicyMaxPasswordAge = SettingFactory.configurationSetting("PASSWORD_POLICY_MAX_PASSWORD_AGE", Integer.class, 3);
        passwordPolicyMaxPasswordAgeActive = SettingFactory.configurationSetting("PASSWORD_POLICY_MAX_PASSWORD_AGE_IS_ACTIVE", Boolean.class, false);
        // The L suffix makes the default a Long to match Long.class; a plain -1 would box to
        // Integer.
        passwordPolicyMaxPasswordAgeLastSetValue = SettingFactory.applicationSetting("PASSWORD_POLICY_MAX_PASSWORD_AGE_LAST_SET_VALUE", Long.class, -1L);
        passwordPolicyDeviceLockTimeout = SettingFactory.configurationSetting("PASSWORD_POLICY_DEVICE_LOCK_TIMEOUT", Integer.class, 60);
        passwordPolicyDeviceLockTimeoutActive = SettingFactory.configurationSetting("PASSWORD_POLICY_DEVICE_LOCK_TIMEOUT_IS_ACTIVE", Boolean.class, false);
        userRestrictionsActive = SettingFactory.configurationSetting("USER_RESTRICTIONS_IS_ACTIVE", Boolean.class, false);
        // Each restriction key repeats the same pattern with Boolean.class and false, so a new
        // restriction needs both a field above and one line here.
        userRestrictionDisallowInstallApps = SettingFactory.configurationSetting("USER_RESTRICTION_DISALLOW_INSTALL_APPS", Boolean.class, false);
        userRestrictionDisallowInstallUnknownSources = SettingFactory.configurationSetting("USER_RESTRICTION_DISALLOW_INSTALL_UNKNOWN_SOURCES", Boolean.class, false);
        userRestrictionDisallowUninstallApps = SettingFactory.configurationSetting("USER_RESTRICTION_DISALLOW_UNINSTALL_APPS", Boolean.class, false);
        userRestrictionDisallowUsbFileTransfer = SettingFactory.configurationSetting("USER_RESTRICTION_DISALLOW_USB_FILE_TRANSFER", Boolean.class, false);
        userRestrictionDisallowDebuggingFeatures = SettingFactory.configurationSetting("USER_RESTRICTION_DISALLOW_DEBUGGING_FEATURES", Boolean.class, false);
        userRestrictionDisallowMountPhysicalMedia = SettingFactory.configurationSetting("USER_RESTRICTION_DISALLOW_MOUNT_PHYSICAL_MEDIA", Boolean.class, false);
        userRestrictionDisallowOutgoingBeam = SettingFactory.configurationSetting("USER_RESTRICTION_DISALLOW_OUTGOING_BEAM", Boolean.class, false);
        userRestrictionDisallowFactoryReset = SettingFactory.configurationSetting("USER_RESTRICTION_DISALLOW_FACTORY_RESET", Boolean.class, false);
        userRestrictionDisallowSafeBoot = SettingFactory.configurationSetting("USER_RESTRICTION_DISALLOW_SAFE_BOOT", Boolean.class, false);
        userRestrictionDisallowAddUser = SettingFactory.configurationSetting("USER_RESTRICTION_DISALLOW_ADD_USER", Boolean.class, false);
        userRestrictionDisallowConfigMobileNetworks = SettingFactory.configurationSetting("USER_RESTRICTION_DISALLOW_CONFIG_MOBILE_NETWORKS", Boolean.class, false);
        userRestrictionDisallowConfigTethering = SettingFactory.configurationSetting("USER_RESTRICTION_DISALLOW_CONFIG_TETHERING", Boolean.class, false);
        userRestrictionDisallowDataRoaming = SettingFactory.configurationSetting("USER_RESTRICTION_DISALLOW_DATA_ROAMING", Boolean.class, false);
        userRestrictionDisallowOutgoingCalls = SettingFactory.configurationSetting("USER_RESTRICTION_DISALLOW_OUTGOING_CALLS", Boolean.class, false);
        userRestrictionDisallowSms = SettingFactory.configurationSetting("USER_RESTRICTION_DISALLOW_SMS", Boolean.class, false);
        userRestrictionDisallowNetworkReset = SettingFactory.configurationSetting("USER_RESTRICTION_DISALLOW_NETWORK_RESET", Boolean.class, false);
        userRestrictionDisallowConfigWifi = SettingFactory.configurationSetting("USER_RESTRICTION_DISALLOW_CONFIG_WIFI", Boolean.class, false);
        userRestrictionDisallowConfigVpn = SettingFactory.configurationSetting("USER_RESTRICTION_DISALLOW_CONFIG_VPN", Boolean.class, false);
        userRestrictionDisallowConfigBluetooth = SettingFactory.configurationSetting("USER_RESTRICTION_DISALLOW_CONFIG_BLUETOOTH", Boolean.class, false);
        userRestrictionDisallowBluetooth = SettingFactory.configurationSetting("USER_RESTRICTION_DISALLOW_BLUETOOTH", Boolean.class, false);
        userRestrictionDisallowBluetoothSharing = SettingFactory.configurationSetting("USER_RESTRICTION_DISALLOW_BLUETOOTH_SHARING", Boolean.class, false);
        userRestrictionDisallowUnmuteMicrophone = SettingFactory.configurationSetting("USER_RESTRICTION_DISALLOW_UNMUTE_MICROPHONE", Boolean.class, false);
        userRestrictionDisallowShareLocation = SettingFactory.configurationSetting("USER_RESTRICTION_DISALLOW_SHARE_LOCATION", Boolean.class, false);
        userRestrictionDisallowSetWallpaper = SettingFactory.configurationSetting("USER_RESTRICTION_DISALLOW_SET_WALLPAPER", Boolean.class, false);
        userRestrictionDisallowSetUserIcon = SettingFactory.configurationSetting("USER_RESTRICTION_DISALLOW_SET_USER_ICON", Boolean.class, false);
        systemUpdateManagementEnabled = SettingFactory.configurationSetting("SYSTEM_UPDATE_MANAGEMENT_ENABLED", Boolean.class, false);
        // Integer default 1; this class attaches no meaning to the number.
        systemUpdateManagementType = SettingFactory.configurationSetting("SYSTEM_UPDATE_MANAGEMENT_TYPE", Integer.class, 1);
        // Passing null as the default leaves the window key with no value until one is set.
        systemUpdateWindow = SettingFactory.configurationSetting("SYSTEM_UPDATE_WINDOW", TimeWindow.class, null);
        systemUpdateFreezePeriods = SettingFactory.configurationSetting("SYSTEM_UPDATE_FREEZE_PERIODS", FreezePeriod2.class, null);
        // One of the two keys built with applicationSetting; its type is String and its default
        // null.
        enrollUsingCodeServer = SettingFactory.applicationSetting("ENROLL_USING_CODE_SERVER", String.class, null);

    }
}
