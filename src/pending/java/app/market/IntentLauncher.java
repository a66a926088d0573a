/*
 * Starts activities from the application context. startViewUri builds an Intent from an action and
 * a parsed URI. startViaServiceActivity wraps any intent as an extra of a ServiceActivity intent,
 * together with a request code. startIntentSafely launches it.
 */
package app.market;

import com.quanorix.framework.components.ApplicationComponents;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.quanorix.commongui.gui.ServiceActivity;

import com.quanorix.logger.Logger;

public abstract class IntentLauncher {
    public static void startIntentSafely(Intent intent) {
        try {
            Context context = ApplicationComponents.getApplicationContext();
            // A null context skips the launch silently, and any exception from startActivity is
            // logged at verbose level instead of propagating.
            if (context != null) {
                context.startActivity(intent);
            }
        } catch (Exception e) {
            Logger.verbose(IntentLauncher.class, "f505b0c3ae9d196a2f4d2ea504550f496e800a15caaf4819384cf6b549cd66d6", e);
        }
    }

    public static void startViaServiceActivity(Intent intent, int i) {
        Intent intent2 = new Intent(ApplicationComponents.getApplicationContext(), ServiceActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is required when starting an activity from a non-activity context
        // such as the application context.
        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent2.putExtra("EXTERNAL_INTENT_REQUEST_CODE", i);
        intent2.putExtra("EXTERNAL_INTENT", intent);
        startIntentSafely(intent2);
    }

    public static void startViewUri(String str, String str2, int i) {
        startViaServiceActivity(new Intent(str, Uri.parse(str2)), i);
    }
}
