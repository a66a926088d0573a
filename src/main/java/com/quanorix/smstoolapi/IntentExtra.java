/*
 * Keys for the extras carried by SMS tool intents: message body, call log query limits and
 * results, log data, app version, SMS number and activation state.
 */
package com.quanorix.smstoolapi;

/**
 * Intent Extra keys for SMS tool intents
 *
 */
public interface IntentExtra {

    public final static String SMS_MESSAGE_BODY = "SMS_MESSAGE_BODY";
    public final static String ID = "ID";
    public final static String AGE = "AGE";
    public final static String MAX_COUNT = "MAX_COUNT";
    public final static String CALL_LOG_ITEMS = "CALL_LOG_ITEMS";
    public final static String LOG_DATA = "LOG_DATA";

    public final static String APP_VERSION_CODE = "APP_VERSION_CODE";
    public final static String APP_VERSION_NAME = "APP_VERSION_NAME";
    public final static String SMS_NUMBER = "SMS_NUMBER";
    public final static String IS_ACTIVE = "IS_ACTIVE";
}
