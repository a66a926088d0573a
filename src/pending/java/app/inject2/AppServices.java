/*
 * Static shortcuts to the ServiceHub singleton; the three lookup methods all resolve a class
 * through resolveBinding.
 */
package app.inject2;

import android.content.Context;

import app.locator.Identified;

public abstract class AppServices {
    public static Identified lookupDependency(Class cls) {
        return ServiceHub.getInstance().resolveBinding(cls);
    }

    public static Identified resolveDependency(Class cls) {
        return ServiceHub.getInstance().resolveBinding(cls);
    }

    public static Identified findDependency(Class cls) {
        return ServiceHub.getInstance().resolveBinding(cls);
    }

    /**
     * Asks the framework's components loader, not AppLoader.
     */
    public static boolean isLoaded() {
        return ServiceHub.getInstance().getLoader().areComponentsLoaded();
    }

    public static Context getContext() {
        return ServiceHub.getInstance().getAppContext();
    }
}
