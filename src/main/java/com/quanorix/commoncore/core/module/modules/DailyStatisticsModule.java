/*
 * Adds the common entries to the daily statistics report. The SETTINGS section holds setting keys
 * and the active language. The DEVICE_INFO section holds install and last visit times, root state,
 * CPU ABI, Play Services, uptime and the notification count. Values come from the settings,
 * command and licensing providers and from device APIs, some through commands whose results are
 * read back at once. Optional entries are added only when their condition holds.
 */
package com.quanorix.commoncore.core.module.modules;

import com.quanorix.commoncore.androidapi.DeviceInfo;
import com.quanorix.commoncore.androidapi.GooglePlay.PlayServices;
import com.quanorix.commoncore.androidapi.Tools;
import com.quanorix.commoncore.core.daily_statistics.DailyStatistics;
import com.quanorix.commoncore.core.daily_statistics.DailyStatisticsBuilder;
import com.quanorix.commoncore.core.providers.CommandProvider;
import com.quanorix.commoncore.core.providers.LicensingProvider;
import com.quanorix.commoncore.core.settings.SettingKey;
import com.quanorix.commontools.common.CmdCode;
import com.quanorix.commontools.common.GuiEventCode;
import com.quanorix.commontools.core.customizations.CommonProductConfig;
import com.quanorix.commontools.core.module.modules.analytics.AnalyticsConverter;
import com.quanorix.framework.settings.SettingsProvider;

import java.util.List;

/**
 * Extends DailyStatistics class to provide common statistic settings.
 */
public class DailyStatisticsModule extends DailyStatistics {
    /**
     * Fills daily statistic builder with common settings
     * 
     * @param dailyStatisticsBuilder Builder to which will be add special settings info.
     */
    @Override
    public void buildDailyStatistics(DailyStatisticsBuilder dailyStatisticsBuilder) {
        SettingsProvider settingsProvider = getProvider(SettingsProvider.class);
        CommandProvider commandProvider = getProvider(CommandProvider.class);
        LicensingProvider licensingProvider = getProvider(LicensingProvider.class);

        // section SETTINGS
        dailyStatisticsBuilder.setCategory("SETTINGS");
        // These entries pass a SettingKey rather than a value read here.
        dailyStatisticsBuilder.addSetting("Permanent Icon", SettingKey.PERMANENT_ICON_ENABLED);
        dailyStatisticsBuilder.addSetting("Special Offer Enabled", SettingKey.OFFERS_NOTIFICATIONS_ENABLED);
        // String.valueOf turns a null result into the text "null" rather than failing.
        dailyStatisticsBuilder.addSetting("Application language",
                String.valueOf(commandProvider.send(CmdCode.LOCALIZATION_GET_ACTIVE_LANGUAGE_CODE).getResult()));

        // section DEVICE_INFO
        dailyStatisticsBuilder.setCategory("DEVICE_INFO");
        dailyStatisticsBuilder.addSetting("Install Time",
                AnalyticsConverter.convertDiffTime(settingsProvider.get(SettingKey.INSTALL_DATE)));
        dailyStatisticsBuilder.addSetting("Last Visit Time",
                AnalyticsConverter.convertDiffTime(settingsProvider.get(SettingKey.APPLICATION_LAST_VISIT_TIME)));
        dailyStatisticsBuilder.addSetting("isRooted",
                commandProvider.send(com.quanorix.commoncore.common.CmdCode.IS_DEVICE_ROOTED).getResult());
        dailyStatisticsBuilder.addSetting("CPU_ABI", getComponent(DeviceInfo.class).getInstructionSetInfo());
        dailyStatisticsBuilder.addSetting("Play Services", PlayServices.isGooglePlayServicesAvailable());
        dailyStatisticsBuilder.addSetting("Device running time",
                AnalyticsConverter.convertTime(getComponent(Tools.class).getElapsedTimeRealtime()));
        // The last NOTIFICATION_ISSUES_CHANGED data is read as the current list; if none has been
        // fired, the count is zero.
        List<?> cachedNotifications = commandProvider.getLastEventData(GuiEventCode.NOTIFICATION_ISSUES_CHANGED);
        int numberOfNotifications = 0;
        if (cachedNotifications != null) {
            numberOfNotifications = cachedNotifications.size();
        }
        // The count goes through convertCounts rather than being reported raw.
        dailyStatisticsBuilder.addSetting("Application notifications", AnalyticsConverter.convertCounts(numberOfNotifications));

        // The failed counter is reported, as text, only once it has been set.
        if (settingsProvider.isSet(SettingKey.UPDATE_MODULES_FAILED_COUNTER)) {
            dailyStatisticsBuilder.addSetting("Update modules failed counter",
                    String.valueOf(settingsProvider.get(SettingKey.UPDATE_MODULES_FAILED_COUNTER)));
        }

        // Only a true value is reported; a non-virtual license adds no entry.
        if (licensingProvider.isCurrentLicenseVirtual()) {
            dailyStatisticsBuilder.addSetting("Virtual License active", true);
        }

        // SMS Tool entries are read from the ISmsToolStateApi module only when the product config
        // enables the tool.
        if (CommonProductConfig.getInstance().SMS_TOOL_ENABLED) {
            ISmsToolStateApi smsToolStateApi = this.getModule(ISmsToolStateApi.class);
            dailyStatisticsBuilder.addSetting("SMS Tool installed", smsToolStateApi.isSmsToolAppInstalled());
            dailyStatisticsBuilder.addSetting("SMS Tool activated", smsToolStateApi.isSmsToolAppActivated());
        }
    }
}
