/*
 * Declares the typed setting keys for the app control category. Each key is built by a
 * SettingKeyBase factory from a string name, a value type, a default and the ADMIN access right.
 * The keys are public static finals, so they are created once when the class loads and shared by
 * every reader. The class extends the common SettingKey and carries the APP_CONTROL category
 * annotation.
 */
package com.quanorix.appcontrolcore.core.settings;

import com.quanorix.appcontrolcore.common.rule.CategoryRule;
import com.quanorix.appcontrolcore.common.rule.ExceptionRule;
import com.quanorix.appcontrolcore.common.rule.NameRule;
import com.quanorix.appcontrolcore.common.rule.PermissionRule;
import com.quanorix.appcontrolcore.common.rule.RequiredApplicationRule;
import com.quanorix.commoncore.core.settings.SettingsCategories;
import com.quanorix.commoncore.core.settings.SettingsCategoryIdentifier;
import com.quanorix.framework.settings.SettingKeyBase;
import com.quanorix.framework.settings.SettingKeyItem;
import com.quanorix.utilities.AccessRight;

/**
 * Define settings identifiers
 *
 */
@SettingsCategoryIdentifier(SettingsCategories.APP_CONTROL)
public class SettingKey extends com.quanorix.commoncore.core.settings.SettingKey{

    /**
     * Defaults to false, so app control is off until an admin enables it.
     */
    public static final SettingKeyItem<Boolean> APP_CONTROL_ACTIVE =
            SettingKeyBase.initConfigSetting("APP_CONTROL_ACTIVE", Boolean.class, false, AccessRight.ADMIN);

	/**
	 * Defaults to true, unlike the other Boolean keys here, which all default to false.
	 */
	public static final SettingKeyItem<Boolean> APP_CONTROL_BLOCKING_ACTIVE =
            SettingKeyBase.initConfigSetting("APP_CONTROL_BLOCKING_ACTIVE", Boolean.class, true, AccessRight.ADMIN);

    /**
     * The only key built with initApplicationSetting instead of initConfigSetting.
     */
    public static final SettingKeyItem<Boolean> APP_CONTROL_USAGE_MONITORING_ACTIVE =
            SettingKeyBase.initApplicationSetting("APP_CONTROL_USAGE_MONITORING_ACTIVE", Boolean.class, false, AccessRight.ADMIN);

	/**
	 * Every rule-typed key defaults to null, so code reading these keys must handle a rule value
	 * that was never set.
	 */
	public static final SettingKeyItem<NameRule> APP_CONTROL_NAME_RULES =
            SettingKeyBase.initConfigSetting("APP_CONTROL_NAME_RULES", NameRule.class, null, AccessRight.ADMIN);

    public static final SettingKeyItem<NameRule> APP_CONTROL_PACKAGE_NAME_RULES =
            SettingKeyBase.initConfigSetting("APP_CONTROL_PACKAGE_NAME_RULES", NameRule.class, null, AccessRight.ADMIN);

	public static final SettingKeyItem<CategoryRule> APP_CONTROL_CATEGORY_RULES =
            SettingKeyBase.initConfigSetting("APP_CONTROL_CATEGORY_RULES", CategoryRule.class, null, AccessRight.ADMIN);

	public static final SettingKeyItem<PermissionRule> APP_CONTROL_PERMISSION_RULES =
            SettingKeyBase.initConfigSetting("APP_CONTROL_PERMISSION_RULES", PermissionRule.class, null, AccessRight.ADMIN);

    public static final SettingKeyItem<RequiredApplicationRule> APP_CONTROL_REQUIRED_RULES =
            SettingKeyBase.initConfigSetting("APP_CONTROL_REQUIRED_RULES", RequiredApplicationRule.class, null, AccessRight.ADMIN);

    public static final SettingKeyItem<Boolean> APP_CONTROL_BLOCK_UNKNOWN_SOURCES =
            SettingKeyBase.initConfigSetting("APP_CONTROL_BLOCK_UNKNOWN_SOURCES", Boolean.class, false, AccessRight.ADMIN);

	public static final SettingKeyItem<ExceptionRule> APP_CONTROL_EXCEPTIONS =
            SettingKeyBase.initConfigSetting("APP_CONTROL_EXCEPTIONS", ExceptionRule.class, null, AccessRight.ADMIN);
}
