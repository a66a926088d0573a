/*
 * Integer identifiers for the kinds of notification, kept as interface constants. Interface fields
 * are implicitly public, static and final, so callers read them as plain compile-time numbers.
 * Each constant has a distinct value, but the numbers are neither contiguous nor in declaration
 * order: 10 to 12 and 14 are unused, and 15 is declared after 16. Any new identifier has to avoid
 * all of the values already taken here.
 */
package com.quanorix.commontools.common;

public interface NotificationTypeId {
    public static final int ANTIVIRUS_ODSCAN_IN_PROGRESS = 1;
    public static final int ANTIVIRUS_OASCAN_NEW_APP_IN_PROGRESS = 2;
    public static final int ANTIVIRUS_NEW_THREAT_FOUND = 3;
    public static final int EULA_AND_PRIVACY_UPDATE = 4;
    public static final int LICENSE_ATTENTION_REQUIRED = 5;
    public static final int NEW_VERSION_DOWNLOADING = 6;
    public static final int NEW_VERSION_AVAILABLE = 7;
    public static final int DATABASE_OUT_OF_DATE = 8;
    public static final int LICENSE_EXPIRED = 9;

    public static final int SETTINGS_NO_MASTER_PASSWORD = 13;
    public static final int PREMIUM_LICENSE_EXPIRED = 16;

    public static final int EMS_PERMANENT_ICON = 15;
    public static final int REALTIME_PROTECTION_DISABLED = 17;

    /**
     * Declared out of numeric order: 160 comes before 150.
     */
    public static final int MISSING_PERMISSIONS = 160;
    public static final int SMS_CONSOLE_REPLY_RECEIVED = 150;

    public static final int NO_SUPPORTED_BROWSER_INSTALLED = 30;
    public static final int NO_ACCESSIBILITY = 31;

    public static final int USAGE_STATS_DISABLED = 80;
    public static final int OVERLAY_PERMISSION_DENIED = 90;
    public static final int PASSWORD_POLICY_NOT_COMPLAINT = 100;
    public static final int SPECIAL_OFFER_AVAILABLE = 171;
    public static final int FEATURE_PROMO = 172;

    /**
     * From here on the values jump around within 40 to 70 and 210 instead of rising with each
     * line, so scan the whole list before picking a free number.
     */
    public static final int DEVICE_WAS_LOCALIZED = 210;
    public static final int MDM_REQUIRED_APPLICATIONS = 70;
    public static final int MEMORY_NOTIFICATION = 41;
    public static final int WIFI_CONNECTION_NOTIFICATION = 40;
    public static final int DATA_ROAMING_NOTIFICATION = 42;
    public static final int CELLULAR_ROAMING_NOTIFICATION = 43;
    public static final int UNKNOWN_SOURCES_NOTIFICATION = 44;
    public static final int DEBUG_MODE_NOTIFICATION = 45;
    public static final int NFC_NOTIFICATION = 46;
    public static final int ENCRYPTION_NOTIFICATION = 47;
    public static final int GPS_NOTIFICATION = 48;
    public static final int LOCATION_SERVICES_NOTIFICATION = 49;
    public static final int OUT_OF_COMPLIANCE_NOTIFICATION_ID = 50;
    public static final int SCREEN_LOCK_CODE_EXPIRED = 51;
    public static final int REQUIRED_APPLICATIONS_NOTIFICATION_ID = 52;
    public static final int DEVICE_IS_ROOTED = 53;
    public static final int DEVICE_ADMIN_REMOVED = 60;

    /**
     * Has no public modifier, but as an interface field it is still public, static and final. 0xff
     * is 255, the largest identifier in this interface.
     */
    static final int AGGREGATED_ISSUE_NOTIFICATION = 0xff;
}
