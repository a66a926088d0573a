/*
 * Builds and launches activity intents from the application context, and broadcasts a request to
 * close system dialogs. startViewAction and startActionActivity build the intent with
 * createActionIntent, which adds the new-task and reorder-to-front flags. They then launch it
 * through startActivityInternal, which turns a launch exception into a logged warning and a false
 * result. startActivityFromPackage uses the package's launch intent in the same way and logs any
 * failure instead of throwing.
 */
package com.quanorix.commoncore.core.helpers;

import android.content.Intent;
import android.net.Uri;

import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.framework.proguard.KeepForTests;
import com.quanorix.logger.Logger;

public class IntentServicesHelper {

    public static Intent createActionIntent(String action, Uri data) {
        // A null Uri gives an intent that carries only the action, with no data.
        Intent intent = (data != null) ? new Intent(action, data) : new Intent(action);

        // FLAG_ACTIVITY_NEW_TASK is required because every launch here starts from the application
        // context, not from an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

        return intent;
    }

    public static void sendCloseSystemDialogsIntent() {
        ApplicationComponents.getApplicationContext().sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }

    public static void startActionActivity(String action, Uri data) {
        startActivityInternal(createActionIntent(action, data));
    }

    @KeepForTests
    public static void startActivityFromPackage(String packageName) {
        try {
            Intent intent = ApplicationComponents.getApplicationContext().getPackageManager().getLaunchIntentForPackage(packageName);
            // A package with no launch intent is skipped silently, with nothing started and
            // nothing logged.
            if (intent != null) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                ApplicationComponents.getApplicationContext().startActivity(intent);
            }
        } catch (Throwable th) {
            Logger.warning(IntentServicesHelper.class, "startActivityFromPackage failed: ", th);
        }
    }

    /**
     * Only Exception is caught and reported as false, so an Error still propagates, whereas
     * startActivityFromPackage catches Throwable.
     */
    public static boolean startActivityInternal(Intent intent) {
        try {
            ApplicationComponents.getApplicationContext().startActivity(intent);
        } catch (Exception ex) {
            Logger.warning(IntentServicesHelper.class, "startActivityInternal failed: ", ex);
            return false;
        }
        return true;
    }

    public static void startViewAction(Uri data) {
        startActionActivity(Intent.ACTION_VIEW, data);
    }
}
