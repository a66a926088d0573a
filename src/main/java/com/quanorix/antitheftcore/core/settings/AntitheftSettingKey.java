/*
 * Declares the typed keys of the antitheft settings category, each with a stored name, a value
 * type and a default. Each key is built by either initConfigSetting or initApplicationSetting.
 * WipeModule reads and writes the wipe keys here to carry wipe progress and options across
 * restarts.
 */
package com.quanorix.antitheftcore.core.settings;

import com.quanorix.antitheftcore.common.entities.LockScreenInfoItem;
import com.quanorix.antitheftcore.common.entities.TrustedContact;
import com.quanorix.antitheftcore.common.entities.TrustedSim;
import com.quanorix.commoncore.core.settings.SettingsCategories;
import com.quanorix.commoncore.core.settings.SettingsCategoryIdentifier;
import com.quanorix.framework.settings.SettingKeyBase;
import com.quanorix.framework.settings.SettingKeyItem;

@SettingsCategoryIdentifier(SettingsCategories.ANTITHEFT)
public class AntitheftSettingKey extends SettingKeyBase {

    // ANTITHEFT Settings key
    public static final SettingKeyItem<Boolean> ANTITHEFT_ACTIVE = initConfigSetting("ANTITHEFT_ACTIVE", Boolean.class,
            false);

    public static final SettingKeyItem<Boolean> ANTITHEFT_ACTIVE_SIM_MATCHING = initConfigSetting(
            "ANTITHEFT_ACTIVE_SIM_MATCHING", Boolean.class, false);

    public static final SettingKeyItem<String> ANTITHEFT_WIPE_CALLER = initApplicationSetting("ANTITHEFT_WIPE_CALLER",
            String.class, "");

    /**
     * Default 0 means no wipe. WipeModule writes 1 while deleting, 2 once all files are deleted
     * and 3 while a cancelled task is being restarted.
     */
    public static final SettingKeyItem<Integer> ANTITHEFT_WIPE_STATE = initApplicationSetting("ANTITHEFT_WIPE_STATE",
            Integer.class, 0);

    /**
     * A null default means no trusted SIM is stored.
     */
    public static final SettingKeyItem<TrustedSim> ANTITHEFT_TRUSTED_SIM_LIST = initApplicationSetting(
            "ANTITHEFT_TRUSTED_SIM_LIST", TrustedSim.class, null);

    public static final SettingKeyItem<TrustedContact> ANTITHEFT_TRUSTED_CONTACT_LIST = initConfigSetting(
            "ANTITHEFT_TRUSTED_CONTACT_LIST", TrustedContact.class, null);

    public static final SettingKeyItem<String> ANTITHEFT_SMS_LOCK_SENDER = initApplicationSetting(
            "ANTITHEFT_SMS_LOCK_SENDER", String.class, "");

    public static final SettingKeyItem<String> ANTITHEFT_SMS_LOCK_SENDER_NAME = initApplicationSetting(
            "ANTITHEFT_SMS_LOCK_SENDER_NAME", String.class, "");

    public static final SettingKeyItem<Long> ANTITHEFT_SMS_LOCK_TIME = initApplicationSetting(
            "ANTIVIRUS_SMS_LOCK_TIME", Long.class, 0L);

    /**
     * Decide if the storage should be rewritten after wipe.
     */
    public static final SettingKeyItem<Boolean> ANTITHEFT_WIPE_REWRITE_STORAGE_AFTER_WIPE = initApplicationSetting(
            "ANTITHEFT_WIPE_REWRITE_STORAGE_AFTER_WIPE", Boolean.class, true);

    /**
     * Decide if factory reset should be performed after wipe was finished.
     */
    public static final SettingKeyItem<Boolean> ANTITHEFT_WIPE_PERFORM_FACTORY_RESET_AFTER_WIPE = initApplicationSetting(
            "ANTITHEFT_WIPE_PERFORM_FACTORY_RESET_AFTER_WIPE", Boolean.class, false);

    /**
     * Defaults to LockScreenInfoItem.EMPTY rather than null.
     */
    public static final SettingKeyItem<LockScreenInfoItem> ANTITHEFT_COMPANY_INFO = initConfigSetting(
            "ANTITHEFT_COMPANY_INFO", LockScreenInfoItem.class, LockScreenInfoItem.EMPTY);

    public static final SettingKeyItem<Boolean> ANTITHEFT_WIZARD_FULL_COMPLETED = initApplicationSetting(
            "ANTITHEFT_WIZARD_FULL_COMPLETED", Boolean.class, false);
}
