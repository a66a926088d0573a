/*
 * Declares the app-control setting keys as static constants. Each is built through
 * SettingFactory's static helpers from an identifier, a value type and a default. The class
 * extends SettingsKeys rather than SettingFactory, so every helper call is qualified. The toggles
 * differ in their defaults: the master flag defaults to false, while blocking defaults to true.
 * Every rule and exception key defaults to null.
 */
package settings.appcontrol;

import app.base2.SettingsKeys;

import app.rules.ApplicationInfo2;
import app.rules.ApplicationRule;
import app.rules.CategoryRule;
import app.rules.NameRule;
import app.rules.PermissionRule;
import app.usb.PermissionLevel;

import com.quanorix.commoncore.core.settings.SettingsCategories;
import com.quanorix.commoncore.core.settings.SettingsCategoryIdentifier;

import settings.SettingFactory;
import settings.SettingKey;

/**
 * App control setting definitions and their keys.
 */
@SettingsCategoryIdentifier(SettingsCategories.APP_CONTROL)
public abstract class AppControlSettings extends SettingsKeys {
    public static final SettingKey appControlActive =
            SettingFactory.configurationSetting("APP_CONTROL_ACTIVE", Boolean.class, false);

    public static final SettingKey appControlBlockingActive =
            SettingFactory.configurationSetting("APP_CONTROL_BLOCKING_ACTIVE", Boolean.class, true);

    /**
     * The only key here built with applicationSettingAnnotated, which also takes
     * PermissionLevel.ADMIN.
     */
    public static final SettingKey appControlUsageMonitoringActive =
            SettingFactory.applicationSettingAnnotated("APP_CONTROL_USAGE_MONITORING_ACTIVE", Boolean.class, false,
                    PermissionLevel.ADMIN);

    public static final SettingKey appControlNameRules =
            SettingFactory.configurationSetting("APP_CONTROL_NAME_RULES", NameRule.class, null);

    /**
     * It uses the same NameRule type as appControlNameRules, so only the identifier string tells
     * the two keys apart.
     */
    public static final SettingKey appControlPackageNameRules =
            SettingFactory.configurationSetting("APP_CONTROL_PACKAGE_NAME_RULES", NameRule.class, null);

    public static final SettingKey appControlCategoryRules =
            SettingFactory.configurationSetting("APP_CONTROL_CATEGORY_RULES", CategoryRule.class, null);

    public static final SettingKey appControlPermissionRules =
            SettingFactory.configurationSetting("APP_CONTROL_PERMISSION_RULES", PermissionRule.class, null);

    /**
     * The required-rules key uses ApplicationInfo2 as its value type.
     */
    public static final SettingKey appControlRequiredRules =
            SettingFactory.configurationSetting("APP_CONTROL_REQUIRED_RULES", ApplicationInfo2.class, null);

    public static final SettingKey appControlBlockUnknownSources =
            SettingFactory.configurationSetting("APP_CONTROL_BLOCK_UNKNOWN_SOURCES", Boolean.class, false);

    public static final SettingKey appControlExceptions =
            SettingFactory.configurationSetting("APP_CONTROL_EXCEPTIONS", ApplicationRule.class, null);
}
