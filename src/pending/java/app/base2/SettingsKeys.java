/*
 * Declares the typed keys of the SETTINGS category as static constants, each built once during
 * class initialization by one of four inherited SettingFactory helpers from a string name, a value
 * class and a starting value. Most keys go through applicationSetting, while configurationSetting,
 * develSetting and develSettingAnnotated build the rest; the last also takes a PermissionLevel.
 * The class holds no instance state, so callers use the constants directly, and the Class argument
 * given with each key agrees with that key's type parameter. The keys cover permission prompts,
 * passwords and hashes, campaign and consent flags, device identity, licence, update and rating
 * times, purchases, promo codes and login state.
 */
package app.base2;

import app.choice.CountedValue;
import app.data.AccountRecord;
import app.guard.AccountStatus;
import app.guard.LoginMethod;
import app.guard.ServerAddress;
import app.notification.NotificationState;
import app.promo.PromoCodeSettings;
import app.usb.PermissionLevel;

import com.quanorix.commoncore.core.settings.SettingsCategories;
import com.quanorix.commoncore.core.settings.SettingsCategoryIdentifier;

import settings.ListItemValue;
import settings.SettingFactory;
import settings.SettingKey;

/**
 * The annotation files the whole class under SETTINGS. Extending SettingFactory is what lets the
 * helper calls below appear without a class prefix.
 */
@SettingsCategoryIdentifier(SettingsCategories.SETTINGS)
public abstract class SettingsKeys extends SettingFactory {

    /**
     * This is the only applicationSetting Boolean in the class that starts true; every other
     * application-level flag here starts false.
     */
    public static final SettingKey<Boolean> INITIAL_APPLICATIONS_LIST_CONSTRUCTION = applicationSetting(
            "INITIAL_APPLICATIONS_LIST_CONSTRUCTION", Boolean.class, true);

    /**
     * These two refresh times are separate keys that both start at 0L, so recording one leaves the
     * other unchanged.
     */
    public static final SettingKey<Long> APP_CATEGORIES_REFRESH_TIME = applicationSetting(
            "APP_CATEGORIES_REFRESH_TIME", Long.class, 0L);

    public static final SettingKey<Long> APP_CATEGORIES_UNRESOLVED_REFRESH_TIME = applicationSetting(
            "APP_CATEGORIES_UNRESOLVED_REFRESH_TIME", Long.class, 0L);

    /**
     * These two keys use custom value classes and start as null rather than as empty instances, so
     * a reader must handle null before using the value.
     */
    public static final SettingKey<ListItemValue> PERMISSIONS_REJECTED_IN_PAST = applicationSetting(
            "PERMISSIONS_REJECTED_IN_PAST", ListItemValue.class, null);

    public static final SettingKey<CountedValue> OPTIONAL_PERMISSIONS_REJECT_COUNTS = applicationSetting(
            "OPTIONAL_PERMISSIONS_REJECT_COUNTS", CountedValue.class, null);

    /**
     * Six configurationSetting flags follow, one per permission group, and all six start true.
     * Each group's switch is its own key, so turning off one leaves the other five unchanged.
     */
    public static final SettingKey<Boolean> PERMISSION_NOTIFICATION_ACCESSIBILITY = configurationSetting(
            "PERMISSION_NOTIFICATION_ACCESSIBILITY", Boolean.class, true);

    public static final SettingKey<Boolean> PERMISSION_NOTIFICATION_STORAGE = configurationSetting(
            "PERMISSION_NOTIFICATION_STORAGE", Boolean.class, true);

    public static final SettingKey<Boolean> PERMISSION_NOTIFICATION_SMS = configurationSetting(
            "PERMISSION_NOTIFICATION_SMS", Boolean.class, true);

    public static final SettingKey<Boolean> PERMISSION_NOTIFICATION_PHONE = configurationSetting(
            "PERMISSION_NOTIFICATION_PHONE", Boolean.class, true);

    public static final SettingKey<Boolean> PERMISSION_NOTIFICATION_LOCATION = configurationSetting(
            "PERMISSION_NOTIFICATION_LOCATION", Boolean.class, true);

    public static final SettingKey<Boolean> PERMISSION_NOTIFICATION_CONTACTS = configurationSetting(
            "PERMISSION_NOTIFICATION_CONTACTS", Boolean.class, true);

    /**
     * SETTINGS_MASTER_PASSWORD is an applicationSetting, while the two admin password keys that
     * follow are configurationSetting keys. All three are Strings starting as "".
     */
    public static final SettingKey<String> SETTINGS_MASTER_PASSWORD = applicationSetting(
            "SETTINGS_MASTER_PASSWORD",
            String.class,
            "");

    public static final SettingKey<String> SETTINGS_ADMIN_PASSWORD = configurationSetting(
            "SETTINGS_ADMIN_PASSWORD",
            String.class,
            "");

    /**
     * This key is separate from SETTINGS_ADMIN_PASSWORD, so values under the plain name and under
     * the PBKDF2 name can both be present at the same time.
     */
    public static final SettingKey<String> SETTINGS_ADMIN_PASSWORD_PBKDF2 = configurationSetting(
            "SETTINGS_ADMIN_PASSWORD_PBKDF2",
            String.class,
            "");

    public static final SettingKey<String> PORTAL_OFFLINE_HASH_PWD = applicationSetting(
            "PORTAL_OFFLINE_HASH_PWD",
            String.class,
            "");

    /**
     * This time is tied to PORTAL_OFFLINE_HASH_PWD only by its name. Nothing here writes the two
     * together, so code that changes the hash must set this time itself.
     */
    public static final SettingKey<Long> PORTAL_OFFLINE_HASH_PWD_LAST_UPDATED_TIME = applicationSetting(
            "PORTAL_OFFLINE_HASH_PWD_LAST_UPDATED_TIME",
            Long.class,
            0L);
    /**
     * Currently set language that can be changed from the settings
     */
    public static final SettingKey<String> APPLICATION_LANGUAGE = applicationSetting(
            "APPLICATION_LANGUAGE",
            String.class,
            "SYSTEM_DEFAULT");

    public static final SettingKey<Boolean> UNNISTALL_FEEDBACK_SEND_STATUS = applicationSetting(
            "UNNISTALL_FEEDBACK_SEND_STATUS",
            Boolean.class,
            false);

    public static final SettingKey<String> ANALYTICS_CAMPAIGN_DATA = applicationSetting(
            "ANALYTICS_CAMPAIGN_DATA",
            String.class,
            "");

    /**
     * The deep-link campaign is kept in two keys: its data as a String starting "", and its start
     * as a Long starting at 0L.
     */
    public static final SettingKey<String> DEEP_LINK_CAMPAIGN_DATA = applicationSetting(
            "DEEP_LINK_CAMPAIGN_DATA",
            String.class,
            "");

    public static final SettingKey<Long> DEEP_LINK_CAMPAIGN_STARTED = applicationSetting(
            "DEEP_LINK_CAMPAIGN_STARTED",
            Long.class,
            0L);

    /**
     * Unlike the permission notification flags above, this configuration flag starts false.
     */
    public static final SettingKey<Boolean> ANALYTICS_STATS_ACTIVE = configurationSetting(
            "ANALYTICS_STATS_ACTIVE",
            Boolean.class,
            false);

    /**
     * Consent and marketing collection are separate flags, and both start false.
     */
    public static final SettingKey<Boolean> USER_CONSENT_ACCEPTED = applicationSetting(
            "USER_CONSENT_ACCEPTED",
            Boolean.class,
            false);

    public static final SettingKey<Boolean> MARKETING_DATA_COLLECTION_ENABLED = applicationSetting(
            "MARKETING_DATA_COLLECTION_ENABLED",
            Boolean.class,
            false);

    public static final SettingKey<Boolean> STARTUP_WIZARD_COMPLETED = applicationSetting(
            "STARTUP_WIZARD_COMPLETED",
            Boolean.class,
            false);

    public static final SettingKey<Boolean> DEVICE_IS_SIM_REMOVABLE = applicationSetting(
            "DEVICE_IS_SIM_REMOVABLE",
            Boolean.class,
            false);

    public static final SettingKey<String> DEVICE_IMEI = applicationSetting(
            "DEVICE_IMEI",
            String.class,
            "");

    public static final SettingKey<String> DEVICE_ID = applicationSetting(
            "DEVICE_ID",
            String.class,
            "");

    public static final SettingKey<String> USER_COUNTRY = applicationSetting(
            "USER_COUNTRY",
            String.class,
            "");

    /**
     * This key stores an AccountRecord rather than a list type, and it starts as null.
     */
    public static final SettingKey<AccountRecord> CONTACT_GROUPS = applicationSetting(
            "CONTACT_GROUPS",
            AccountRecord.class,
            null);

    public static final SettingKey<String> DEBUG_LAST_IGNORED_ERROR = applicationSetting(
            "DEBUG_LAST_IGNORED_ERROR",
            String.class,
            "");

    /**
     * The install date (a Long from 0L) and the first installed version (a String from "") are
     * independent keys.
     */
    public static final SettingKey<Long> INSTALL_DATE =
            applicationSetting(
                    "INSTALL_DATE",
                    Long.class,
                    0L);

    public static final SettingKey<String> FIRST_INSTALLED_VERSION =
            applicationSetting(
                    "FIRST_INSTALLED_VERSION",
                    String.class,
                    "");

    public static final SettingKey<Long> APPLICATION_LAST_VISIT_TIME = applicationSetting(
            "APPLICATION_LAST_VISIT_TIME",
            Long.class,
            0L);

    public static final SettingKey<Boolean> PERMANENT_ICON_ENABLED = configurationSetting(
            "PERMANENT_ICON_ENABLED",
            Boolean.class,
            true);

    public static final SettingKey<Boolean> NOTIFICATION_SHOW_LICENSE_WILL_BE_EXPIRED = configurationSetting(
            "NOTIFICATION_SHOW_LICENSE_WILL_BE_EXPIRED",
            Boolean.class,
            true);

    public static final SettingKey<Long> GLOBAL_LAST_PERIODIC_REFRESH = applicationSetting(
            "GLOBAL_LAST_PERIODIC_REFRESH",
            Long.class,
            0L);

    /**
     * The lock state is an Integer starting at 0.
     */
    public static final SettingKey<Integer> DEVICE_LOCK_STATE = applicationSetting(
            "DEVICE_LOCK_STATE",
            Integer.class, 0);
    /**
     * Unlike most String keys in this class, which start as "", the two device lock message keys
     * start null. A reader can therefore get null as well as text.
     */
    public static final SettingKey<String> DEVICE_LOCK_USER_MESSAGE_TITLE = applicationSetting(
            "DEVICE_LOCK_USER_MESSAGE_TITLE",
            String.class,
            null);
    public static final SettingKey<String> DEVICE_LOCK_USER_MESSAGE = applicationSetting(
            "DEVICE_LOCK_USER_MESSAGE",
            String.class,
            null);

    /**
     * These two String keys start null, unlike the association password keys below, which start as
     * "".
     */
    public static final SettingKey<String> ECP_LICENSE_EXPORT_SEAT_ID = applicationSetting(
            "ECP_LICENSE_EXPORT_SEAT_ID",
            String.class,
            null);

    public static final SettingKey<String> ECP_MEC_TOKEN = applicationSetting(
            "ECP_MEC_TOKEN",
            String.class,
            null);

    public static final SettingKey<String> ECP_CURRENT_ASSOCIATION_PASSWORD = applicationSetting(
            "ECP_CURRENT_ASSOCIATION_PASSWORD",
            String.class,
            "");

    /**
     * The V2 key lives beside the first association password key, not in place of it, so both
     * names can hold values.
     */
    public static final SettingKey<String> ECP_CURRENT_ASSOCIATION_PASSWORD_V2 = applicationSetting(
            "ECP_CURRENT_ASSOCIATION_PASSWORD_V2",
            String.class,
            "");

    public static final SettingKey<String> ESET_HOME_ACCOUNT_PASSWORD_HASH = applicationSetting(
            "ESET_HOME_ACCOUNT_PASSWORD_HASH",
            String.class,
            "");

    public static final SettingKey<Boolean> ECP_CURRENT_ACCOUNT_VERIFIED = applicationSetting(
            "ECP_CURRENT_ACCOUNT_VERIFIED",
            Boolean.class,
            false);

    public static final SettingKey<String> ECP_LOCAL_DEVICE_NAME = applicationSetting(
            "ECP_LOCAL_DEVICE_NAME",
            String.class,
            null);

    public static final SettingKey<String> ECP_LAST_UPLOAD_CONFIGURATION_REQUEST_HASH = applicationSetting(
            "ECP_LAST_UPLOAD_CONFIGURATION_REQUEST_HASH",
            String.class,
            null);

    /**
     * These are four independent Long sequence ids: a global one and a specific one for each of
     * two configuration areas. All four start at 0L.
     */
    public static final SettingKey<Long> ECP_CONFIG_ANTITHEFT_GLOBAL_SEQUENCE_ID = applicationSetting(
            "ECP_CONFIG_ANTITHEFT_GLOBAL_SEQUENCE_ID",
            Long.class,
            0L);

    public static final SettingKey<Long> ECP_CONFIG_ANTITHEFT_SPECIFIC_SEQUENCE_ID = applicationSetting(
            "ECP_CONFIG_ANTITHEFT_SPECIFIC_SEQUENCE_ID",
            Long.class,
            0L);

    public static final SettingKey<Long> ECP_CONFIG_ESET_ACCOUNT_GLOBAL_SEQUENCE_ID = applicationSetting(
            "ECP_CONFIG_ESET_ACCOUNT_GLOBAL_SEQUENCE_ID",
            Long.class,
            0L);

    public static final SettingKey<Long> ECP_CONFIG_ESET_ACCOUNT_SPECIFIC_SEQUENCE_ID = applicationSetting(
            "ECP_CONFIG_ESET_ACCOUNT_SPECIFIC_SEQUENCE_ID",
            Long.class,
            0L);

    public static final SettingKey<Integer> VERSION_OF_DOWNLOADED_CUSTOMIZATION_PACKAGE = applicationSetting(
            "VERSION_OF_DOWNLOADED_CUSTOMIZATION_PACKAGE ",
            Integer.class,
            0);

    public static final SettingKey<String> LOCAL_TIME_ZONE = applicationSetting(
            "LOCAL_TIME_ZONE",
            String.class,
            "");

    /**
     * Only two Integer keys here start at something other than 0: this one at 30 and
     * SETTINGS_VERSION at -1.
     */
    public static final SettingKey<Integer> USAGE_INTERVAL_IN_DAYS = applicationSetting(
            "USAGE_INTERVAL_IN_DAYS",
            Integer.class,
            30);

    public static final SettingKey<String> ENDPOINT_DEVICE_ID = applicationSetting(
            "ENDPOINT_DEVICE_ID",
            String.class,
            "");

    public static final SettingKey<Boolean> VERSION_CHECK_ENABLED = configurationSetting(
            "VERSION_CHECK_ENABLED",
            Boolean.class,
            true);

    /**
     * This is one of exactly two keys in the class built with plain develSetting; the other is the
     * repository URL key further down.
     */
    public static final SettingKey<String> ECP_SERVER = develSetting(
            "ECP_SERVER",
            String.class,
            "");

    public static final SettingKey<Long> APP_STORE_RATING_TIME = applicationSetting(
            "APP_STORE_RATING_TIME",
            Long.class,
            0L);

    /**
     * The rating status is an Integer and the rating time above is a Long. Both start at zero.
     */
    public static final SettingKey<Integer> APP_STORE_RATING_STATUS = applicationSetting(
            "APP_STORE_RATING_STATUS",
            Integer.class,
            0);

    public static final SettingKey<Boolean> GP_STORE_RATING_GIVEN =  applicationSetting(
            "GP_STORE_RATING_GIVEN",
            Boolean.class,
            false);

    public static final SettingKey<Long> GP_STORE_RATING_TIMESTAMP =  applicationSetting(
            "GP_STORE_RATING_TIMESTAMP",
            Long.class,
            0L);

    /**
     * The plain and the native rating repeat counts are separate Integer keys, each starting at 0.
     */
    public static final SettingKey<Integer> GP_STORE_RATING_REPEAT =  applicationSetting(
            "GP_STORE_RATING_REPEAT",
            Integer.class,
            0);

    public static final SettingKey<Integer> NATIVE_GP_STORE_RATING_REPEAT =  applicationSetting(
            "NATIVE_GP_STORE_RATING_REPEAT",
            Integer.class,
            0);

    /**
     * develSettingAnnotated is the only helper here that takes a fourth argument. All four keys
     * built with it pass PermissionLevel.ADMIN.
     */
    public static final SettingKey<Integer> MODULES_UPDATE_SERVER = develSettingAnnotated(
            "MODULES_UPDATE_SERVER",
            Integer.class,
            0,
            PermissionLevel.ADMIN);

    /**
     * The mirror is held as a ServerAddress object, not a String, and starts null.
     */
    public static final SettingKey<ServerAddress>  ANTIVIRUS_UPDATE_MIRROR = develSettingAnnotated(
            "ANTIVIRUS_UPDATE_MIRROR",
            ServerAddress.class,
            null,
            PermissionLevel.ADMIN);

    public static final SettingKey<String> LICENSE_USERNAME = develSettingAnnotated(
            "LICENSE_USERNAME",
            String.class,
            null,
            PermissionLevel.ADMIN);

    public static final SettingKey<String> LICENSE_PASSWORD = develSettingAnnotated(
            "LICENSE_PASSWORD",
            String.class,
            null,
            PermissionLevel.ADMIN);

    public static final SettingKey<Long> UPDATER_LAST_UPDATE_TIME = applicationSetting(
            "UPDATER_LAST_UPDATE_TIME",
            Long.class,
            0L);

    /**
     * This success time is kept apart from UPDATER_LAST_UPDATE_TIME, so the two keys can hold
     * different values.
     */
    public static final SettingKey<Long> UPDATER_LAST_SUCCESS_UPDATE_TIME = applicationSetting(
            "UPDATER_LAST_SUCCESS_UPDATE_TIME",
            Long.class,
            0L);

    /**
     * This starts at -1, the only negative starting value in the class.
     */
    public static final SettingKey<Integer> SETTINGS_VERSION = applicationSetting(
            "SETTINGS_VERSION",
            Integer.class,
            -1);

    public static final SettingKey<String> LAST_REQUESTED_UPDATE_FOR_VERSION = applicationSetting(
            "LAST_REQUESTED_UPDATE_FOR_VERSION",
            String.class,
            "");

    public static final SettingKey<Boolean> CRITICAL_ERROR_OCCURRED = applicationSetting(
            "CRITICAL_ERROR_OCCURRED",
            Boolean.class,
            false);

    public static final SettingKey<Boolean> OFFERS_NOTIFICATIONS_ENABLED = applicationSetting(
            "OFFERS_NOTIFICATIONS_ENABLED",
            Boolean.class,
            false);

    /**
     * Day and month are stored as two separate Integer keys starting at 0, not as one date value.
     */
    public static final SettingKey<Integer> LAST_REPORTED_DAY = applicationSetting(
            "LAST_REPORTED_DAY",
            Integer.class,
            0);

    public static final SettingKey<Integer> LAST_REPORTED_MONTH = applicationSetting(
            "LAST_REPORTED_MONTH",
            Integer.class,
            0);

    /**
     * This failure counter is a Long, while LOGIN_ATTEMPTS_COUNT at the end is an Integer.
     */
    public static final SettingKey<Long> UPDATE_MODULES_FAILED_COUNTER = applicationSetting(
            "UPDATE_MODULES_FAILED_COUNTER",
            Long.class,
            0L);

    public static final SettingKey<Boolean> LAST_MARKET_PURCHASE_FAILED = applicationSetting(
            "LAST_MARKET_PURCHASE_FAILED",
            Boolean.class,
            false);

    /**
     * The purchase flags, one for failure and one for confirmation in progress, are independent
     * and both start false.
     */
    public static final SettingKey<Boolean> LAST_MARKET_PURCHASE_CONFIRMATION_IN_PROGRESS = applicationSetting(
            "LAST_MARKET_PURCHASE_CONFIRMATION_IN_PROGRESS",
            Boolean.class,
            false);

    public static final SettingKey<Boolean> INITIAL_UNCONSUMED_TRANSACTIONS_CHECKED = applicationSetting(
            "INITIAL_UNCONSUMED_TRANSACTIONS_CHECKED",
            Boolean.class,
            false);

    /**
     * This starts from PromoCodeSettings.DEFAULT, not null as the other custom value classes in
     * this file do.
     */
    public static final SettingKey<PromoCodeSettings> CURRENT_PROMO_CODE = applicationSetting(
            "CURRENT_PROMO_CODE",
            PromoCodeSettings.class,
            PromoCodeSettings.DEFAULT);

    public static final SettingKey<Boolean> PROMO_CODE_ALLOWED = applicationSetting(
            "PROMO_CODE_ALLOWED",
            Boolean.class,
            false);

    public static final SettingKey<String> INSTALLATION_VIA_PROMO_CODE = applicationSetting(
            "INSTALLATION_VIA_PROMO_CODE",
            String.class,
            "");

    public static final SettingKey<String> ESET_REPOSITORY_URL = develSetting(
            "ESET_REPOSITORY_URL",
            String.class,
            "");

    public static final SettingKey<Long> LICENSE_LAST_RESYNC_TIME =  applicationSetting(
            "LICENSE_LAST_RESYNC_TIME",
            Long.class,
            0L);

    /**
     * The scheduled flag and LICENSE_LAST_RESYNC_TIME are separate keys with no link between them
     * in this class.
     */
    public static final SettingKey<Boolean> IS_LICENSE_RESYNC_SCHEDULED =  applicationSetting(
            "IS_LICENSE_RESYNC_SCHEDULED",
            Boolean.class,
            false);

    public static final SettingKey<Boolean> DEVICE_ROOTED = applicationSetting(
            "DEVICE_ROOTED",
            Boolean.class,
            false);

    public static final SettingKey<Boolean> ERRORS_REPORTING_ENABLED = applicationSetting(
            "ERRORS_REPORTING_ENABLED",
            Boolean.class,
            false);

    /**
     * EULA acceptance is kept both as an Integer version starting at 0 and as a String tag
     * starting "".
     */
    public static final SettingKey<Integer> EULA_ACCEPTED_FOR_VERSION =  applicationSetting(
            "EULA_ACCEPTED_FOR_VERSION",
            Integer.class,
            0);

    public static final SettingKey<String> EULA_ACCEPTED_TAG =  applicationSetting(
            "EULA_ACCEPTED_TAG",
            String.class,
            "");

    public static final SettingKey<Integer> GOOGLE_BACKUP_RESTORE_COUNTER =  applicationSetting(
            "GOOGLE_BACKUP_RESTORE_COUNTER",
            Integer.class,
            0);

    public static final SettingKey<String> CUSTOMER_CARE_SAVED_DESCRIPTION_FIELD_TEXT = applicationSetting(
            "CUSTOMER_CARE_SAVED_DESCRIPTION_FIELD_TEXT",
            String.class,
            "");

    /**
     * This snapshot tracking flag is a separate key from ENABLE_SEND_NETWORK_SNAPSHOTS further
     * down, and both start false.
     */
    public static final SettingKey<Boolean> TRACK_NETWORK_SNAPSHOT2 = applicationSetting(
            "TRACK_NETWORK_SNAPSHOT2",
            Boolean.class,
            false);

    public static final SettingKey<String> TRACK_NETWORK_TYPE = applicationSetting(
            "TRACK_NETWORK_TYPE",
            String.class,
            "");

    public static final SettingKey<Long> LAST_APP_SIZE_CHECK = applicationSetting(
            "LAST_APP_SIZE_CHECK",
            Long.class,
            0L);

    /**
     * Installed, enabled and activated are three independent flags for the SMS tool app, each
     * starting false.
     */
    public static final SettingKey<Boolean> SMS_TOOL_APP_INSTALLED = applicationSetting(
            "SMS_TOOL_APP_INSTALLED",
            Boolean.class,
            false);

    public static final SettingKey<Boolean> SMS_TOOL_APP_ENABLED = applicationSetting(
            "SMS_TOOL_APP_ENABLED",
            Boolean.class,
            false);

    public static final SettingKey<Boolean> SMS_TOOL_APP_ACTIVATED = applicationSetting(
            "SMS_TOOL_APP_ACTIVATED",
            Boolean.class,
            false);
    /**
     * The cached notification data is a NotificationState and starts null.
     */
    public static final SettingKey<NotificationState> NOTIFICATION_HANDLE_DATA_CACHE = applicationSetting(
            "NOTIFICATION_HANDLE_DATA_CACHE",
            NotificationState.class,
            null);

    public static final SettingKey<String> MONETIZATION_LAST_REGISTER_NETWORK_ID =  applicationSetting(
            "MONETIZATION_LAST_REGISTER_NETWORK_ID",
            String.class,
            "");

    public static final SettingKey<Boolean> APP_CRASHED_DURING_INITIALIZATION = applicationSetting(
            "APP_CRASHED_DURING_INITIALIZATION",
            Boolean.class,
            false);

    public static final SettingKey<Long> LAST_PUSH_MESSAGE_RECEIVED_TIME = applicationSetting(
            "LAST_PUSH_MESSAGE_RECEIVED_TIME",
            Long.class,
            0L);

    public static final SettingKey<Long> LAST_MDM_SERVER_CHECK_TIME = applicationSetting(
            "LAST_MDM_SERVER_CHECK_TIME",
            Long.class,
            0L);

    public static final SettingKey<Boolean> ENABLE_SEND_NETWORK_SNAPSHOTS = applicationSetting(
            "ENABLE_SEND_NETWORK_SNAPSHOTS",
            Boolean.class,
            false);

    public static final SettingKey<Long> LAST_APPLICATION_EXIT_REASON_LOGGED_TIME = applicationSetting(
            "LAST_APPLICATION_EXIT_REASON_LOGGED_TIME",
            Long.class,
            0L);

    public static final SettingKey<Long> LAST_ECP_QOS_REJECT_RECEIVED_TIME = applicationSetting(
            "LAST_ECP_QOS_REJECT_RECEIVED_TIME",
            Long.class,
            0L);

    public static final SettingKey<String> FIREBASE_MESSAGING_TOKEN =  applicationSetting(
            "FIREBASE_MESSAGING_TOKEN",
            String.class,
            "");

    /**
     * This starts at LoginMethod.UNKNOWN rather than null, in the same way that the login status
     * key below starts at AccountStatus.UNKNOWN.
     */
    public static final SettingKey<LoginMethod> ESET_LOGIN_IDENTITY_TYPE = applicationSetting(
            "ESET_LOGIN_IDENTITY_TYPE",
            LoginMethod.class,
            LoginMethod.UNKNOWN);

    /**
     * The attempt count is an Integer starting at 0.
     */
    public static final SettingKey<Integer> LOGIN_ATTEMPTS_COUNT = applicationSetting(
            "LOGIN_ATTEMPTS_COUNT",
            Integer.class,
            0);

    public static final SettingKey<AccountStatus> ESET_LOGIN_STATUS_TYPE = applicationSetting(
            "ESET_LOGIN_STATUS_TYPE",
            AccountStatus.class,
            AccountStatus.UNKNOWN);
}
