package com.quanorix.appcontrolcore;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.quanorix.activationcore.newlicensing.entities.ECPLicenseInfo;
import com.quanorix.activationcore.newlicensing.servicemodules.ECPLicensingServiceModule;
import com.quanorix.activationcore.newlicensing.servicemodules.ILicenseServiceModule;
import com.quanorix.appcontrolcore.core.modules.EndpointInstalledApplicationsModule;
import com.quanorix.appcontrolcore.core.modules.RequiredAppsSilentInstaller;
import com.quanorix.commoncore.AppwideStart;
import com.quanorix.commoncore.androidapi.DeviceAdministrator;
import com.quanorix.commoncore.androidapi.EndpointPackageManager;
import com.quanorix.commoncore.androidapi.PackageManager;
import com.quanorix.commoncore.androidapi.wifi.ConnectedWifiModule;
import com.quanorix.commoncore.core.broadcast.AdminReceiver;
import com.quanorix.commoncore.core.module.modules.AccessibilityApplicationMonitor;
import com.quanorix.commoncore.core.module.modules.ApplicationMonitoringModule;
import com.quanorix.commoncore.core.module.modules.RecentTasksApplicationMonitor;
import com.quanorix.commoncore.core.module.modules.UsageEventsApplicationMonitor;
import com.quanorix.commoncore.core.module.modules.DeviceAdminModule;
import com.quanorix.commoncore.modules.DeviceOwnerModule;
import com.quanorix.commoncore.modules.SuspendAppsModule;
import com.quanorix.commongui.gui.common.notifications.NotificationManager;
import com.quanorix.commontools.core.components.AbstractFeature;
import com.quanorix.endpoint.core.DeviceOwnerFeatureInitializer;
import com.quanorix.endpoint.core.EndpointAndroidApiInitializer;
import com.quanorix.framework.components.ApplicationComponentsManager;
import com.quanorix.framework.components.ServiceModulesManager;
import com.quanorix.framework.modules.ICoreModule;
import com.quanorix.framework.taskworker.TaskBase;
import com.quanorix.framework.taskworker.TaskWorkerServiceModule;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.time.Duration;

/**
 * The app-wide start with what the endpoint's initializers register for the device features: the
 * Android API components (EndpointAndroidApiInitializer's, the endpoint package manager, device
 * administrator and owner bound to AdminReceiver), the device admin and owner modules, connected
 * Wi-Fi, the installed-applications inventory,
 * required-apps installer, app suspension and application monitoring, then the given features; on
 * the endpoint product with its premium product code, with a premium licence the test installs
 * itself (the licence-server stand-in never gives one), or none.
 */
public final class DevicesStart {
    public static final long PREMIUM_PRODUCT_CODE = 2;
    public static final String PRODUCT = "<NODE NAME=\"118b1777-f6ed-4f24-a8c1-c496f9ec2cac\" TYPE=\"DWORD\" VALUE=\"" + PREMIUM_PRODUCT_CODE + "\"/>";

    private DevicesStart() {
    }

    public static void start(boolean premium, AbstractFeature... features) {
        AppwideStart.components(PRODUCT);
        if (premium) {
            ((ECPLicensingServiceModule) ServiceModulesManager.get(ILicenseServiceModule.class)).setLicense(new ECPLicenseInfo.Builder()
                    .setProductCode(PREMIUM_PRODUCT_CODE).setUserName("USER-0123456789").setPassword("secret")
                    .setStatus(ECPLicenseInfo.LicenseStatus.ACTIVE).setExpirationDate(System.currentTimeMillis() + 365L * 24 * 3600 * 1000).build());
        }
        ApplicationComponentsManager manager = ApplicationComponentsManager.getInstance();
        manager.unregisterAndroidApiComponent(PackageManager.class);
        manager.registerAndroidApiComponent(PackageManager.class, new EndpointPackageManager());
        manager.registerAndroidApiComponent(DeviceAdministrator.class, new DeviceAdministrator(AdminReceiver.class));
        manager.registerServiceModule(NotificationManager.class, new NotificationManager());
        AbstractFeature[] all = new AbstractFeature[features.length + 2];
        all[0] = new EndpointAndroidApiInitializer();
        all[1] = new DeviceOwnerFeatureInitializer();
        System.arraycopy(features, 0, all, 2, features.length);
        AppwideStart.features(all, new ICoreModule[] {new DeviceAdminModule(), new DeviceOwnerModule(),
                new EndpointInstalledApplicationsModule(), new RequiredAppsSilentInstaller(), new SuspendAppsModule(), applicationMonitoring(), new ConnectedWifiModule()});
    }

    /** Application monitoring with its monitors, as EndpointFeaturesInitializer registers it. */
    public static ApplicationMonitoringModule applicationMonitoring() {
        return new ApplicationMonitoringModule().addApplicationMonitor(new UsageEventsApplicationMonitor())
                .addApplicationMonitor(new RecentTasksApplicationMonitor()).addApplicationMonitor(new AccessibilityApplicationMonitor());
    }

    /** Runs what is posted to the main looper (posted events, task results). */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Lets the given time pass on both clocks, the main looper's following the wall clock (which
     * the scheduler compares its entries with) turn by turn, and the system's alarms, set in
     * wall-clock time, going off once they are due: a looper alarm that went off a moment before
     * its entry was due leaves the entry to them, as on a device.
     */
    public static void passTime(long millis) {
        ShadowAlarmManager alarms = shadowOf(RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class));
        long last = System.currentTimeMillis();
        long end = last + millis;
        while (last < end) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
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

    /**
     * Waits until the tasks the modules handed to the task worker have run and reported back; the
     * usage-events monitor's polling, which runs as long as application monitoring does, aside.
     */
    public static void settle() {
        idle();
        AppwideStart.waitFor(() -> {
            for (TaskBase task : ServiceModulesManager.get(TaskWorkerServiceModule.class).getNonIdleTasks()) {
                if (!(task instanceof UsageEventsApplicationMonitor.MonitoringTask)) {
                    return false;
                }
            }
            return true;
        });
        idle();
    }

    /** An application the user installed, with a launcher activity and the given permissions granted. */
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
        for (int i = 0; i < permissions.length; i++) {
            info.requestedPermissionsFlags[i] = PackageInfo.REQUESTED_PERMISSION_GRANTED;
        }
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        ComponentName launcher = new ComponentName(packageName, packageName + ".MainActivity");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(launcher, filter);
    }
}
