/*
 * Starts activities from the application context and sends external intents that need a result
 * through ServiceActivity. ServiceActivity receives the real intent and its request code as
 * extras.
 */
package com.quanorix.commongui.helpers;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.quanorix.commongui.gui.ServiceActivity;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.logger.Logger;

public class IntentServicesHelper {

    public static void startActivityInternal(Intent intent) {
        try {
            Context appContext = ApplicationComponents.getApplicationContext();
            // With no application context the intent is dropped without notice, and launch errors
            // are caught and logged, so callers get no signal that nothing started.
            if (appContext != null) {
                appContext.startActivity(intent);
            }
        } catch (Exception ex) {
            Logger.error(IntentServicesHelper.class, "startActivity failed: ", ex);
        }
    }

    public static void startExternalIntentForResult(String action, String uri, int requestCode) {
        // Uri.parse does not validate the string, so a malformed uri still produces an intent.
        startExternalIntentForResult(new Intent(action, Uri.parse(uri)), requestCode);
    }

    public static void startExternalIntentForResult(Intent action, int requestCode) {
        Intent i = new Intent(ApplicationComponents.getApplicationContext(), ServiceActivity.class);
        // NEW_TASK is set because the launch comes from the application context rather than from
        // an activity, which Android requires for such starts.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // These two extra keys must match what ServiceActivity reads to start the external intent
        // and report its result.
        i.putExtra("EXTERNAL_INTENT_REQUEST_CODE", requestCode);
        i.putExtra("EXTERNAL_INTENT", action);
        startActivityInternal(i);
    }
}
