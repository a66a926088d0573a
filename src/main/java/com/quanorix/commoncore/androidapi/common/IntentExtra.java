/*
 * Key strings for intent extras; the ones read from system broadcasts must keep their exact
 * values.
 */
package com.quanorix.commoncore.androidapi.common;

public interface IntentExtra {
    String EXTRA_CLIENT_OPERATION          = "EXTRA_CLIENT_OPERATION";
    String EXTRA_CLIENT_DATA               = "EXTRA_CLIENT_DATA";
    /**
     * The name and string differ here, and also for FORCE_PORTRAIT_ORIENTATION, whose value is
     * WIZARD_MODE.
     */
    String DETACHED_DIALOG_LOADER          = "DETACHED_DIALOG_NAME";
    String DETAIL_PAGE_LOADER              = "DETAIL_PAGE_LOADER";
    String PAGE_STATE                      = "PAGE_STATE";
    /**
     * Different from the string of IntentAction.NOTIFICATION_ACTION.
     */
    String NOTIFICATION_ACTION             = "com.quanorix.core.NOTIFICATION_ACTION";
    String NOTIFICATION_ID                 = "NOTIFICATION_ID";
    /**
     * This key and EXTRA_STATE match the telephony phone-state extras. PHONE_NUMBER matches the
     * platform outgoing-call extra, and SMS_PDUS is the key for raw PDUs in SMS broadcasts.
     */
    String INCOMING_NUMBER                 = "incoming_number";
    String EXTRA_STATE                     = "state";
    String PHONE_NUMBER                    = "android.intent.extra.PHONE_NUMBER";
    String FORCE_PORTRAIT_ORIENTATION      = "WIZARD_MODE";
    String LEAVE_ADMIN_DIALOG_VISIBLE      = "LEAVE_ADMIN_DIALOG_VISIBLE";
    String IGNORE_WIZARDS                  = "IGNORE_WIZARDS";
    String ANDROID_NOTIFICATION_ID         = "ANDROID_NOTIFICATION_ID";
    String SHORCUT_APP_PACKAGE             = "SHORCUT_APP_PACKAGE";
    String SMS_PDUS                        = "pdus";
}
