/*
 * Lazily creates one shared PackageQuery from the first context passed, using its application
 * context when that is non-null; later calls return the same object and ignore their context.
 */
package app.context;

import android.content.Context;

public class PackageQueryHolder {
    public static final PackageQueryHolder instance = new PackageQueryHolder();

    public PackageQuery packageQuery = null;

    public PackageQueryHolder() {
    }

    public static PackageQuery getPackageQuery(Context context) {
        return instance.obtain(context);
    }

    /**
     * Synchronized so two first callers cannot each create one.
     */
    public final synchronized PackageQuery obtain(Context context) {
        if (this.packageQuery == null) {
            this.packageQuery = new PackageQuery(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return this.packageQuery;
    }
}
