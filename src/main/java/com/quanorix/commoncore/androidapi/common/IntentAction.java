/*
 * Gathers action strings in one interface so that code building an intent and code matching one
 * compare against the same constant.
 */
package com.quanorix.commoncore.androidapi.common;

import android.os.Build.VERSION_CODES;

import androidx.annotation.RequiresApi;

/**
 * Intent action strings. android.* values are platform actions, and com.quanorix.ems2.* values are
 * private to the app. Several constant names differ from their strings: BATTERY_OK is
 * BATTERY_OKAY, PACKAGE_INSTALLED is PACKAGE_ADDED, MEDIA_MOUNT is MEDIA_MOUNTED, and TIME_CHANGED
 * is TIME_SET. Always refer to these through the constant, never by the literal.
 */
public interface IntentAction {
    String BATTERY_OK                  = "android.intent.action.BATTERY_OKAY";
    String BATTERY_LOW                 = "android.intent.action.BATTERY_LOW";
    String CALL                        = "android.intent.action.CALL";
    /**
     * Neither an android.* nor an app value: this action belongs to the emergency dialer in the
     * com.android.phone package.
     */
    String CALL_EMERGENCY              = "com.android.phone.EmergencyDialer.DIAL";
    /**
     * SCHEDULER_WAKE_UP and SCHEDULER_ALARM have distinct strings, so a receiver filtering on one
     * won't get the other.
     */
    String SCHEDULER_WAKE_UP           = "com.quanorix.ems2.action.SCHEDULER_WAKE_UP";
    String SCHEDULER_ALARM             = "com.quanorix.ems2.action.SCHEDULER_ALARM";
    /**
     * Lives under android.provider.Telephony rather than android.intent.action.
     */
    String SMS_RECEIVED                = "android.provider.Telephony.SMS_RECEIVED";
    String LOCATION_PROVIDERS_CHANGED  = "android.location.PROVIDERS_CHANGED";
    /**
     * The string ends in CONNECTIVITY_CHANGE, without a final D.
     */
    String NETWORK_CONNECTIVITY_CHANGED= "android.net.conn.CONNECTIVITY_CHANGE";
    /**
     * Lives under android.nfc.action.
     */
    String NFC_ADAPTER_STATE_CHANGED   = "android.nfc.action.ADAPTER_STATE_CHANGED";
    /**
     * Not interchangeable with NOTIFICATION_DELETE and NOTIFICATION_CLICK below. Those are
     * separate strings, so each pair reaches only receivers filtering on that exact value.
     */
    String NOTIFICATION_DELETED        = "com.quanorix.ems2.action.NOTIFICATION_DELETED";
    String NOTIFICATION_CLICKED        = "com.quanorix.ems2.action.NOTIFICATION_CLICKED";
    String PACKAGE_REMOVED             = "android.intent.action.PACKAGE_REMOVED";
    String PACKAGE_INSTALLED           = "android.intent.action.PACKAGE_ADDED";
    String PACKAGE_CHANGED             = "android.intent.action.PACKAGE_CHANGED";
    String MEDIA_BAD_REMOVAL           = "android.intent.action.MEDIA_BAD_REMOVAL";
    String MEDIA_EJECT                 = "android.intent.action.MEDIA_EJECT";
    String MEDIA_MOUNT                 = "android.intent.action.MEDIA_MOUNTED";
    String NEW_OUTGOING_CALL           = "android.intent.action.NEW_OUTGOING_CALL";
    String PHONE_STATE                 = "android.intent.action.PHONE_STATE";
    /**
     * The string is SIM_STATE_CHANGED.
     */
    String SIM_CHANGED                 = "android.intent.action.SIM_STATE_CHANGED";
    String VIEW                        = "android.intent.action.VIEW";
    String SEARCH                      = "android.intent.action.SEARCH";
    String SCREEN_ON                   = "android.intent.action.SCREEN_ON";
    String SCREEN_OFF                  = "android.intent.action.SCREEN_OFF";
    String USER_PRESENT                = "android.intent.action.USER_PRESENT";
    String WALLPAPER_CHANGED           = "android.intent.action.WALLPAPER_CHANGED";
    /**
     * NOTIFICATION_BUTTON_ACTION and NOTIFICATION_ACTION are also distinct strings.
     */
    String NOTIFICATION_BUTTON_ACTION  = "com.quanorix.ems2.action.NOTIFICATION_BUTTON_ACTION";
    String NOTIFICATION_ACTION         = "com.quanorix.ems2.action.NOTIFICATION_ACTION";
    /**
     * The accept and decline strings both end in _BUTTON_CODE, which the constant names leave out.
     */
    String NOTIFICATION_ACTION_ACCEPT  = "com.quanorix.ems2.action.NOTIFICATION_ACTION_ACCEPT_BUTTON_CODE";
    String NOTIFICATION_ACTION_DECLINE = "com.quanorix.ems2.action.NOTIFICATION_ACTION_DECLINE_BUTTON_CODE";
    String NOTIFICATION_CLICK          = "com.quanorix.ems2.action.NOTIFICATION_CLICK";
    String NOTIFICATION_DELETE         = "com.quanorix.ems2.action.NOTIFICATION_DELETE";
    /**
     * The power and shutdown strings keep the ACTION_ prefix inside the value, as the platform
     * defines them.
     */
    String POWER_DISCONNECTED          = "android.intent.action.ACTION_POWER_DISCONNECTED";
    String POWER_CONNECTED             = "android.intent.action.ACTION_POWER_CONNECTED";
    String CLOSE_SYSTEM_DIALOGS        = "android.intent.action.CLOSE_SYSTEM_DIALOGS";
    String TIME_CHANGED                = "android.intent.action.TIME_SET";
    String SHUT_DOWN                   = "android.intent.action.ACTION_SHUTDOWN";
    /**
     * RequiresApi marks both user-switch actions as available only from JELLY_BEAN_MR1 on, so lint
     * flags uses on lower SDK levels that are not guarded.
     */
    @RequiresApi(api = VERSION_CODES.JELLY_BEAN_MR1)
    String USER_BACKGROUND             = "android.intent.action.USER_BACKGROUND";
    @RequiresApi(api = VERSION_CODES.JELLY_BEAN_MR1)
    String USER_FOREGROUND             = "android.intent.action.USER_FOREGROUND";
}
