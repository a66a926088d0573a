/*
 * Registers the common core features with the application framework when init runs: service
 * modules, core modules, broadcast receivers, debug monitors and the setting keys. The work is
 * split across two initializers, one from forAllModes and one from forModes(RUNNING), so most
 * receivers, monitors and feature modules are registered only for the RUNNING mode. One further
 * module is added for STARTUP only, and only while a stored setting is still missing. The class
 * holds no state, and init returns true on every path.
 */
package com.quanorix.commoncore.core.initializers;

import android.os.Build;

import com.quanorix.activationgui.common.ActivationsTypeConfigManager;
import com.quanorix.commoncore.androidapi.Tools;
import com.quanorix.commoncore.androidapi.camera.module.CameraPhotoModule;
import com.quanorix.commoncore.androidapi.camera.module.ICameraPhotoServiceModule;
import com.quanorix.commoncore.androidapi.camera.repository.ExternalStoragePhotoFileRepository;
import com.quanorix.commoncore.androidapi.camera.repository.IPhotoFileRepository;
import com.quanorix.commoncore.androidapi.debug.MediaMountMonitor;
import com.quanorix.commoncore.core.ForceNetworkServiceModule;
import com.quanorix.commoncore.core.accessibility.genericurlcatcher.BrowserPrescriptionDBService;
import com.quanorix.commoncore.core.broadcast.DateChangedReceiver;
import com.quanorix.commoncore.core.broadcast.DeviceChargingReceiver;
import com.quanorix.commoncore.core.broadcast.DevicePowerStateReceiver;
import com.quanorix.commoncore.core.broadcast.LocaleChangedReceiver;
import com.quanorix.commoncore.core.broadcast.LocationProvidersStatusChangedReceiver;
import com.quanorix.commoncore.core.broadcast.MediaMountReceiver;
import com.quanorix.commoncore.core.broadcast.NFCStatusChangedReceiver;
import com.quanorix.commoncore.core.broadcast.NetworkStateReceiver;
import com.quanorix.commoncore.core.broadcast.PackageMonitorReceiver;
import com.quanorix.commoncore.core.broadcast.PhoneStateReceiver;
import com.quanorix.commoncore.core.broadcast.SIMStatusChangedReceiver;
import com.quanorix.commoncore.core.broadcast.SchedulerReceiver;
import com.quanorix.commoncore.core.broadcast.ScreenStateReceiver;
import com.quanorix.commoncore.core.broadcast.SmsSendResultReceiver;
import com.quanorix.commoncore.core.debug.AppRestartsDebugMonitor;
import com.quanorix.commoncore.core.debug.ConfigurationDataDebugMonitor;
import com.quanorix.commoncore.core.debug.CrashMemoryDumpDebugMonitor;
import com.quanorix.commoncore.core.debug.DatabasesDebugMonitor;
import com.quanorix.commoncore.core.debug.PushMessagesDebugMonitor;
import com.quanorix.commoncore.core.debug.SettingsDebugMonitor;
import com.quanorix.commoncore.core.exitreason.ExitReasonModule;
import com.quanorix.commoncore.core.localization.LocalizationModule;
import com.quanorix.commoncore.core.module.DateTimeModule;
import com.quanorix.commoncore.core.module.modules.AppStorageHealthModule;
import com.quanorix.commoncore.core.module.modules.ApplicationUpdateModule;
import com.quanorix.commoncore.core.module.modules.BrowsersLoaderModule;
import com.quanorix.commoncore.core.module.modules.CommonModule;
import com.quanorix.commoncore.core.module.modules.CustomerCareModule;
import com.quanorix.commoncore.core.module.modules.DailyStatisticsModule;
import com.quanorix.commoncore.core.module.modules.DebugModule;
import com.quanorix.commoncore.core.module.modules.DeviceLockStatusDebugMonitor;
import com.quanorix.commoncore.core.module.modules.DeviceRootModule;
import com.quanorix.commoncore.core.module.modules.HeartbeatModule;
import com.quanorix.commoncore.core.module.modules.HelpModule;
import com.quanorix.commoncore.core.module.modules.InstallReferrerModule;
import com.quanorix.commoncore.core.module.modules.MemoryMonitorModule;
import com.quanorix.commoncore.core.module.modules.PeriodicRefreshModule;
import com.quanorix.commoncore.core.module.modules.PermanentAppIconModule;
import com.quanorix.commoncore.core.module.modules.PremiumExpirationMonitoringModule;
import com.quanorix.commoncore.core.module.modules.SecurityProductsDetectionModule;
import com.quanorix.commoncore.core.settings.SettingKey;
import com.quanorix.commongui.gui.guimodules.NotificationActionReceiver;
import com.quanorix.commontools.core.components.ApplicationFeature;
import com.quanorix.commontools.core.components.CommonApplicationMode;
import com.quanorix.commontools.core.components.RestrictedInitializer;
import com.quanorix.commontools.utils.ApplicationEventLogDebugMonitor;
import com.quanorix.commontools.utils.DeviceLockDebugMonitor;
import com.quanorix.commontools.utils.MemoryMonitorDebugMonitor;
import com.quanorix.commontools.utils.WifiDebugMonitor;
import com.quanorix.framework.settings.SettingsProvider;

/**
 * All of its work happens in init, through the ApplicationFeature helpers forAllModes, forModes,
 * getProvider and registerSettings.
 */
public class CommonCoreFeaturesInitializer extends ApplicationFeature {

    @Override
    public boolean init() {
        // Registrations made through this initializer are not tied to one mode, unlike those made
        // through runningInitializer further down.
        RestrictedInitializer initializer = forAllModes();

        // The service module is keyed by its own class and given a ready-made instance, so a
        // lookup by ActivationsTypeConfigManager.class gets this object.
        initializer.registerServiceModule(ActivationsTypeConfigManager.class, new ActivationsTypeConfigManager());

        // Debug monitors are passed as classes rather than instances, so creating them is left to
        // the initializer.
        initializer.registerDebugMonitors(ApplicationEventLogDebugMonitor.class, WifiDebugMonitor.class);

        // These core modules are passed by class in a single call, and they are handed over in the
        // order listed.
        initializer.registerCoreModules(DebugModule.class, LocalizationModule.class, SecurityProductsDetectionModule.class, PremiumExpirationMonitoringModule.class, CustomerCareModule.class,
                CommonModule.class, HelpModule.class, DateTimeModule.class, HeartbeatModule.class, ApplicationUpdateModule.class, DeviceRootModule.class);
        // The condition is checked once, when init runs: ExitReasonModule is registered only on
        // Android R (API level 30) or newer, the level at which the platform's application exit
        // reason API appears. It is passed as a constructor reference rather than an instance.
        initializer.registerCoreModuleConditional(Tools.isEqualOrNewerAndroidVersion(Build.VERSION_CODES.R), ExitReasonModule::new);

        // These three receivers are registered for all modes, unlike the larger receiver set
        // registered for RUNNING below.
        initializer.registerBroadcastReceivers(NetworkStateReceiver.class, SchedulerReceiver.class, NotificationActionReceiver.class);

        // InstallReferrerModule is registered only while ANALYTICS_CAMPAIGN_DATA has no stored
        // value. Once the key is set, later runs of init skip it.
        if (!getProvider(SettingsProvider.class).isSet(SettingKey.ANALYTICS_CAMPAIGN_DATA)) {
            // The module is registered for the STARTUP mode only, so it is not added in RUNNING
            // even when the setting is missing.
            forModes(CommonApplicationMode.STARTUP).registerCoreModules(InstallReferrerModule.class);
        }

        // Everything registered through runningInitializer applies to the RUNNING mode only.
        RestrictedInitializer runningInitializer = forModes(CommonApplicationMode.RUNNING);

        // Each service module is keyed by a class and paired with an instance created here, and
        // later lookups by that key return this instance.
        runningInitializer.registerServiceModule(ForceNetworkServiceModule.class, new ForceNetworkServiceModule());
        runningInitializer.registerServiceModule(BrowserPrescriptionDBService.class, new BrowserPrescriptionDBService());
        // The camera module and the photo repository are keyed by their interfaces,
        // ICameraPhotoServiceModule and IPhotoFileRepository, while concrete classes are
        // registered as the values. Code that looks them up by interface gets whatever
        // implementation is registered here.
        runningInitializer.registerServiceModule(ICameraPhotoServiceModule.class, new CameraPhotoModule());
        runningInitializer.registerServiceModule(IPhotoFileRepository.class, new ExternalStoragePhotoFileRepository());

        runningInitializer.registerCoreModules(PermanentAppIconModule.class, PeriodicRefreshModule.class, BrowsersLoaderModule.class,
                MemoryMonitorModule.class, AppStorageHealthModule.class);
        // DailyStatisticsModule is handed over as an instance through its own registration call,
        // not through registerCoreModules with the other modules.
        runningInitializer.registerDailyStatistics(new DailyStatisticsModule());

        runningInitializer.registerBroadcastReceivers(PackageMonitorReceiver.class, ScreenStateReceiver.class, DeviceChargingReceiver.class, MediaMountReceiver.class,
                SmsSendResultReceiver.class, SIMStatusChangedReceiver.class, NFCStatusChangedReceiver.class, LocationProvidersStatusChangedReceiver.class,
                DateChangedReceiver.class, DevicePowerStateReceiver.class, LocaleChangedReceiver.class, PhoneStateReceiver.class);

        runningInitializer.registerDebugMonitors(MediaMountMonitor.class, PushMessagesDebugMonitor.class, AppRestartsDebugMonitor.class,
                DatabasesDebugMonitor.class, MemoryMonitorDebugMonitor.class, DeviceLockDebugMonitor.class, DeviceLockStatusDebugMonitor.class,
                ConfigurationDataDebugMonitor.class, CrashMemoryDumpDebugMonitor.class, SettingsDebugMonitor.class);

        // The SettingKey class is registered after all modules and receivers.
        registerSettings(SettingKey.class);

        // No path reports failure, so callers always see success.
        return true;
    }
}
