/*
 * Declares the anti-theft setting keys as static constants, each built once when the class loads.
 * Each key comes from an inherited SettingFactory helper, configurationSetting or
 * applicationSetting, given a string identifier, a value type and a default. The class is abstract
 * and holds nothing beyond these keys.
 */
package settings.antitheft;

import app.model2.AlertConfig;
import app.model2.ContactForm;
import app.model2.SimIdentity;

import com.quanorix.commoncore.core.settings.SettingsCategories;
import com.quanorix.commoncore.core.settings.SettingsCategoryIdentifier;

import settings.SettingFactory;
import settings.SettingKey;

/**
 * Settings in the ANTITHEFT category
 */
@SettingsCategoryIdentifier(SettingsCategories.ANTITHEFT)
public abstract class AntiTheftSettings extends SettingFactory {

    public static final SettingKey antiTheftActive =
            configurationSetting("ANTITHEFT_ACTIVE", Boolean.class, false);

    public static final SettingKey antiTheftActiveSimMatching =
            configurationSetting("ANTITHEFT_ACTIVE_SIM_MATCHING", Boolean.class, false);

    public static final SettingKey antiTheftWipeCaller =
            applicationSetting("ANTITHEFT_WIPE_CALLER", String.class, "");

    public static final SettingKey antiTheftWipeState =
            applicationSetting("ANTITHEFT_WIPE_STATE", Integer.class, 0);

    /**
     * The trusted SIM list passes null as its default, unlike the boolean, string and number keys.
     */
    public static final SettingKey antiTheftTrustedSimList =
            applicationSetting("ANTITHEFT_TRUSTED_SIM_LIST", SimIdentity.class, null);

    /**
     * This key is also declared with a null default, and its value type is AlertConfig.
     */
    public static final SettingKey antiTheftTrustedContactList =
            configurationSetting("ANTITHEFT_TRUSTED_CONTACT_LIST", AlertConfig.class, null);

    public static final SettingKey antiTheftSmsLockSender =
            applicationSetting("ANTITHEFT_SMS_LOCK_SENDER", String.class, "");

    public static final SettingKey antiTheftSmsLockSenderName =
            applicationSetting("ANTITHEFT_SMS_LOCK_SENDER_NAME", String.class, "");

    /**
     * The identifier starts with ANTIVIRUS even though the field is in the anti-theft category;
     * the string is passed as written, so renaming the field leaves the key unchanged.
     */
    public static final SettingKey antiVirusSmsLockTime =
            applicationSetting("ANTIVIRUS_SMS_LOCK_TIME", Long.class, 0L);

    /**
     * Rewriting storage after a wipe defaults to true, while the factory reset below defaults to
     * false.
     */
    public static final SettingKey antiTheftWipeRewriteStorage =
            applicationSetting("ANTITHEFT_WIPE_REWRITE_STORAGE_AFTER_WIPE", Boolean.class, true);

    public static final SettingKey antiTheftWipePerformFactoryReset =
            applicationSetting("ANTITHEFT_WIPE_PERFORM_FACTORY_RESET_AFTER_WIPE", Boolean.class, false);

    /**
     * The company info has a non-null default, ContactForm.DEFAULT, unlike the list keys above.
     */
    public static final SettingKey antiTheftCompanyInfo =
            configurationSetting("ANTITHEFT_COMPANY_INFO", ContactForm.class, ContactForm.DEFAULT);


    public static final SettingKey antiTheftWizardFullCompleted =
            applicationSetting("ANTITHEFT_WIZARD_FULL_COMPLETED", Boolean.class, false);
}
