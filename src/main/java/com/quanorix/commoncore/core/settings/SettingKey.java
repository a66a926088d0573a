/*
 * Declares the application's settings keys as typed items, each made by a static factory inherited
 * from SettingKeyBase from a key string, a value class and a value passed with it. Keys held in
 * public static final fields give other code a typed SettingKeyItem handle. Keys made inside
 * static blocks keep no handle in this class; those calls run only for what the factory does with
 * the name, type and value. Java runs the field initializers and static blocks once, top to
 * bottom, when SettingKey is first initialized, so every key here is created at that moment and in
 * textual order. The class carries the SETTINGS category identifier through its annotation.
 */
package com.quanorix.commoncore.core.settings;

import com.quanorix.commoncore.common.entities.ItemWithPrice;
import com.quanorix.commoncore.common.entities.LocalMirrorItem;
import com.quanorix.commoncore.common.entities.OfferNotificationState;
import com.quanorix.commongui.gui.common.entities.OptionalPermissionRejectCount;
import com.quanorix.commontools.common.FeatureSet;
import com.quanorix.commontools.common.entities.PhoneContactGroup;
import com.quanorix.framework.settings.SerializableStringListItem;
import com.quanorix.framework.settings.SettingKeyBase;
import com.quanorix.framework.settings.SettingKeyItem;
import com.quanorix.notifications.library.core.PersistableNotificationHandleDataHolder;
import com.quanorix.promocodes.PromoCodeData;
import com.quanorix.utilities.AccessRight;

/**
 * This class is used for better identification of settings in settings storage. see
 * {@link SettingKeyBase#initApplicationSetting(String, Class, Object)}.
 */
@SettingsCategoryIdentifier(SettingsCategories.SETTINGS)
public class SettingKey extends SettingKeyBase {

  // APPLICATION SETTINGS

  public static final SettingKeyItem<Boolean> INITIAL_APPLICATIONS_LIST_CONSTRUCTION =
      initApplicationSetting("INITIAL_APPLICATIONS_LIST_CONSTRUCTION", Boolean.class, true);
  /**
   * This line qualifies the inherited static method with SettingKeyBase while the field above
   * calls it unqualified; both forms reach the same method. Passing 0L rather than 0 keeps the
   * boxed value a Long to match Long.class, since a plain 0 would box to Integer. Each key string
   * here repeats its field name exactly, so renaming a field does not change its key unless the
   * string is edited too.
   */
  public static final SettingKeyItem<Long> APP_CATEGORIES_REFRESH_TIME =
      SettingKeyBase.initApplicationSetting("APP_CATEGORIES_REFRESH_TIME", Long.class, 0L);
  public static final SettingKeyItem<Long> APP_CATEGORIES_UNRESOLVED_REFRESH_TIME =
      SettingKeyBase.initApplicationSetting("APP_CATEGORIES_UNRESOLVED_REFRESH_TIME", Long.class, 0L);

  /**
   * Object-typed keys such as this list pass null as their value instead of an empty instance. The
   * same holds for the contact group, price list, mirror and notification cache keys below; the
   * offer state and promo code keys pass an enum or constant instance instead.
   */
  public static final SettingKeyItem<SerializableStringListItem> PERMISSIONS_REJECTED_IN_PAST =
      initApplicationSetting("PERMISSIONS_REJECTED_IN_PAST", SerializableStringListItem.class, null);

  /**
   * The value class comes from the GUI package, so loading SettingKey needs that class on the
   * classpath even though only its Class object and null are passed here.
   */
  public static final SettingKeyItem<OptionalPermissionRejectCount> OPTIONAL_PERMISSIONS_REJECT_COUNTS =
      initApplicationSetting("OPTIONAL_PERMISSIONS_REJECT_COUNTS", OptionalPermissionRejectCount.class, null);

  // NOTIFICATIONS SETTINGS
  public static final SettingKeyItem<Boolean> PERMISSION_NOTIFICATION_ACCESSIBILITY =
      initConfigSetting("PERMISSION_NOTIFICATION_ACCESSIBILITY", Boolean.class, true);
  /**
   * This key and the four below it use initConfigSetting like the one above, and all six pass
   * true. The section comments have no effect on the code: only the factory method called tells
   * these keys apart from the application settings around them.
   */
  public static final SettingKeyItem<Boolean> PERMISSION_NOTIFICATION_STORAGE =
      initConfigSetting("PERMISSION_NOTIFICATION_STORAGE", Boolean.class, true);
  public static final SettingKeyItem<Boolean> PERMISSION_NOTIFICATION_SMS =
      initConfigSetting("PERMISSION_NOTIFICATION_SMS", Boolean.class, true);
  public static final SettingKeyItem<Boolean> PERMISSION_NOTIFICATION_PHONE =
      initConfigSetting("PERMISSION_NOTIFICATION_PHONE", Boolean.class, true);
  public static final SettingKeyItem<Boolean> PERMISSION_NOTIFICATION_LOCATION =
      initConfigSetting("PERMISSION_NOTIFICATION_LOCATION", Boolean.class, true);
  public static final SettingKeyItem<Boolean> PERMISSION_NOTIFICATION_CONTACTS =
      initConfigSetting("PERMISSION_NOTIFICATION_CONTACTS", Boolean.class, true);

  // ADMIN SETTINGS
  public static final SettingKeyItem<String> SETTINGS_MASTER_PASSWORD =
      SettingKeyBase.initApplicationSetting("SETTINGS_MASTER_PASSWORD", String.class, "");
  /**
   * The section mixes kinds. The key above is made with initApplicationSetting, while this one and
   * the PBKDF2 key below use initConfigSetting, and all three pass an empty string.
   */
  public static final SettingKeyItem<String> SETTINGS_ADMIN_PASSWORD =
      SettingKeyBase.initConfigSetting("SETTINGS_ADMIN_PASSWORD", String.class, "");
  public static final SettingKeyItem<String> SETTINGS_ADMIN_PASSWORD_PBKDF2 =
      SettingKeyBase.initConfigSetting("SETTINGS_ADMIN_PASSWORD_PBKDF2", String.class, "");

  public static final SettingKeyItem<String> PORTAL_OFFLINE_HASH_PWD =
      SettingKeyBase.initApplicationSetting("PORTAL_OFFLINE_HASH_PWD", String.class, "");

  static {
    // Because this call sits in a static block, its returned SettingKeyItem is dropped. Placing
    // the block between field declarations makes it run right after PORTAL_OFFLINE_HASH_PWD is
    // created and before APPLICATION_LANGUAGE.
    SettingKeyBase.initApplicationSetting("PORTAL_OFFLINE_HASH_PWD_LAST_UPDATED_TIME", Long.class, 0L);
  }

  public static final SettingKeyItem<String> APPLICATION_LANGUAGE =
      SettingKeyBase.initApplicationSetting("APPLICATION_LANGUAGE", String.class, "");
  public static final SettingKeyItem<Boolean> UNNISTALL_FEEDBACK_SEND_STATUS =
      SettingKeyBase.initApplicationSetting("UNNISTALL_FEEDBACK_SEND_STATUS", Boolean.class, false);

  public static final SettingKeyItem<String> ANALYTICS_CAMPAIGN_DATA =
      SettingKeyBase.initApplicationSetting("ANALYTICS_CAMPAIGN_DATA", String.class, "");
  /**
   * This is a config setting, while the consent and wizard keys around it are application
   * settings; all of them pass false.
   */
  public static final SettingKeyItem<Boolean> ANALYTICS_STATS_ACTIVE =
      SettingKeyBase.initConfigSetting("ANALYTICS_STATS_ACTIVE", Boolean.class, false);
  public static final SettingKeyItem<Boolean> USER_CONSENT_ACCEPTED =
      SettingKeyBase.initApplicationSetting("USER_CONSENT_ACCEPTED", Boolean.class, false);
  public static final SettingKeyItem<Boolean> STARTUP_WIZARD_COMPLETED =
      SettingKeyBase.initApplicationSetting("STARTUP_WIZARD_COMPLETED", Boolean.class, false);

  public static final SettingKeyItem<Boolean> DEVICE_IS_SIM_REMOVABLE =
      SettingKeyBase.initApplicationSetting("DEVICE_IS_SIM_REMOVABLE", Boolean.class, false);

  public static final SettingKeyItem<String> DEVICE_IMEI =
      SettingKeyBase.initApplicationSetting("DEVICE_IMEI", String.class, "");
  public static final SettingKeyItem<String> DEVICE_ID =
      SettingKeyBase.initApplicationSetting("DEVICE_ID", String.class, "");
  public static final SettingKeyItem<String> USER_COUNTRY =
      SettingKeyBase.initApplicationSetting("USER_COUNTRY", String.class, "");

  public static final SettingKeyItem<PhoneContactGroup> CONTACT_GROUPS =
      SettingKeyBase.initApplicationSetting("CONTACT_GROUPS", PhoneContactGroup.class, null);

  static {
    SettingKeyBase.initApplicationSetting("DEBUG_LAST_IGNORED_ERROR", String.class, "");
  }

  /**
   * A plain 0 boxes to Integer here, matching Integer.class. Long keys in this class use 0L for
   * the same reason.
   */
  public static final SettingKeyItem<Integer> URL_CATCHER_PRESCRIPTION_VERSION =
      SettingKeyBase.initApplicationSetting("URL_CATCHER_PRESCRIPTION_VERSION", Integer.class, 0);

  public static final SettingKeyItem<Integer> UTILITY_MODULE_BROWSER_LAST_VERSION =
      SettingKeyBase.initApplicationSetting("UTILITY_MODULE_BROWSER_LAST_VERSION", Integer.class, 0);

  public static final SettingKeyItem<Long> INSTALL_DATE =
      SettingKeyBase.initApplicationSetting("INSTALL_DATE", Long.class, 0L);
  public static final SettingKeyItem<String> FIRST_INSTALLED_VERSION =
      SettingKeyBase.initApplicationSetting("FIRST_INSTALLED_VERSION", String.class, "");

  /**
   * Last time the application was considered visible to the user.
   */
  public static final SettingKeyItem<Long> APPLICATION_LAST_VISIT_TIME =
      SettingKeyBase.initApplicationSetting("APPLICATION_LAST_VISIT_TIME", Long.class, 0L);
  /**
   * Enables or disables the permanent protection persistent notification.
   */
  public static final SettingKeyItem<Boolean> PERMANENT_ICON_ENABLED =
      initConfigSetting("PERMANENT_ICON_ENABLED", Boolean.class, true);
  public static final SettingKeyItem<Boolean> USER_DOES_NOT_WANT_PREMIUM =
      SettingKeyBase.initApplicationSetting("USER_DOES_NOT_WANT_PREMIUM", Boolean.class, false);
  /**
   * The value is stored as a String made from the enum constant's name, so reading FeatureSet here
   * initializes that enum first. Renaming the UNDEFINED constant changes the string passed, while
   * text stored earlier keeps the old name.
   */
  public static final SettingKeyItem<String> CURRENT_FEATURE_SET =
      SettingKeyBase.initApplicationSetting("CURRENT_FEATURE_SET", String.class,
          FeatureSet.UNDEFINED.name());
  public static final SettingKeyItem<Boolean> PREMIUM_LICENSE_FORCED_EXPIRED =
      SettingKeyBase.initApplicationSetting("PREMIUM_LICENSE_FORCED_EXPIRED", Boolean.class, false);
  public static final SettingKeyItem<Boolean> NOTIFICATION_SUPPRESS_PREMIUM_EXPIRE_SOON =
      SettingKeyBase.initApplicationSetting("NOTIFICATION_SUPPRESS_PREMIUM_EXPIRE_SOON", Boolean.class, false);
  public static final SettingKeyItem<Boolean> NOTIFICATION_SHOW_LICENSE_WILL_BE_EXPIRED =
      initConfigSetting("NOTIFICATION_SHOW_LICENSE_WILL_BE_EXPIRED", Boolean.class, true);
  public static final SettingKeyItem<Long> GLOBAL_LAST_PERIODIC_REFRESH =
      SettingKeyBase.initApplicationSetting("GLOBAL_LAST_PERIODIC_REFRESH", Long.class, 0L);
  public static final SettingKeyItem<Integer> DEVICE_LOCK_STATE =
      SettingKeyBase.initApplicationSetting("DEVICE_LOCK_STATE", Integer.class, 0);
  /**
   * Most String keys here pass an empty string, but this title and the message below pass null. So
   * do most ECP string keys, the license credentials and the temporary ticket and receipt keys, so
   * String values under these keys may be null where others are "".
   */
  public static final SettingKeyItem<String> DEVICE_LOCK_USER_MESSAGE_TITLE =
      SettingKeyBase.initApplicationSetting("DEVICE_LOCK_USER_MESSAGE_TITLE", String.class, null);
  public static final SettingKeyItem<String> DEVICE_LOCK_USER_MESSAGE =
      SettingKeyBase.initApplicationSetting("DEVICE_LOCK_USER_MESSAGE", String.class, null);

  static {
    // Each single-key static block, like this one, keeps its key's creation at this point in the
    // order without exposing a field.
    SettingKeyBase.initApplicationSetting("ECP_AUTHORIZATION_STATE", Integer.class, 0);
  }

  public static final SettingKeyItem<String> ECP_SEAT_ID =
      SettingKeyBase.initApplicationSetting("ECP_SEAT_ID", String.class, null);

  static {
    SettingKeyBase.initApplicationSetting("ECP_LICENSE_EXPORT_SEAT_ID", String.class, null);
  }

  public static final SettingKeyItem<String> ECP_USERNAME =
      SettingKeyBase.initApplicationSetting("ECP_USERNAME", String.class, null);

  static {
    // These two keys are created in one block, the first with a null String and the second with
    // false, between the ECP_USERNAME and ECP_DEVICE_NAME fields.
    SettingKeyBase.initApplicationSetting("ECP_CURRENT_ASSOCIATION_PASSWORD", String.class, null);
    SettingKeyBase.initApplicationSetting("ECP_CURRENT_ACCOUNT_VERIFIED", Boolean.class, false);
  }

  public static final SettingKeyItem<String> ECP_DEVICE_NAME =
      SettingKeyBase.initApplicationSetting("ECP_DEVICE_NAME", String.class, null);
  public static final SettingKeyItem<String> ECP_LAST_SEAT_DATA_REQUEST_HASH =
      SettingKeyBase.initApplicationSetting("ECP_LAST_SEAT_DATA_REQUEST_HASH", String.class, null);

  static {
    // Seven keys are created back to back with no fields. The four sequence keys pass 0L for
    // Long.class, and the last passes an int 0 that boxes to Integer, so each literal's boxed type
    // matches its class argument.
    SettingKeyBase.initApplicationSetting("ECP_LAST_UPLOAD_CONFIGURATION_REQUEST_HASH", String.class, null);
    SettingKeyBase.initApplicationSetting("ECP_LAST_REPORT_DEVICE_ISSUES_REQUEST_HASH", String.class, null);
    SettingKeyBase.initApplicationSetting("ECP_CONFIG_ANTITHEFT_GLOBAL_SEQUENCE_ID", Long.class, 0L);
    SettingKeyBase.initApplicationSetting("ECP_CONFIG_ANTITHEFT_SPECIFIC_SEQUENCE_ID", Long.class, 0L);
    SettingKeyBase.initApplicationSetting("ECP_CONFIG_ESET_ACCOUNT_GLOBAL_SEQUENCE_ID", Long.class, 0L);
    SettingKeyBase.initApplicationSetting("ECP_CONFIG_ESET_ACCOUNT_SPECIFIC_SEQUENCE_ID", Long.class, 0L);
    SettingKeyBase.initApplicationSetting("VERSION_OF_DOWNLOADED_CUSTOMIZATION_PACKAGE ", Integer.class, 0);
  }

  public static final SettingKeyItem<Boolean> ECP_PREMIUM_USER =
      SettingKeyBase.initApplicationSetting("ECP_PREMIUM_USER", Boolean.class, false);
  public static final SettingKeyItem<Boolean> WAS_LICENSE_LOADED =
      SettingKeyBase.initApplicationSetting("WAS_LICENSE_LOADED", Boolean.class, false);
  public static final SettingKeyItem<Long> ECP_PREMIUM_USER_EXPIRATION =
      SettingKeyBase.initApplicationSetting("ECP_PREMIUM_USER_EXPIRATION", Long.class, 0L);

  static {
    SettingKeyBase.initApplicationSetting("LOCAL_TIME_ZONE", String.class, "");
  }

  /**
   * 30 is the only positive Integer value passed in this class; every other Integer key passes 0,
   * except SETTINGS_VERSION, which passes -1.
   */
  public static final SettingKeyItem<Integer> USAGE_INTERVAL_IN_DAYS =
      SettingKeyBase.initApplicationSetting("USAGE_INTERVAL_IN_DAYS", Integer.class, 30);
  /**
   * This uses the four-argument overload that adds an AccessRight, here ADMIN. Of the config
   * settings in this class, only this one takes that argument.
   */
  public static final SettingKeyItem<Boolean> ANTIVIRUS_DETECT_UNSAFE_APPLICATIONS =
      SettingKeyBase.initConfigSetting("ANTIVIRUS_DETECT_UNSAFE_APPLICATIONS", Boolean.class, false, AccessRight.ADMIN);
  /**
   * This is an application setting that passes AccessRight.ADMIN, unlike the config key above. It
   * shows the access argument is accepted by both initApplicationSetting and initConfigSetting.
   */
  public static final SettingKeyItem<Boolean> DETECT_UNWANTED_CONTENT =
      SettingKeyBase.initApplicationSetting("DETECT_UNWANTED_CONTENT", Boolean.class, false, AccessRight.ADMIN);
  public static final SettingKeyItem<String> USER_EMAIL =
      SettingKeyBase.initApplicationSetting("USER_EMAIL", String.class, "");
  public static final SettingKeyItem<String> ENDPOINT_DEVICE_ID =
      SettingKeyBase.initApplicationSetting("ENDPOINT_DEVICE_ID", String.class, "");

  static {
    // Of the keys made in static blocks, this is one of two not made with initApplicationSetting;
    // the other is the mirror key made with initDevelSetting.
    SettingKeyBase.initConfigSetting("VERSION_CHECK_ENABLED", Boolean.class, true);
  }

  public static final SettingKeyItem<Integer> LAST_APPLICATION_VERSION_CODE =
      SettingKeyBase.initApplicationSetting("LAST_APPLICATION_VERSION_CODE", Integer.class, 0);

  /**
   * initDevelSetting is the third factory used in this class, here in its three-argument form
   * without an AccessRight.
   */
  public static final SettingKeyItem<String> ECP_SERVER =
      SettingKeyBase.initDevelSetting("ECP_SERVER", String.class, "");

  static {
    // This block creates seven keys. The price list passes ItemWithPrice.class with null, and the
    // rating keys below mix Long 0L, Integer 0 and Boolean false values.
    SettingKeyBase.initApplicationSetting("ACTIVATION_ALL_PRODUCTS_PRICE_LIST",
        ItemWithPrice.class, null);
    SettingKeyBase.initApplicationSetting("APP_STORE_RATING_TIME", Long.class, 0L);
    SettingKeyBase.initApplicationSetting("APP_STORE_RATING_STATUS", Integer.class, 0);
    SettingKeyBase.initApplicationSetting("GP_STORE_RATING_GIVEN", Boolean.class, false);
    SettingKeyBase.initApplicationSetting("GP_STORE_RATING_TIMESTAMP", Long.class, 0L);
    SettingKeyBase.initApplicationSetting("GP_STORE_RATING_REPEAT", Integer.class, 0);
    SettingKeyBase.initApplicationSetting("NATIVE_GP_STORE_RATING_REPEAT", Integer.class, 0);
  }

  /**
   * This combines initDevelSetting with AccessRight.ADMIN, as do the mirror key below and the two
   * license credential keys.
   */
  public static final SettingKeyItem<Integer> MODULES_UPDATE_SERVER =
      SettingKeyBase.initDevelSetting("MODULES_UPDATE_SERVER", Integer.class, 0, AccessRight.ADMIN);

  static {
    SettingKeyBase.initDevelSetting("ANTIVIRUS_UPDATE_MIRROR", LocalMirrorItem.class, null, AccessRight.ADMIN);
  }

  /**
   * Both license credential keys are devel settings with ADMIN access and a null value, so they
   * differ from the application-level USER_EMAIL and ECP_USERNAME keys.
   */
  public static final SettingKeyItem<String> LICENSE_USERNAME =
      SettingKeyBase.initDevelSetting("LICENSE_USERNAME", String.class, null, AccessRight.ADMIN);
  public static final SettingKeyItem<String> LICENSE_PASSWORD =
      SettingKeyBase.initDevelSetting("LICENSE_PASSWORD", String.class, null, AccessRight.ADMIN);

  public static final SettingKeyItem<Long> UPDATER_LAST_UPDATE_TIME =
      SettingKeyBase.initApplicationSetting("UPDATER_LAST_UPDATE_TIME", Long.class, 0L);

  public static final SettingKeyItem<Long> UPDATER_LAST_SUCCESS_UPDATE_TIME =
      SettingKeyBase.initApplicationSetting("UPDATER_LAST_SUCCESS_UPDATE_TIME", Long.class, 0L);

 /**
  * -1 is the only negative value passed in this class. Every other number key passes 0, 0L, 30 or
  * the offers interval.
  */
 public static final SettingKeyItem<Integer> SETTINGS_VERSION =
      SettingKeyBase.initApplicationSetting("SETTINGS_VERSION", Integer.class, -1);

  // remember version number for which we last requested update
  public static final SettingKeyItem<String> LAST_REQUESTED_UPDATE_FOR_VERSION =
      SettingKeyBase.initApplicationSetting("LAST_REQUESTED_UPDATE_FOR_VERSION", String.class, "");

  static {
    SettingKeyBase.initApplicationSetting("CRITICAL_ERROR_OCCURRED", Boolean.class, false);
    SettingKeyBase.initApplicationSetting("OFFERS_CURRENT_OFFER_NAME", String.class, "");
    SettingKeyBase.initApplicationSetting("LAST_OFFER_FOR_SHOWING_MARKETING_NOTIFICATION",
        String.class, "");
  }

  /**
   * This is one call split over two lines after SettingKeyBase; the line break does not change it.
   */
  public static final SettingKeyItem<Boolean> OFFERS_NOTIFICATIONS_ENABLED =
      SettingKeyBase
          .initApplicationSetting("OFFERS_NOTIFICATIONS_ENABLED", Boolean.class, false);

  static {
    // The value is the enum constant NONE rather than null, so OfferNotificationState is
    // initialized while SettingKey is being initialized.
    SettingKeyBase.initApplicationSetting("OFFERS_CURRENT_OFFER_NOTIFICATION_STATE",
        OfferNotificationState.class, OfferNotificationState.NONE);
    SettingKeyBase.initApplicationSetting("OFFERS_LAST_NOTIFICATION_TIME", Long.class, 0L);
    SettingKeyBase.initApplicationSetting("OFFERS_LAST_NOTIFICATION_DISCOUNT", Integer.class, 0);
    // 3600000 ms in an hour times 24 gives 86,400,000 ms in a day, and times 60 gives
    // 5,184,000,000. That is above the int maximum of 2,147,483,647, so the L suffixes keep the
    // product in long arithmetic; with int literals it would overflow before boxing.
    SettingKeyBase.initApplicationSetting("OFFERS_NOTIFICATIONS_INTERVAL", Long.class,
        3600000L * 24L * 60L);
    // 60 days
  }

  /**
   * This key and the month key below each pass an Integer 0 and are kept as separate keys.
   */
  public static final SettingKeyItem<Integer> LAST_REPORTED_DAY =
      SettingKeyBase.initApplicationSetting("LAST_REPORTED_DAY", Integer.class, 0);
  public static final SettingKeyItem<Integer> LAST_REPORTED_MONTH =
      SettingKeyBase.initApplicationSetting("LAST_REPORTED_MONTH", Integer.class, 0);

  /**
   * This counter is declared Long, not Integer, so it takes 0L like the time keys.
   */
  public static final SettingKeyItem<Long> UPDATE_MODULES_FAILED_COUNTER =
      SettingKeyBase.initApplicationSetting("UPDATE_MODULES_FAILED_COUNTER", Long.class, 0L);

  public static final SettingKeyItem<Boolean> LAST_MARKET_PURCHASE_FAILED =
      SettingKeyBase.initApplicationSetting("LAST_MARKET_PURCHASE_FAILED", Boolean.class, false);

  static {
    SettingKeyBase.initApplicationSetting("LAST_MARKET_PURCHASE_CONFIRMATION_IN_PROGRESS", Boolean.class, false);
    SettingKeyBase.initApplicationSetting("INITIAL_UNCONSUMED_TRANSACTIONS_CHECKED", Boolean.class, false);
    // PromoCodeData.EMPTY is passed instead of null, so reading it initializes PromoCodeData
    // during SettingKey's own initialization. A failure there would surface when SettingKey is
    // first used.
    SettingKeyBase.initApplicationSetting("CURRENT_PROMO_CODE", PromoCodeData.class, PromoCodeData.EMPTY);
    SettingKeyBase.initApplicationSetting("PROMO_CODE_ALLOWED", Boolean.class, false);
    SettingKeyBase.initApplicationSetting("INSTALLATION_VIA_PROMO_CODE", String.class, "");
    SettingKeyBase.initApplicationSetting("PROMO_NOTIFICATION_SHOWN", Boolean.class, false);
    SettingKeyBase.initApplicationSetting("AMAZON_TEMP_TICKET", String.class, null);
    SettingKeyBase.initApplicationSetting("AMAZON_TEMP_RECEIPT_ID", String.class, null);
  }

  public static final SettingKeyItem<String> AMAZON_USER_ID =
      SettingKeyBase.initApplicationSetting("AMAZON_USER_ID", String.class, "");

  /**
   * Like CUSTOMER_CARE_URL below, this devel setting passes an empty string and no AccessRight.
   */
  public static final SettingKeyItem<String> ESET_REPOSITORY_URL =
      SettingKeyBase.initDevelSetting("ESET_REPOSITORY_URL", String.class, "");

  /**
   * Devel setting, like ESET_REPOSITORY_URL: when set, the address customer care requests are
   * posted to instead of the support server's.
   */
  public static final SettingKeyItem<String> CUSTOMER_CARE_URL =
      SettingKeyBase.initDevelSetting("CUSTOMER_CARE_URL", String.class, "");

  public static final SettingKeyItem<Boolean> LICENSE_MIGRATED =
      SettingKeyBase.initApplicationSetting("LICENSE_MIGRATED", Boolean.class, false);

  public static final SettingKeyItem<Long> LICENSE_LAST_RESYNC_TIME =
      SettingKeyBase.initApplicationSetting("LICENSE_LAST_RESYNC_TIME", Long.class, 0L);

  public static final SettingKeyItem<Long> LAST_LICENSE_SYNC =
      SettingKeyBase.initApplicationSetting("LAST_LICENSE_SYNC", Long.class, 0L);

  public static final SettingKeyItem<Boolean> AUTO_RENEWING_SUBS_ACTIVE =
      SettingKeyBase.initApplicationSetting("AUTO_RENEWING_SUBS_ACTIVE", Boolean.class, false);

  public static final SettingKeyItem<Boolean> MULTIPLE_SUBS_PURCHASED_ERROR =
      SettingKeyBase.initApplicationSetting("MULTIPLE_SUBS_PURCHASED_ERROR", Boolean.class, false);

  static {
    // Created in a block between MULTIPLE_SUBS_PURCHASED_ERROR and DEVICE_ROOTED, with a false
    // value and no field.
    SettingKeyBase.initApplicationSetting("IS_LICENSE_RESYNC_SCHEDULED", Boolean.class, false);
  }

  public static final SettingKeyItem<Boolean> DEVICE_ROOTED =
      SettingKeyBase.initApplicationSetting("DEVICE_ROOTED", Boolean.class, false);

  public static final SettingKeyItem<Boolean> ERRORS_REPORTING_ENABLED =
      SettingKeyBase.initApplicationSetting("ERRORS_REPORTING_ENABLED", Boolean.class, false);

  /**
   * The EULA version is an Integer passed 0, while its companion tag below is a String passed "".
   */
  public static final SettingKeyItem<Integer> EULA_ACCEPTED_FOR_VERSION =
      SettingKeyBase.initApplicationSetting("EULA_ACCEPTED_FOR_VERSION", Integer.class, 0);

  public static final SettingKeyItem<String> EULA_ACCEPTED_TAG =
      SettingKeyBase.initApplicationSetting("EULA_ACCEPTED_TAG", String.class, "");

  static {
    SettingKeyBase.initApplicationSetting("GOOGLE_BACKUP_RESTORE_COUNTER", Integer.class, 0);
  }

  /**
   * This call is split over two lines; the key string and field name still match.
   */
  public static final SettingKeyItem<String> CUSTOMER_CARE_SAVED_DESCRIPTION_FIELD_TEXT =
      SettingKeyBase.initApplicationSetting("CUSTOMER_CARE_SAVED_DESCRIPTION_FIELD_TEXT",
          String.class, "");

  static {
    // Two keys with no fields: a Boolean passed false and a String passed "".
    SettingKeyBase.initApplicationSetting("TRACK_NETWORK_SNAPSHOT2", Boolean.class, false);
    SettingKeyBase.initApplicationSetting("TRACK_NETWORK_TYPE", String.class, "");
  }

  public static final SettingKeyItem<Long> LAST_APP_SIZE_CHECK =
      SettingKeyBase.initApplicationSetting("LAST_APP_SIZE_CHECK", Long.class, 0L);

  public static final SettingKeyItem<String> LOADED_MODULE_ARCH =
      SettingKeyBase.initApplicationSetting("LOADED_MODULE_ARCH", String.class, "");

  /**
   * The three SMS tool keys call initApplicationSetting unqualified and each pass false.
   */
  public static final SettingKeyItem<Boolean> SMS_TOOL_APP_INSTALLED =
      initApplicationSetting("SMS_TOOL_APP_INSTALLED", Boolean.class, false);
  public static final SettingKeyItem<Boolean> SMS_TOOL_APP_ENABLED =
      initApplicationSetting("SMS_TOOL_APP_ENABLED", Boolean.class, false);
  public static final SettingKeyItem<Boolean> SMS_TOOL_APP_ACTIVATED =
      initApplicationSetting("SMS_TOOL_APP_ACTIVATED", Boolean.class, false);

  static {
    // cache of data needed to handle notification actions and clicks
    SettingKeyBase.initApplicationSetting("NOTIFICATION_HANDLE_DATA_CACHE", PersistableNotificationHandleDataHolder.class, null);
    // This shares a block with the notification cache key above, so both are created together
    // after SMS_TOOL_APP_ACTIVATED.
    SettingKeyBase.initApplicationSetting("MONETIZATION_LAST_REGISTER_NETWORK_ID", String.class, "");
  }

  /**
   * A Boolean passed false, created after the static block above and before the push message time
   * key.
   */
  public static final SettingKeyItem<Boolean> APP_CRASHED_DURING_INITIALIZATION =
      SettingKeyBase.initApplicationSetting("APP_CRASHED_DURING_INITIALIZATION", Boolean.class, false);

  public static final SettingKeyItem<Long> LAST_PUSH_MESSAGE_RECEIVED_TIME =
      SettingKeyBase.initApplicationSetting("LAST_PUSH_MESSAGE_RECEIVED_TIME", Long.class, 0L);

  public static final SettingKeyItem<Long> LAST_MDM_SERVER_CHECK_TIME =
      SettingKeyBase.initApplicationSetting("LAST_MDM_SERVER_CHECK_TIME", Long.class, 0L);

  static {
    // Created after LAST_MDM_SERVER_CHECK_TIME and before
    // LAST_APPLICATION_EXIT_REASON_LOGGED_TIME, with a false value and no field.
    SettingKeyBase.initApplicationSetting("ENABLE_SEND_NETWORK_SNAPSHOTS", Boolean.class, false);
  }

  public static final SettingKeyItem<Long> LAST_APPLICATION_EXIT_REASON_LOGGED_TIME =
      SettingKeyBase.initApplicationSetting("LAST_APPLICATION_EXIT_REASON_LOGGED_TIME", Long.class, 0L);

  static {
    // This is the last key created when SettingKey is initialized. It is a Long passed 0L, kept in
    // a static block so no field exposes it.
    SettingKeyBase.initApplicationSetting("LAST_ECP_QOS_REJECT_RECEIVED_TIME", Long.class, 0L);
  }
}
