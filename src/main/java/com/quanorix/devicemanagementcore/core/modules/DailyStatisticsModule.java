/*
 * Reports the device management feature and its password and camera settings to a daily statistics
 * builder under the "DM" category. Flag-type entries are passed as setting keys, while numeric
 * values are turned into text first. setParentEnabled is called twice between the additions: first
 * with the feature flag, then with both the feature and password policy flags. The password
 * quality constant is turned into a readable name through translatePasswordLevel.
 */
package com.quanorix.devicemanagementcore.core.modules;

import android.app.admin.DevicePolicyManager;

import com.quanorix.commoncore.core.daily_statistics.DailyStatistics;
import com.quanorix.commoncore.core.daily_statistics.DailyStatisticsBuilder;
import com.quanorix.devicemanagementcore.core.settings.SettingKey;
import com.quanorix.framework.settings.SettingsHelper;

/**
 * <p>The module is used to create statistics for the Device Management Product.</p>
 */
public class DailyStatisticsModule extends DailyStatistics {
    @Override
    public void buildDailyStatistics(DailyStatisticsBuilder builder) {
        builder.setCategory("DM");
        builder.addSetting("Feature", SettingKey.DEVICE_MANAGEMENT_IS_ACTIVE);
        // Set right after the feature entry, with the feature flag itself.
        builder.setParentEnabled(SettingsHelper.get(SettingKey.DEVICE_MANAGEMENT_IS_ACTIVE));
        builder.addSetting("Camera restricted", SettingKey.CAMERA_USAGE_RESTRICTION_IS_ACTIVE);
        builder.addSetting("Password policy", SettingKey.PASSWORD_POLICY_IS_ACTIVE);
        // Changed again once the password policy entry is added, now requiring both the feature
        // and the password policy to be on.
        builder.setParentEnabled(
                SettingsHelper.get(SettingKey.DEVICE_MANAGEMENT_IS_ACTIVE) &&
                        SettingsHelper.get(SettingKey.PASSWORD_POLICY_IS_ACTIVE)
        );
        // The stored quality constant is sent as a name, not as its raw number.
        builder.addSetting(
                "Password level",
                translatePasswordLevel(SettingsHelper.get(SettingKey.PASSWORD_POLICY_SECURITY_LEVEL))
        );
        // Numeric settings are sent as strings through toString on the stored value.
        builder.addSetting("Password length", SettingsHelper.get(SettingKey.PASSWORD_POLICY_MIN_LENGTH).toString());
        builder.addSetting("Wrong password wipe", SettingKey.PASSWORD_POLICY_MAX_FAILED_ATTEMPTS_FOR_WIPE_IS_ACTIVE);
        builder.addSetting(
                "Auto wipe max attempts",
                SettingsHelper.get(SettingKey.PASSWORD_POLICY_MAX_FAILED_ATTEMPTS_FOR_WIPE).toString()
        );
        builder.addSetting("Code expiration enabled", SettingKey.PASSWORD_POLICY_MAX_PASSWORD_AGE_IS_ACTIVE);
        builder.addSetting(
                "Code expiration",
                SettingsHelper.get(SettingKey.PASSWORD_POLICY_MAX_PASSWORD_AGE).toString()
        );
        builder.addSetting("Device auto lock enabled", SettingKey.PASSWORD_POLICY_DEVICE_LOCK_TIMEOUT_IS_ACTIVE);
        builder.addSetting(
                "Device auto lock time",
                SettingsHelper.get(SettingKey.PASSWORD_POLICY_DEVICE_LOCK_TIMEOUT).toString()
        );
    }

    /**
     * Maps a DevicePolicyManager password quality constant to a fixed label.
     */
    public final String translatePasswordLevel(int passwordLevel) {
        switch (passwordLevel) {
            case DevicePolicyManager.PASSWORD_QUALITY_ALPHABETIC:
                return "ALPHABETIC";
            case DevicePolicyManager.PASSWORD_QUALITY_ALPHANUMERIC:
                return "ALPHANUMERIC";
            case DevicePolicyManager.PASSWORD_QUALITY_COMPLEX:
                return "COMPLEX";
            case DevicePolicyManager.PASSWORD_QUALITY_NUMERIC:
                return "NUMERIC";
            case DevicePolicyManager.PASSWORD_QUALITY_SOMETHING:
                return "SOMETHING";
            case DevicePolicyManager.PASSWORD_QUALITY_UNSPECIFIED:
                return "UNSPECIFIED";
            // The biometric quality is reported under the shorter label "WEAK".
            case DevicePolicyManager.PASSWORD_QUALITY_BIOMETRIC_WEAK:
                return "WEAK";
            // Any value without a case is reported as "UNSPECIFIED", the same label as the
            // explicit unspecified quality, so the two cannot be told apart in the statistics.
            default:
                return "UNSPECIFIED";
        }
    }

}
