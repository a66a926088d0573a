/*
 * Adds the device audit settings to the daily statistics under the DEVICE_AUDIT category. The
 * master audit setting is added first, and its current value is passed as the parent state. Each
 * check's own setting follows. The two roaming entries are added only on devices that support a
 * SIM card.
 */
package com.quanorix.securityauditcore.core.modules;

import com.quanorix.commoncore.common.AvailableFeatureHelper;
import com.quanorix.commoncore.core.daily_statistics.DailyStatistics;
import com.quanorix.commoncore.core.daily_statistics.DailyStatisticsBuilder;
import com.quanorix.framework.settings.SettingsHelper;
import com.quanorix.securityauditcore.common.SettingKey;

public class DailyStatisticsModule extends DailyStatistics {

    @Override
    public void buildDailyStatistics(DailyStatisticsBuilder builder) {
        builder.setCategory("DEVICE_AUDIT");

        builder.addPremiumSetting("DEVICE_AUDIT", SettingKey.DEVICE_AUDIT_ACTIVE);
        // Reads the master setting's value at build time rather than passing only its key.
        builder.setParentEnabled(SettingsHelper.get(SettingKey.DEVICE_AUDIT_ACTIVE));

        builder.addPremiumSetting("Wifi", SettingKey.DEVICE_AUDIT_WIFI_ACTIVE);
        builder.addPremiumSetting("Memory", SettingKey.DEVICE_AUDIT_MEMORY_ACTIVE);

        // Devices without SIM support get no Data Roaming or Cellular Roaming entries.
        if (AvailableFeatureHelper.isSimCardSupported()) {
            builder.addPremiumSetting("Data Roaming", SettingKey.DEVICE_AUDIT_DATA_ROAMING_ACTIVE);
            builder.addPremiumSetting("Cellular Roaming", SettingKey.DEVICE_AUDIT_CELLULAR_ROAMING_ACTIVE);
        }

        builder.addPremiumSetting("Unknown Sources", SettingKey.DEVICE_AUDIT_UNKNOWN_SOURCES_ACTIVE);
        builder.addPremiumSetting("Debug Mode", SettingKey.DEVICE_AUDIT_DEBUG_MODE_ACTIVE);
        builder.addPremiumSetting("NFC", SettingKey.DEVICE_AUDIT_NFC_ACTIVE);
        builder.addPremiumSetting("Encryption", SettingKey.DEVICE_AUDIT_ENCRYPTION_ACTIVE);
        builder.addPremiumSetting("GPS", SettingKey.DEVICE_AUDIT_GPS_ACTIVE);
        builder.addPremiumSetting("Location Services", SettingKey.DEVICE_AUDIT_LOCATION_SERVICES_ACTIVE);
        builder.addPremiumSetting("Is Rooted", SettingKey.DEVICE_AUDIT_DEVICE_IS_ROOTED);
    }
}
