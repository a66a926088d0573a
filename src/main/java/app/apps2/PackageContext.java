/*
 * Bundles a Context with the PackageManager obtained from it once at construction, so callers
 * share both through one object.
 */
package app.apps2;

import android.content.Context;
import android.content.pm.PackageManager;

import com.quanorix.framework.android.IAndroidApi;

public class PackageContext implements IAndroidApi {

    public final Context context;

    public final PackageManager packageManager;

    public PackageContext(Context context) {
        this.context = context;
        this.packageManager = context.getPackageManager();
    }
}
