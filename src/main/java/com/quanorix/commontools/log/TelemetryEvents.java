/*
 * Fixed catalogue of telemetry events implementing ITelemetryEvent: each constant passes a display
 * string to the constructor, which stores it in m_name, and getName returns that string as the
 * name reported for the event. The reported strings are chosen per event and often differ from the
 * constant names in wording, order and case, so matching reported names needs getName rather than
 * the constant's name().
 */
package com.quanorix.commontools.log;

import com.quanorix.telemetrylogger.ITelemetryEvent;

/**
 * Enumerator of telemetry events and their reported names.
 */
public enum TelemetryEvents implements ITelemetryEvent {
    //1. Basic
    STARTUP_WIZARD_FINISHED("startup wizard completed"),
    /**
     * Reported names here start lowercase, as does "renew License purchased" for PURCHASE_RENEW,
     * while most others start uppercase.
     */
    SPECIAL_OFFERS_ENABLED("special offers enabled"),

    // Buy
    PURCHASE_NEW("New License purchased"),
    PURCHASE_RENEW("renew License purchased"),
    CANCEL_SUBSCRIPTION_CLICKED("Cancel subscription clicked"),
    /**
     * SUBSCRIPTION_ACTIVATED reports "New purchase", while PURCHASE_NEW reports "New License
     * purchased", so the reported text does not follow the constant name.
     */
    SUBSCRIPTION_ACTIVATED("New purchase"),
    APP_MARKET_ITEM_ACTIVATION("App Market item activated"),
    SUBSCRIPTION_PURCHASED("Subscription purchase"),
    PURCHASE_FROM_SCREEN("Purchase from screen"),
    PURCHASE_DIALOG_CANCELLED("Purchase dialog cancelled"),
    AUTO_RENEWING_CANCELLED("AutoRenewing cancelled"),
    MULTIPLE_SUBS_PURCHASED("Multiple subscription purchased"),

    // Offers
    NEW_SPECIAL_OFFER_AVAILABLE("New special offer available"),
    NEW_SPECIAL_OFFER_NOTIFICATION_ACTION("Special offer action"),
    PROMOTION_CARD_CLICKED("Promotion card clicked"),

    // Antispam
    ANTISPAM_BLOCKED_COMMUNICATION("Blocked communication"),
    ANTIVIRUS_MANUAL_UPDATE("Manual update database"),

    // Antivirus
    ANTIVIRUS_THREAT("Threat"),
    ANTIVIRUS_WHITE_LIST_FILES_INFO("White list files Info"),
    ANTIVIRUS_SCAN_BEFORE_INSTALL("Scan before install"),
    ANTIVIRUS_SCAN_MANUAL("Manual scan"),
    ANTIVIRUS_REMOVE_ALL_THREATS("Remove all threats clicked"),
    ANTIVIRUS_REMOVE_THREAT("Remove threat clicked"),
    ANTIVIRUS_IGNORE_THREAT("Ignore threat clicked"),

    // Antispam
    ANTISPAM_ADD_RULE("Add Antispam Rule"),
    ANTISPAM_BLOCK_LAST_COMMUNICATION("Block last communication"),

    // Common
    HELP_PAGE("Help Page"),
    SEND_CUSTOMER_CARE_REQUEST("Send Customer care request"),

    // Uninstall
    UNINSTALL("Uninstall"),
    UNINSTALL_REASON("Uninstall reason"),
    UNINSTALL_COMMENT("Uninstall comment"),

    // Visit points
    IPV6_NETWORK_DETECTED("IPv6 WiFi network detected"),
    EVENT_SMS_COMMAND("SMS command"),

    FIRST_DIVE("First dive"),
    STARTUP_WIZARD_DURATION("Startup wizard duration"),
    FIRST_APP_VISIT("First app visit"),
    RATING("Rating"),
    RATING_NEW("Rating new"),
    RATING_ACTION("Rating action"),

    /**
     * Not all PROMO_CODES_ constants share a reported prefix: this one reports "Install via promo
     * code", and the share and insert entries start with "Share" or "Insert".
     */
    PROMO_CODES_INSTALL_VIA_PROMO_CODE("Install via promo code"),
    /**
     * The three "Promo code applied" strings differ only by suffix: "Promo code applied", "Promo
     * code applied promo" and "Promo code applied button", so a prefix match on the first also
     * catches the other two.
     */
    PROMO_CODES_APPLIED_REFERRAL_CODE("Promo code applied"),
    PROMO_CODES_APPLIED_PROMO_CODE("Promo code applied promo"),
    PROMO_CODES_ALLOWED("Promo code allowed"),
    PROMO_CODES_SHARE_PROMO_CODE("Share promo code"),
    PROMO_CODES_APPLIED_BUTTON_ACTION("Promo code applied button"),
    PROMO_CODES_SHARE_PROMO_CODE_DASHBOARD("Share promo code dashboard"),
    PROMO_CODES_SHARE_PROMO_CODE_SECURITY_REPORT("Share promo code SR"),
    PROMO_CODES_SHARE_HOW_TO_WORKS("Share promo code How to works"),
    PROMO_CODES_INSERT_PROMO_CODE("Insert promo code"),
    PROMO_CODES_INSERT_PROMO_CODE_LICENSE_KEY("Insert promo code License Key"),

    DEVICE_OWNER_MODE("Device owner mode"),
    MEMORY_CLEANER_AUTO_EXCEPTION_FINISHED("Memory cleaner exception finished"),

    GOOGLE_PLAY_AUTO_UPDATE_FINISHED("Auto update finished"),

    LOCAL_APPROVAL("Local approval"),
    REMOTE_APPROVAL("Remote approval"),
    REMOTE_RESPONSE("Remote response"),
    REMOTE_REQUEST("Remote request"),

    INSTANT_ACTION("Instant action"),
    APP_RESTRICTED("App restricted"),
    WEB_RESTRICTED("Web restricted"),
    FEATURE_RESTRICTED("Feature restricted"),
    TEMPORARY_DEACTIVATION("Temporary deactivation"),
    HIDDEN_CONFIGURATION("Hidden configuration"),

    NETWORK_SNAPSHOT("Network snapshot"),

    /**
     * THIRTY_YEARS_ACTIVATION_SUCCESS reports "Thirty years activation", dropping the success
     * suffix.
     */
    THIRTY_YEARS_ACTIVATION_SUCCESS("Thirty years activation"),
    ACTIVATION_MANUAL_EMAIL_ENTERED("Email manually entered"),

    CROSS_PROMOTION_PAGE_OPEN("Cross promotion page open"),

    // Google backup restore
    GOOGLE_BACKUP_RESTORE_SUCCESS("Google restore success"),

    APPLICATION_INSTALLED("Application installed"),
    APPLICATION_UPDATED("Application updated"),

    DAYS_INSTALLED("Days installed"),

    NEW_AB_TEST_STARTED("AB test started"),

    ALIVE("Alive"),

    USER_INFO("User info"),

    PREMIUM_EXPIRED_DAYS_INSTALLED("Premium expired days installed"),
    CROSS_SELLING_ENABLED("Cross selling enabled"),
    /**
     * Reported as "Cross selling ui visibled" exactly; the constant name keeps its double
     * underscore.
     */
    CROSS_SELLING__UI_VISITED("Cross selling ui visibled"),

    /**
     * These five report "Connected home ..." with lowercase home, while the promo entries further
     * down report "Connected Home ...", so one case-sensitive prefix does not cover both groups.
     */
    CONNECTED_HOME_EDIT_DEVICE("Connected home device changed"),
    CONNECTED_HOME_CANCEL_CONFIRM_DIALOG("Connected home cancel confirm dialog"),
    CONNECTED_HOME_SCAN_FINISHED("Connected home scan finished"),
    CONNECTED_HOME_DEVICE("Connected home device"),
    CONNECTED_HOME_VULNERABILITY("Connected home vulnerability"),

    RESTORE_SETTINGS_SUCCESS("Restore settings success"),
    BACKUP_SETTINGS_SUCCESS("Backup settings success"),

    ACTIVATION_FINISHED("Activation finished"),

    LICENSE_STATE_EXPIRED("License state expired"),
    LICENSE_STATE_EXPIRED_SOON("License state expired soon"),
    LICENSE_STATE_VALID("License state valid"),
    LICENSE_STATE_MISSING("License state missing"),
    FEATURE_SET_CHANGED("FeatureSet changed"),
    LICENSE_CHANGED("License changed"),
    LICENSE_SNAPSHOT("License snapshot"),
    LICENSE_RELOAD("License reload"),
    /**
     * Reported as "Leaked license", with the word order reversed from the other LICENSE_STATE_
     * entries.
     */
    LICENSE_STATE_LEAKED("Leaked license"),

    SECURITY_ENHANCE_DETECTION_USER_ACTION("Security enhance detection user action"),
    UNSAFE_APPS_USER_ACTION("Unsafe apps user action"),

    CONNECTED_HOME_FREE_PROMO_AVAILABLE("Connected Home free promo available"),
    CONNECTED_HOME_PREMIUM_PROMO_AVAILABLE("Connected Home premium promo available"),
    CONNECTED_HOME_PROMO_ACTIVATED("Connected Home promo activated"),

    SMS_TOOL_ACTIVATED("SMS Tool activated"),

    ECP_ERROR("ECP Error"),

    APP_HEALTH("App Health"),
    SHORTCUT_USED("Shortcut used"),

    /**
     * Each BANKING_PROTECTION_ constant reports a name starting with "Payment Protection", not
     * with the constant's prefix.
     */
    BANKING_PROTECTION_PROTECTED_APP_REMOVED("Payment Protection protected app removed"),
    BANKING_PROTECTION_PROTECTED_APP_ADDED("Payment Protection protected app added"),
    BANKING_PROTECTION_PROTECTED_APP_AUTOMATICALLY_ADDED("Payment Protection protected app added automatically"),
    BANKING_PROTECTION_PROTECTED_APP_LAUNCHED_SAFE_LAUNCHER("Payment Protection protected app launched from Safe launcher"),
    /**
     * This reported name ends with a trailing space, which getName returns as is, so an exact
     * match needs it.
     */
    BANKING_PROTECTION_PROTECTED_APP_LAUNCHED("Payment Protection protected app launched "),
    BANKING_PROTECTION_PROTECTED_APP_LAUNCHED_UNSAFELY("Payment Protection protected app launched unsafely"),
    BANKING_PROTECTION_SAFE_LAUNCHER_DISABLED("Payment Protection Safe launcher disabled by user"),
    BANKING_PROTECTION_CURRENT_WIFI_IGNORED("Payment Protection current wifi ignored"),
    BANKING_PROTECTION_IGNORE_ROOT_ISSUE("Payment Protection root ignored"),
    BANKING_PROTECTION_WIFI_STEP_IGNORED("Payment Protection Wifi step ignored"),
    BANKING_PROTECTION_ROOT_LEAVE("Payment Protection Root step leaved"),
    /**
     * ROOT_PROCEED_ANYWAY reports "Root step ignored", while ROOT_LEAVE reports "Root step leaved"
     * and ANTIVIRUS_LEAVE reports "Antivirus step ignored".
     */
    BANKING_PROTECTION_ROOT_PROCEED_ANYWAY("Payment Protection Root step ignored"),
    BANKING_PROTECTION_ANTIVIRUS_LEAVE("Payment Protection Antivirus step ignored"),
    BANKING_PROTECTION_NAVIGATION_CHANGE_WIFI("Payment Protection navigation to Wifi settings"),
    BANKING_PROTECTION_NAVIGATION_RESOLVE_THREATS("Payment Protection navigation to Resolve threats"),

    BACKGROUND_LOCATION_PERMISSION_REQUEST("Background location permission requested"),
    /**
     * The only constant whose reported name is the empty string.
     */
    DEFAULT_EMPTY_EVENT("");

    /**
     * Set once per constant by the constructor and final, so a constant's reported name cannot
     * change at run time; it is public, so callers can also read it directly.
     */
    public final String m_name;

    TelemetryEvents(String n) {
        m_name = n;
    }

    /**
     * Returns m_name unchanged, with no trimming or case change.
     */
    @Override
    public String getName() {
        return m_name;
    }
}
