/*
 * Checks and requests exemption from battery optimizations for one package. checkStatus asks
 * PowerManager whether that package is ignoring optimizations and maps true to Granted and false
 * to Denied. createIntent builds a new request intent on each call, aimed at the same package.
 */
package app.permission6;

import android.content.Intent;
import android.net.Uri;
import android.os.PowerManager;

import app.permission4.IntentResolver;
import kotlin.coroutines.Continuation;
import permission.Permission.SpecialPermission;
import status.Denied;
import status.GrantedStatus.Granted;

public final class BatteryOptimizationPermission implements IntentResolver {

    public final SpecialPermission category = SpecialPermission.IgnoreBatteryOptimization.INSTANCE;

    public final String packageName;

    public final PowerManager powerManager;

    public BatteryOptimizationPermission(String packageName, PowerManager powerManager) {
        this.packageName = packageName;
        this.powerManager = powerManager;
    }

    @Override
    public Intent createIntent() {
        // The data is a package URI such as package:com.example.app, which tells the request
        // screen which app to exempt.
        Intent data = new Intent("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS").setData(Uri.parse("package:" + this.packageName));
        return data;
    }

    @Override
    public Object checkStatus(Continuation continuation) {
        return this.powerManager.isIgnoringBatteryOptimizations(this.packageName) ? Granted.INSTANCE : Denied.INSTANCE;
    }

    @Override
    public SpecialPermission getCategory() {
        return this.category;
    }
}
