/*
 * Opens other apps and this app's page activity by starting intents from either the stored Context
 * or one passed in. Each public method wraps the start in a try block that logs any Throwable, so
 * failures never reach the caller. startIntentActivity2 and startMainActivity add
 * FLAG_ACTIVITY_NEW_TASK before starting from the stored context. launchApplication2 adds only the
 * launcher category to the platform launch intent. The two methods taking a Context start exactly
 * what they are given, plus any caller flags.
 */
package app.apps2;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.util.regex.Pattern;

import com.quanorix.logger.loggerv2.Logger;
import com.quanorix.logger.Type;

import com.quanorix.framework.android.IAndroidApi;

import app.overlay.PageLauncher;

public class AppLauncher implements IAndroidApi{
    public final Context context;

    public final PackageManager packageManager;

    public static final Pattern URI_SCHEME_PATTERN = Pattern
            .compile("^(\\w+)://");

    public AppLauncher(Context context) {
        this.context = context;
        this.packageManager = context.getPackageManager();
    }

    private Context getContext() {
        return context;
    }

    private PackageManager getPackageManager() {
        return packageManager;
    }

    /**
     * Use for launch applications.
     *
     * @param packageName String
     */
    public void launchApplication2(String packageName) {
        try {
            // getLaunchIntentForPackage returns null for a package without a launchable activity;
            // that case is logged and nothing is started.
            Intent launchIntent = getPackageManager().
                    getLaunchIntentForPackage(packageName);

            if (launchIntent != null) {
                launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                getContext().startActivity(launchIntent);
            } else {
                Logger.asType(Type.VERBOSE).set(getClass()).log("launchApplication(" + packageName + ") - launch intent not found");
            }

        } catch (Throwable ex) {
            Logger.asError().set(getClass()).set(ex).log("3f241b857d6a05f0fb40a77ce4581e9c23d44ad73d00c098f0863b2b0dae2715");
        }
    }

    /**
     * Starts the given intent in a new task.
     *
     * @param intent Intent
     */
    public void startIntentActivity2(Intent intent) {
        try {
            if (intent != null) {
                // The flag is added to the caller's own intent object, so it stays set after this
                // call.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(intent);
            } else {
                Logger.asType(Type.VERBOSE).set(getClass()).log("startIntentActivity( - launch intent not found");
            }
        } catch (Throwable ex) {
            Logger.asError().set(getClass()).set(ex).log("ea182eb70c3c7342c9a16871adc92a18bedb7dcd31641c1a5edf16e853a5f55d");
        }
    }

    /**
     * Starts the given intent from the given context.
     *
     * @param intent Intent
     */
    public void startIntentActivityFromContext(Context context, Intent intent) {
        try {
            if (intent != null) {
                // No flags are added and the stored context is not used here, so a non-activity
                // context needs NEW_TASK already set by the caller.
                context.startActivity(intent);
            } else {
                Logger.asType(Type.VERBOSE).set(getClass()).log("startIntentActivityFromActivityContext() - launch intent not found");
            }
        } catch (Throwable ex) {
            Logger.asError().set(getClass()).set(ex).log("656efecde8d508ff23c1a018c681024636e8f90430ea21afa741a69b99506d6a");
        }
    }

    public void startMainActivity() {
        try {
            // The target class comes from PageLauncher.getPageActivityClass; NEW_TASK lets the
            // stored context start it.
            Intent intent = new Intent(context, PageLauncher.getPageActivityClass());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);
        } catch (Throwable ex) {
            Logger.asError().set(getClass()).set(ex).log("15f53315d3350ecf637383f6d9dde56b2534eb86893606bded76ffd31e88f4a6");
        }
    }

    public void startActivityWithFlags(Context context, int flags) {
        try {
            Intent intent = new Intent(context, PageLauncher.getPageActivityClass());
            // Flags are applied exactly as given and NEW_TASK is not added; a start that fails for
            // lack of it is caught and logged.
            intent.addFlags(flags);
            context.startActivity(intent);
        } catch (Throwable ex) {
            Logger.asError().set(getClass()).set(ex).log("15f53315d3350ecf637383f6d9dde56b2534eb86893606bded76ffd31e88f4a6");
        }
    }
}
