package com.quanorix.appcontrolcore;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AppOpsManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.view.View;

import com.quanorix.app.endpointsecurity.main.AppStart;
import com.quanorix.commongui.gui.DialogActivity;
import com.quanorix.endpoint.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.time.Duration;

/**
 * What the device and its user do in the device-feature tests (application control, device
 * management, security audit) on the shared start ({@link AppStart}): applications installed, usage
 * access given, applications brought to the front, the admin password entered in the app's popup.
 */
public final class DevicesStart {
    private DevicesStart() {
    }

    /** An application on the device, with a launcher activity and the given permissions granted. */
    public static void install(String packageName, String label, String... permissions) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionName = "1.0";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.sourceDir = "/data/app/" + packageName + "/base.apk";
        info.applicationInfo.nonLocalizedLabel = label;
        info.requestedPermissions = permissions;
        info.requestedPermissionsFlags = new int[permissions.length];
        java.util.Arrays.fill(info.requestedPermissionsFlags, PackageInfo.REQUESTED_PERMISSION_GRANTED);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        ComponentName launcher = new ComponentName(packageName, packageName + ".MainActivity");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(launcher, filter);
    }

    /** The user installs an application while the app runs: the system announces the new package. */
    public static void installNow(String packageName, String label, String... permissions) {
        install(packageName, label, permissions);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + packageName)));
        AppStart.idle();
    }

    /** The user has given the app usage access in the system settings. */
    public static void usageAccess() {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(), RuntimeEnvironment.getApplication().getPackageName(), AppOpsManager.MODE_ALLOWED);
    }

    /** The user brings the application to the front at the given time, as the usage events record it. */
    public static void bringToFront(String packageName, long time) {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(UsageStatsManager.class)).addEvent(packageName, time,
                UsageEvents.Event.MOVE_TO_FOREGROUND);
    }

    /** Taps the check box of the list row that shows the text. */
    public static void check(AppStart app, String text) {
        View row = app.find(text);
        while (row.findViewById(R.id.item_checkbox) == null) {
            row = (View) row.getParent();
        }
        AppStart.tap(row.findViewById(R.id.item_checkbox));
    }

    /** The user confirms the app's popup (its right button). */
    public static void confirm(AppStart app) {
        AppStart.tap(AppStart.popup().findViewById(R.id.button_right));
    }

    /** The next dialog the app opened, or null. */
    public static Intent nextDialog() {
        for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (intent.getComponent() != null && DialogActivity.class.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        return null;
    }

    /** Opens the row's page until it shows the text (the app fills it in the background); stays there. */
    public static void openUntilShown(AppStart app, int row, String text) {
        AppStart.waitFor(() -> {
            app.click(row);
            if (app.find(text) != null) {
                return true;
            }
            app.back();
            return false;
        });
    }

    /**
     * Lets time pass: the main looper follows the wall clock (which the app's scheduler compares
     * its entries with), and the system's alarms, set in wall-clock time, go off once due.
     */
    public static void passTime(long millis) {
        ShadowAlarmManager alarms = shadowOf(RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class));
        long last = System.currentTimeMillis();
        long end = last + millis;
        while (last < end) {
            AppStart.idle();
            long now = System.currentTimeMillis();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last));
            for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
                if (alarm.triggerAtTime <= now) {
                    alarms.fireAlarm(alarm);
                }
            }
            last = now;
        }
    }
}
