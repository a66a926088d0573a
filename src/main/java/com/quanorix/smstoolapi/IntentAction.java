/*
 * Action strings for the SMS tool's broadcast intents. They cover sending SMS and reporting
 * results, received messages, activation tokens, reading the call log, phone state, outgoing calls
 * and logging. The platform's own SMS received action is kept with the custom ones.
 * SMS_TOOL_PERMISSION is the permission IntentHelper passes when broadcasting, so only receivers
 * holding it get those intents.
 */
package com.quanorix.smstoolapi;

public interface IntentAction {
    public final static String SMS_SEND = "com.quanorix.action.SMS_SEND";
    public final static String SMS_SENT_RESULT = "com.quanorix.action.SMS_SENT_RESULT";
    public final static String SMS_SENT_RESULT_INTERNAL = "com.quanorix.action.SMS_SENT_RESULT_INTERNAL";
    public final static String SMS_RECEIVED = "com.quanorix.action.SMS_RECEIVED";
    public final static String SMS_RECEIVED_ORIGINAL_ACTION = "android.provider.Telephony.SMS_RECEIVED";
    public final static String SMS_TOOL_ACTIVATION_TOKEN = "com.quanorix.action.SMS_TOOL_ACTIVATION_TOKEN";
    public final static String SMS_TOOL_RESEND_ACTIVATION_TOKEN = "com.quanorix.action.SMS_TOOL_RESEND_ACTIVATION_TOKEN";

    public final static String READ_CALL_LOG = "com.quanorix.action.READ_CALL_LOG";
    public final static String READ_CALL_LOG_RESULT = "com.quanorix.action.READ_CALL_LOG_RESULT";
    public final static String PHONE_STATE = "com.quanorix.action.PHONE_STATE";
    public final static String NEW_OUTGOING_CALL = "com.quanorix.action.NEW_OUTGOING_CALL";

    public final static String SMS_TOOL_LOG_EVENT = "com.quanorix.action.SMS_TOOL_LOG_EVENT";

    public final static String SMS_TOOL_PERMISSION = "com.quanorix.permission.SMS_TOOL";
}
