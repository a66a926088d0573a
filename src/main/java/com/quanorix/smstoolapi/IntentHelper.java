/*
 * Broadcasts an SMS tool intent that only receivers holding the SMS tool permission can get.
 */
package com.quanorix.smstoolapi;

import android.content.Context;
import android.content.Intent;

/**
 * helper class for Intent API
 *
 */
public class IntentHelper {
    public static void sendSmsToolBroadcast(Context context, Intent intent) {
        // Adds the flag to the caller's own intent object before it is sent.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.sendBroadcast(intent, IntentAction.SMS_TOOL_PERMISSION);
    }
}
