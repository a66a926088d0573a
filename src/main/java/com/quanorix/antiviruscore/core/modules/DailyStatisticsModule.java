/*
 * Fills a daily-statistics builder under the "ANTIVIRUS" category with protection settings, the
 * quarantine count, the ignore rules, the update source and the virus database version.
 * buildDailyStatistics drives the whole run and calls the two helpers itself. getUpdateUrl reads
 * the settings provider, and logCurrentVersionVirusDb queries the command provider. The
 * ignore-rule list is read twice: once to record it as a single setting, then again to emit one
 * event per rule.
 */
package com.quanorix.antiviruscore.core.modules;

import com.quanorix.antiviruscore.common.entities.IgnoredThreat;
import com.quanorix.antiviruscore.core.helpers.QuarantineHelper;
import com.quanorix.antiviruscore.core.settings.AntivirusSettingKey;
import com.quanorix.commoncore.common.entities.LocalMirrorItem;
import com.quanorix.commoncore.core.daily_statistics.DailyStatistics;
import com.quanorix.commoncore.core.daily_statistics.DailyStatisticsBuilder;
import com.quanorix.commoncore.core.providers.CommandProvider;
import com.quanorix.commoncore.core.settings.SettingKey;
import com.quanorix.commontools.common.CmdCode;
import com.quanorix.commontools.core.module.modules.analytics.AnalyticsConverter;
import com.quanorix.ems2.nativeapi.common.ModuleVersion;
import com.quanorix.framework.entities.Property;
import com.quanorix.framework.settings.SettingsProvider;
import com.quanorix.utilities.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class DailyStatisticsModule extends DailyStatistics {

    @Override
    public void buildDailyStatistics(DailyStatisticsBuilder builder) {
        builder.setCategory("ANTIVIRUS");

        builder.addSetting("Real_time scan", AntivirusSettingKey.ANTIVIRUS_REAL_TIME_PROTECTION);
        builder.addPremiumSetting("Scheduled Scan", AntivirusSettingKey.ANTIVIRUS_ACTIVE_SCHEDULED_SCAN);
        builder.addPremiumSetting("On Charger Scan", AntivirusSettingKey.ANTIVIRUS_SCAN_WHILE_CHARGING);
        // Scanner levels and the update interval go through AnalyticsConverter before they are
        // recorded, so the statistics hold converted values and not the raw settings.
        builder.addPremiumSetting("Scheduled Scan SL", AnalyticsConverter.convertScannerLevel(AntivirusSettingKey.SCANNER_LEVEL_AUTOMATIC_SCANS));
        builder.addSetting("Detect Unsafe Apps", SettingKey.ANTIVIRUS_DETECT_UNSAFE_APPLICATIONS);
        builder.addSetting("Detect Unwanted Apps", SettingKey.DETECT_UNWANTED_CONTENT);
        builder.addSetting("Live Grid Reputation System", AntivirusSettingKey.LIVE_GRID_REPUTATION_SYSTEM_ENABLED);
        builder.addSetting("Live Grid Feedback System", AntivirusSettingKey.LIVE_GRID_FEEDBACK_SYSTEM_ENABLED);
        builder.addPremiumSetting("Database Update Period", AnalyticsConverter.convertUpdatePeriod(AntivirusSettingKey.ANTIVIRUS_DATABASE_UPDATE_INTERVAL));
        builder.addSetting("Scanner Level", AnalyticsConverter.convertScannerLevel(AntivirusSettingKey.SCANNER_LEVEL));

        int itemsCount = QuarantineHelper.getItemsCount();
        // The quarantine size is converted by convertCounts and not recorded as a bare number.
        builder.addSetting("Quarantine files", AnalyticsConverter.convertCounts(itemsCount));

        builder.addSetting("Ignore rules", getProvider(SettingsProvider.class).getList(AntivirusSettingKey.ANTIVIRUS_IGNORE_THREATS_LIST));

        builder.addSetting("Update Url", getUpdateUrl());

        List<IgnoredThreat> threatsList = getProvider(SettingsProvider.class).getList(AntivirusSettingKey.ANTIVIRUS_IGNORE_THREATS_LIST);
        // With an empty list the loop is skipped and no "Ignored threat" events are emitted.
        if (threatsList.size() > 0) {
            for (IgnoredThreat threat : threatsList) {
                List<Property> properties = new ArrayList<>();
                properties.add(new Property("packageId", threat.getPackageName()));
                properties.add(new Property("threat", threat.getThreatName()));
                // Each rule becomes its own event carrying its package id and threat name as
                // properties.
                builder.addEvent("Ignored threat", properties);
            }
        }

        logCurrentVersionVirusDb(builder);
    }


    public final String getUpdateUrl() {
        String sourceServer;
        // Type 1 gives "pre_release". Type 2 gives the configured mirror address, or "release"
        // when the mirror or its address is missing. Any other value gives "release".
        int dbUpdateServerType = getProvider(SettingsProvider.class).get(AntivirusSettingKey.ANTIVIRUS_DB_UPDATE_SERVER).intValue();
        if (dbUpdateServerType == 1) {
            sourceServer = "pre_release";
        } else if (dbUpdateServerType == 2) {
            LocalMirrorItem url = getProvider(SettingsProvider.class).get(AntivirusSettingKey.ANTIVIRUS_UPDATE_MIRROR);
            if (url != null && !StringUtils.isNullOrEmpty(url.getAddress())) {
                sourceServer = url.getAddress();
            } else {
                sourceServer = "release";
            }
        } else {
            sourceServer = "release";
        }

        // When the server type was never set explicitly, the result is wrapped, for example "Not
        // Set (release)", so an implicit default can be told apart from an explicit choice.
        if (!getProvider(SettingsProvider.class).isSet(AntivirusSettingKey.ANTIVIRUS_DB_UPDATE_SERVER)) {
            return StringUtils.format("%s (%s)", "Not Set", sourceServer);
        }
        return sourceServer;
    }

    public final void logCurrentVersionVirusDb(DailyStatisticsBuilder builder) {
        // The command result is cast unchecked to a list of module versions.
        List<ModuleVersion> result = (List<ModuleVersion>) getProvider(CommandProvider.class).send(CmdCode.GET_NATIVE_MODULES_VERSION).getResult();
        if (!result.isEmpty()) {
            String virusDBVersion = null;
            for (ModuleVersion version : result) {
                // The first entry whose id is 25 supplies the recorded string through its
                // toString().
                if (version.getId() == 25) {
                    virusDBVersion = version.toString();
                    break;
                }
            }
            // If no entry matches, or the string is empty, no "Virus DB module" setting is added.
            if (!StringUtils.isNullOrEmpty(virusDBVersion)) {
                builder.addSetting("Virus DB module", virusDBVersion);
            }
        }
    }
}
