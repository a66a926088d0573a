/*
 * Reports the app control settings to a daily statistics builder under the APP_CONTROL category:
 * the main switch, unknown-source blocking, blocking rules and the four rule lists.
 */
package com.quanorix.appcontrolcore.core.modules;

import com.quanorix.appcontrolcore.core.settings.SettingKey;
import com.quanorix.commoncore.core.daily_statistics.DailyStatistics;
import com.quanorix.commoncore.core.daily_statistics.DailyStatisticsBuilder;
import com.quanorix.framework.settings.SettingsHelper;

public class DailyStatisticsModule extends DailyStatistics {

  @Override
  public void buildDailyStatistics(DailyStatisticsBuilder builder) {
    builder.setCategory("APP_CONTROL");
    builder.addSetting("APP_CONTROL", SettingKey.APP_CONTROL_ACTIVE);
    // First set from the main switch only.
    builder.setParentEnabled(SettingsHelper.get(SettingKey.APP_CONTROL_ACTIVE));
    builder.addSetting("Block from unknown sources", SettingKey.APP_CONTROL_BLOCK_UNKNOWN_SOURCES);
    builder.addSetting("Blocking rules", SettingKey.APP_CONTROL_BLOCKING_ACTIVE);
    // Set again before the rule lists are added, now needing both the main switch and blocking to
    // be on.
    builder.setParentEnabled(SettingsHelper.get(SettingKey.APP_CONTROL_ACTIVE) && SettingsHelper
        .get(SettingKey.APP_CONTROL_BLOCKING_ACTIVE));
    // The rule lists are passed as their stored list values, not as setting keys.
    builder.addSetting("Name rules", SettingsHelper.getList(SettingKey.APP_CONTROL_NAME_RULES));
    builder.addSetting("Package name rules", SettingsHelper.getList(SettingKey.APP_CONTROL_PACKAGE_NAME_RULES));
    builder.addSetting("Category rules", SettingsHelper.getList(SettingKey.APP_CONTROL_CATEGORY_RULES));
    builder.addSetting("Permission rules", SettingsHelper.getList(SettingKey.APP_CONTROL_PERMISSION_RULES));
  }
}
