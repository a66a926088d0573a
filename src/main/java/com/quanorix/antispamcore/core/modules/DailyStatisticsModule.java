/*
 * Reports antispam usage figures into a DailyStatisticsBuilder. It reads the user rule list from
 * settings once, then counts it several ways with three filter helpers: by direction bitmask, by
 * exact rule type and by whether date and time are ignored. Each helper copies the matching rules
 * into a new list, whose size is converted and added as a named setting. One rule can appear in
 * several counts, and the admin rule count is added only when that setting exists.
 */
package com.quanorix.antispamcore.core.modules;

import com.quanorix.antispamcore.common.entities.AntispamRule;
import com.quanorix.antispamcore.core.settings.SettingKey;
import com.quanorix.commoncore.core.daily_statistics.DailyStatistics;
import com.quanorix.commoncore.core.daily_statistics.DailyStatisticsBuilder;
import com.quanorix.commontools.core.module.modules.analytics.AnalyticsConverter;
import com.quanorix.framework.settings.SettingsProvider;

import java.util.ArrayList;
import java.util.List;

public class DailyStatisticsModule extends DailyStatistics {

    @Override
    public void buildDailyStatistics(DailyStatisticsBuilder builder) {
        // Read once and reused by every filter below; the helpers only read it and never modify
        // it.
        List<AntispamRule> userRulesList = getProvider(SettingsProvider.class).getList(SettingKey.ANTISPAM_USER_RULE_LIST);
        builder.setCategory("ANTISPAM");
        builder.addPremiumSetting("ANTISPAM", SettingKey.ANTISPAM_ACTIVE);
        builder.setParentEnabled(getProvider(SettingsProvider.class).get(SettingKey.ANTISPAM_ACTIVE));
        builder.addSetting("Rules count", AnalyticsConverter.convertCounts(userRulesList.size()));
        // Direction masks: 4 = incoming calls, 8 = outgoing calls
        builder.addSetting("User rules type CALL IN",
                AnalyticsConverter.convertCounts(getFilteredRulesByDirection(userRulesList, 4).size()));
        // A rule whose mask has both bits, for example 12, is counted under CALL IN and CALL OUT,
        // so these two counts can add up to more than the rules count.
        builder.addSetting("User rules type CALL OUT",
                AnalyticsConverter.convertCounts(getFilteredRulesByDirection(userRulesList, 8).size()));
        // Type counts use exact equality with the value paired with each label here, so a rule
        // whose type is none of 0 to 5 adds to no type count.
        builder.addSetting("User rules type PERSON",
                AnalyticsConverter.convertCounts(getFilteredRulesByType(userRulesList, 3).size()));
        builder.addSetting("User rules type ALL",
                AnalyticsConverter.convertCounts(getFilteredRulesByType(userRulesList, 4).size()));
        builder.addSetting("User rules type HIDDEN",
                AnalyticsConverter.convertCounts(getFilteredRulesByType(userRulesList, 2).size()));
        builder.addSetting("User rules type KNOWN",
                AnalyticsConverter.convertCounts(getFilteredRulesByType(userRulesList, 1).size()));
        builder.addSetting("User rules type UNKNOWN",
                AnalyticsConverter.convertCounts(getFilteredRulesByType(userRulesList, 0).size()));
        builder.addSetting("User rules type GROUP",
                AnalyticsConverter.convertCounts(getFilteredRulesByType(userRulesList, 5).size()));
        // Passing false keeps the rules whose date and time are not ignored, which are the ones
        // reported as time specific.
        builder.addSetting("Time specific user rules",
                AnalyticsConverter.convertCounts(getFilteredRulesByIgnoreTime(userRulesList, false).size()));
        builder.addSetting("Offered to become default call screening application", SettingKey.ANTISPAM_OFFERED_DEFAULT_CALL_SCREENING);
        builder.addSetting("Is default call screening application", getModule(ICallFilterUIApi.class).isDefaultCallScreeningApp());
        // Admin rules are read only when their setting is set, and their count is added as a
        // premium setting; without it no admin entry is added.
        if (getProvider(SettingsProvider.class).isSet(SettingKey.ANTISPAM_ADMIN_RULE_LIST)) {
            List<AntispamRule> adminRulesList = getProvider(SettingsProvider.class).getList(SettingKey.ANTISPAM_ADMIN_RULE_LIST);
            builder.addPremiumSetting("Admin rules count", AnalyticsConverter.convertCounts(adminRulesList.size()));
        }
    }

    /**
     * Returns a new list, so the caller's list stays unchanged; an empty input gives an empty
     * list, and a null input throws NullPointerException in the loop.
     */
    public final List<AntispamRule> getFilteredRulesByDirection(List<AntispamRule> rules, int direction) {
        List<AntispamRule> rulesFiltered = new ArrayList<>();
        for (AntispamRule rule : rules) {
            // Bitwise test: mask 12 & 4 = 4 keeps the rule for direction 4, while mask 8 & 4 = 0
            // drops it; when several bits are passed, any overlap matches.
            if ((rule.getApplyToMask() & direction) != 0) {
                rulesFiltered.add(rule);
            }
        }

        return rulesFiltered;
    }

    public final List<AntispamRule> getFilteredRulesByIgnoreTime(List<AntispamRule> rules, boolean ignoreTime) {
        List<AntispamRule> rulesFiltered = new ArrayList<>();
        for (AntispamRule rule : rules) {
            if (rule.isDateAndTimeIgnored() == ignoreTime) {
                rulesFiltered.add(rule);
            }
        }

        return rulesFiltered;
    }

    public final List<AntispamRule> getFilteredRulesByType(List<AntispamRule> rules, int type) {
        List<AntispamRule> rulesFiltered = new ArrayList<>();
        for (AntispamRule rule : rules) {
            if (rule.getRuleType() == type) {
                rulesFiltered.add(rule);
            }
        }

        return rulesFiltered;
    }
}
