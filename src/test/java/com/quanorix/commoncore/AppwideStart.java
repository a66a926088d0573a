package com.quanorix.commoncore;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;

import com.quanorix.activationcore.newlicensing.entities.Configuration;
import com.quanorix.activationcore.newlicensing.servicemodules.ECPLicensingServiceModule;
import com.quanorix.activationcore.newlicensing.servicemodules.ILicenseServiceModule;
import com.quanorix.commoncore.androidapi.Accounts;
import com.quanorix.commoncore.androidapi.DeviceInfo;
import com.quanorix.commoncore.androidapi.RootTools;
import com.quanorix.commoncore.androidapi.Storage;
import com.quanorix.commoncore.androidapi.SubscriberIdentityModule;
import com.quanorix.commoncore.androidapi.Tools;
import com.quanorix.commoncore.core.UtilityComponents;
import com.quanorix.commoncore.core.initializers.CommonCoreFeaturesInitializer;
import com.quanorix.commongui.gui.common.notifications.NotificationManager;
import com.quanorix.commontools.common.FeatureSet;
import com.quanorix.commontools.core.components.AbstractFeature;
import com.quanorix.commontools.core.components.CommonApplicationMode;
import com.quanorix.commontools.core.components.CriticalFailureHandler;
import com.quanorix.commontools.core.customizations.CommonProductConfig;
import com.quanorix.commontools.core.customizations.ConfigurationManager;
import com.quanorix.endpoint.core.EndpointBroadcastsInitializerApi26;
import com.quanorix.endpoint.core.EndpointProductConfig;
import com.quanorix.endpoint.core.EndpointProductConfig2;
import com.quanorix.framework.android.BuildInfo;
import com.quanorix.framework.components.ApplicationComponentsManager;
import com.quanorix.framework.components.ServiceModulesManager;
import com.quanorix.framework.modules.ICoreModule;
import com.quanorix.framework.taskworker.TaskWorkerServiceModule;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The start of the app-wide services as the application initializer runs it: the core components
 * with the endpoint product configuration, the Android API components the endpoint initializers
 * register (with the notification manager and the build's version), the licensing service with no licence, then the utility, common core and broadcast
 * features and the given features and modules.
 */
public final class AppwideStart {
    private AppwideStart() {
    }

    /** Components before the features, for tests that set settings the features read. */
    public static void components(String productConfigNodes) {
        // The application's start hands the crash handler its context first.
        CriticalFailureHandler.init(RuntimeEnvironment.getApplication());
        CoreStart.components(CommonApplicationMode.RUNNING, "");
        ServiceModulesManager.get(ConfigurationManager.class).loadConfiguration(new ByteArrayInputStream(
                        ("<ESET><EMS2>" + productConfigNodes + "</EMS2></ESET>").getBytes(StandardCharsets.UTF_8)),
                EndpointProductConfig.class, EndpointProductConfig2.class);
        ApplicationComponentsManager manager = ApplicationComponentsManager.getInstance();
        CommonProductConfig product = EndpointProductConfig.getInstance();
        manager.registerServiceModule(ILicenseServiceModule.class, new ECPLicensingServiceModule(new Configuration(product.productCode(FeatureSet.PREMIUM),
                product.productCode(FeatureSet.FREE), product.LICENSE_EXPIRATION_WARNING_PERIOD, 90L, "sysengine.dat", Storage.getApplicationFilesDir(),
                product.ONLY_ORIGINAL_LICENSE_ALLOWED)));
        manager.registerAndroidApiComponent(DeviceInfo.class, new DeviceInfo());
        manager.registerAndroidApiComponent(Tools.class, new Tools());
        manager.registerAndroidApiComponent(Accounts.class, new Accounts());
        manager.registerAndroidApiComponent(RootTools.class, new RootTools());
        manager.registerAndroidApiComponent(SubscriberIdentityModule.class, new SubscriberIdentityModule());
        // As EndpointFeaturesInitializer registers it.
        manager.registerServiceModule(NotificationManager.class, new NotificationManager());
        // As EndpointApplicationInitializer reads the installed build's version.
        try {
            BuildInfo.setBuildVersion(RuntimeEnvironment.getApplication().getPackageManager()
                    .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            throw new AssertionError(e);
        }

        // The device has its Android id, its external storage and is online.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        setOnline(true);
    }

    /** Brings the device's network up or down; the app hears of it by the connectivity broadcast. */
    public static void setOnline(boolean online) {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        if (online) {
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        }
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public static void features(AbstractFeature[] features, ICoreModule... modules) {
        AbstractFeature[] all = new AbstractFeature[features.length + 3];
        all[0] = new UtilityComponents();
        all[1] = new CommonCoreFeaturesInitializer();
        all[2] = new EndpointBroadcastsInitializerApi26();
        System.arraycopy(features, 0, all, 3, features.length);
        CoreStart.features(all, modules);
    }

    public static void stop() {
        ServiceModulesManager.get(TaskWorkerServiceModule.class).onComponentDestroy();
    }

    /** Runs the main looper, where task results arrive, until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
