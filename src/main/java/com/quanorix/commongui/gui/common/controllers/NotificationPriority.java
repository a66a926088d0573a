/*
 * Holds the integer priority values given to notification controllers, as implicitly public static
 * final constants. The values are not declared in numeric order: a block from 1 to 260 is followed
 * by a block from 5 to 60.
 */
package com.quanorix.commongui.gui.common.controllers;

public interface NotificationPriority {

    int LICENSE_EXPIRED = 1;
    int SETTINGS_NO_MASTER_PASSWORD = 100;

    int DEVICE_ADMIN_REMOVED = 110;
    int OVERLAY_NOTIFICATION = 114;
    int OUT_OF_COMPLIANCE_NOTIFICATION_ID = 120;


    int IMPROVE_ANTIPHISHING_FUNCTIONALITY = 123;
    int REQUIRED_APPLICATIONS_NOTIFICATION = 125;
    int NO_SUPPORTED_BROWSER_INSTALLED = 130;

    int APP_LOCK_OVERLAY_NOTIFICATION = 138;
    int LICENSE_ATTENTION_REQUIRED = 140;

    int MDM_MISSING_REQUIRED_APPLICATIONS = 152;
    /**
     * Declared after MDM_MISSING_REQUIRED_APPLICATIONS but smaller (150 versus 152), so
     * declaration order does not reflect value order.
     */
    int NEW_VERSION_AVAILABLE = 150;
    int ENCRYPTION_NOTIFICATION = 155;


    int WIFI_CONNECTION_NOTIFICATION = 160;
    int LOCATION_SERVICES_NOTIFICATION = 162;
    int GPS_NOTIFICATION = 164;

    int DATA_ROAMING_NOTIFICATION = 170;
    int CELLULAR_ROAMING_NOTIFICATION = 180;
    int UNKNOWN_SOURCES_NOTIFICATION = 190;

    int DEBUG_MODE_NOTIFICATION = 200;
    int ANTITHEFT_NOT_OPTIMISED = 201;
    int NFC_NOTIFICATION = 205;
    int MEMORY_NOTIFICATION = 210;

    int SMS_CONSOLE_NOTIFICATION = 250;
    int CROSS_PROMO_NOTIFICATION = 260;

    int NEW_VERSION_DOWNLOADING = 220;


    /**
     * Starts the block of low values, which lie between LICENSE_EXPIRED (1) and
     * SETTINGS_NO_MASTER_PASSWORD (100).
     */
    int USAGE_STATS_DISABLED = 46;
    int DEVICE_IS_ROOTED_NOTIFICATION = 45;
    int SMS_CONSOLE_DEVICE_LOST_OR_STOLEN = 47;
    int PASSWORD_POLICY_NOT_COMPLAINT = 50;
    int DATABASE_OUT_OF_DATE = 40;

    int PREMIUM_LICENSE_EXPIRED = 60;
    int SCREEN_LOCK_CODE_EXPIRED = 61;

    int REALTIME_PROTECTION_DISABLED = 30;
    int MIUI_ROM_SUPPORT_SET_PROTECTED_APPS = 31;
    int MISSING_PERMISSION = 25;
    int ANTIVIRUS_NEW_THREAT_FOUND = 20;
    int ANTIVIRUS_PUA_FOUND = 23;
    int ANTIVIRUS_ODSCAN_IN_PROGRESS = 10;
    int ANTIVIRUS_OASCAN_NEW_APP_IN_PROGRESS = 5;
    int AGGREGATED_ISSUE_NOTIFICATION = 15;
    /**
     * The largest possible int, returned by PermanentAppIconNotificationController.getPriority, so
     * no other constant here can exceed it.
     */
    int EMS_PERMANENT_ICON = Integer.MAX_VALUE;

    int NO_ACCESSIBILITY = 137;
}
