/*
 * Reports anti-phishing settings to the daily statistics under category ANTI_PHISHING: the premium
 * activation setting, whether the feature is on, the unsupported-browser blocking choice, the last
 * reported accessibility state and the accessibility-ignored setting.
 */
package com.quanorix.antiphishingcore.core.modules;

import com.quanorix.antiphishingcore.core.settings.SettingKey;
import com.quanorix.commoncore.common.EventCode;
import com.quanorix.commoncore.core.daily_statistics.DailyStatistics;
import com.quanorix.commoncore.core.daily_statistics.DailyStatisticsBuilder;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.settings.SettingsHelper;

public class DailyStatisticsModule extends DailyStatistics {
    @Override
    public void buildDailyStatistics(DailyStatisticsBuilder dailyStatisticsBuilder) {
        dailyStatisticsBuilder.setCategory("ANTI_PHISHING");

        dailyStatisticsBuilder.addPremiumSetting("ANTI_PHISHING",
                SettingKey.ANTIPHISHING_ACTIVE);

        dailyStatisticsBuilder.setParentEnabled(
                SettingsHelper.get(SettingKey.ANTIPHISHING_ACTIVE));

        // The blocking setting is reported only once it has been explicitly set, so default values
        // are left out.
        if (SettingsHelper.isSet(SettingKey.ANTIPHISHING_BLOCK_UNSUPPORTED_BROWSERS)) {
            dailyStatisticsBuilder.addSetting("Block Unprotected Browsers",
                    SettingKey.ANTIPHISHING_BLOCK_UNSUPPORTED_BROWSERS);
        }

        // Uses the last ACCESSIBILITY_ENABLED_STATE_CHANGED event payload rather than a stored
        // setting.
        boolean isAccessibilityEnabled =
                CommandHelper.getLastEventData(
                        EventCode.ACCESSIBILITY_ENABLED_STATE_CHANGED).booleanValue();
        dailyStatisticsBuilder.addSetting("Accessibility", isAccessibilityEnabled);

        dailyStatisticsBuilder.addSetting("Accessibility Ignored",
                com.quanorix.commoncore.core.settings.SettingKey.PERMISSION_NOTIFICATION_ACCESSIBILITY);
    }
}
