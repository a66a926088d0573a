/*
 * Declares the typed keys for antispam settings, each created with a stored name, a value class
 * and a default. The class extends the common SettingKey class and is tagged with the antispam
 * settings category.
 */
package com.quanorix.antispamcore.core.settings;

import com.quanorix.antispamcore.common.entities.AntispamRule;
import com.quanorix.commoncore.core.settings.SettingsCategories;
import com.quanorix.commoncore.core.settings.SettingsCategoryIdentifier;
import com.quanorix.framework.settings.SettingKeyBase;
import com.quanorix.framework.settings.SettingKeyItem;

@SettingsCategoryIdentifier(SettingsCategories.ANTISPAM)
public class SettingKey extends com.quanorix.commoncore.core.settings.SettingKey {

    public static final SettingKeyItem<Boolean> ANTISPAM_ACTIVE = SettingKeyBase.initConfigSetting("ANTISPAM_ACTIVE", Boolean.class, false);
    /**
     * The rule list keys are typed by the element class AntispamRule and are read with getList.
     * Both list keys default to null, and the statistics module checks isSet before reading the
     * admin list.
     */
    public static final SettingKeyItem<AntispamRule> ANTISPAM_USER_RULE_LIST = SettingKeyBase.initApplicationSetting("ANTISPAM_RULE_LIST", AntispamRule.class, null);

    public static final SettingKeyItem<AntispamRule> ANTISPAM_ADMIN_RULE_LIST = SettingKeyBase.initConfigSetting("ANTISPAM_ADMIN_RULE_LIST", AntispamRule.class, null);

    public static final SettingKeyItem<Integer> ANTISPAM_LOG_NEW_ITEMS_COUNT = SettingKeyBase.initApplicationSetting("ANTISPAM_LOG_NEW_ITEMS_COUNT", Integer.class, 0);
    public static final SettingKeyItem<Long> ANTISPAM_LOG_LAST_MODIFICATION_TIME = SettingKeyBase.initApplicationSetting("ANTISPAM_LOG_LAST_MODIFICATION_TIME", Long.class, 0L);

    public static final SettingKeyItem<Boolean> ANTISPAM_OFFERED_DEFAULT_CALL_SCREENING = SettingKeyBase.initApplicationSetting("ANTISPAM_OFFERED_DEFAULT_CALL_SCREENING", Boolean.class, false);

}
