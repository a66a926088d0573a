package app.apps2;

import android.content.Context;
import android.content.pm.PackageManager;

import app.locator.Service2;

public class PackageContext implements Service2 {

    public final Context context;

    public final PackageManager packageManager;

    /**
     * The package manager is fetched once here and reused for this object's whole lifetime.
     */
    public PackageContext(Context context) {
        this.context = context;
        this.packageManager = context.getPackageManager();
    }
}
