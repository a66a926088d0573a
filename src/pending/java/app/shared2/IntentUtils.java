/*
 * Helpers that start activities from the application context, plus a broadcast that asks system
 * dialogs to close, sent only on SDK levels below 31. startIntent and openView build an intent
 * with a fixed flag set and an optional data Uri, then launch it through startActivitySafely.
 */
package app.shared2;

import com.quanorix.framework.components.ApplicationComponents;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;


public abstract class IntentUtils {
    public static Intent createIntent(String str, Uri uri) {
        Intent intent = uri != null ? new Intent(str, uri) : new Intent(str);
        intent.setFlags(268566528);
        return intent;
    }

    public static void closeSystemDialogs() {
        if (Build.VERSION.SDK_INT < 31) {
            ApplicationComponents.getApplicationContext().sendBroadcast(new Intent("android.intent.action.CLOSE_SYSTEM_DIALOGS"));
        }
    }

    public static void startIntent(String str, Uri uri) {
        startActivitySafely(createIntent(str, uri));
    }

    /**
     * Any exception from startActivity, such as no matching activity being found, becomes false;
     * startIntent ignores this result.
     */
    public static boolean startActivitySafely(Intent intent) {
        try {
            ApplicationComponents.getApplicationContext().startActivity(intent);
            return true;
        } catch (Exception unused) {
            return false;
        }
    }

    public static void openView(Uri uri) {
        startIntent("android.intent.action.VIEW", uri);
    }
}
