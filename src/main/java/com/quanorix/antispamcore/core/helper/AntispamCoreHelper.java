package com.quanorix.antispamcore.core.helper;

import com.quanorix.antispamcore.common.entities.AntispamRule;
import com.quanorix.antispamcore.core.settings.SettingKey;
import com.quanorix.framework.settings.SettingsHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Antispam core helper providing access to the rule lists stored in settings.
 */
public class AntispamCoreHelper {
    /**
     * Get list of every antispam rule.
     *
     * @return List of AntispamRule, user rules first, then admin rules.
     */
    public static List<AntispamRule> getAllRules() {
        List<AntispamRule> allRules = new ArrayList<AntispamRule>();
        // User rules are added before admin rules, so callers scanning in order see user rules
        // first.
        allRules.addAll(SettingsHelper.getList(SettingKey.ANTISPAM_USER_RULE_LIST));
        allRules.addAll(SettingsHelper.getList(SettingKey.ANTISPAM_ADMIN_RULE_LIST));
        return allRules;
    }

    /**
     * Get list of rules by owner type which is user or admin.
     *
     * @param ownerType
     *            Owner type.
     * @return List of AntispamRule.
     */
    public static List<AntispamRule> getRuleList(AntispamRule.OwnerType ownerType) {
        // Any owner type other than USER, including null, reads the admin list.
        return SettingsHelper.getList((ownerType == AntispamRule.OwnerType.USER) ?
                SettingKey.ANTISPAM_USER_RULE_LIST :
                SettingKey.ANTISPAM_ADMIN_RULE_LIST);
    }
}
