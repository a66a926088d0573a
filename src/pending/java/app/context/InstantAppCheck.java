/*
 * Answers whether the app runs as an instant app and caches the answer in static fields keyed by
 * the application context. A call with a different application context recomputes the answer. The
 * method is synchronized so the cached pair is always updated together.
 */
package app.context;

import android.content.Context;

import app.platform.SdkVersion;

public abstract class InstantAppCheck {
    public static Boolean cachedResult = null;
    public static Context cachedContext = null;

    public static synchronized boolean isInstantApp(Context context) {
        Context applicationContext = context.getApplicationContext();
        if (cachedContext == null || cachedResult == null || cachedContext != applicationContext) {
            cachedResult = null;
            // On supported platforms the PackageManager answers; otherwise the presence of a
            // supervisor runtime class on the class loader decides.
            if (SdkVersion.supportsInstantApps()) {
                cachedResult = Boolean.valueOf(applicationContext.getPackageManager().isInstantApp());
            } else {
                try {
                    context.getClassLoader().loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
                    cachedResult = true;
                } catch (ClassNotFoundException unused) {
                    cachedResult = false;
                }
            }
            cachedContext = applicationContext;
            return cachedResult.booleanValue();
        }
        return cachedResult.booleanValue();
    }
}
