/*
 * Start-up step that registers modules and clearable holders in three groups. One group goes
 * through features() directly, and two are built by buildFeatures for ModeState.DISABLED and for
 * ModeState.ENABLED. After that it unregisters SettingsKeys and AntivirusSettings. isReady always
 * returns true.
 */
package app.startup3;

import app.core.DailyRunScheduler;
import app.core.DebugStatisticsHandler;
import app.core.InstallReferrerController;
import app.core.LicenseStateMonitor;
import app.core.MemoryInfoLogger;
import app.core.NetworkSnapshotHandler;
import app.core.PermanentNotificationController;
import app.core.StorageUsageMonitor;

import app.base2.SettingsKeys;

import app.lifecycle.FeatureComponent;
import app.lifecycle.ModeState;

import app.push.KeepAwakeSupport;

import app.security2.NotificationActionReceiver;

import app.settings5.AntivirusSettings;

import featuremodules.DateChangeModule;

import holders.BaseEventHolder;
import holders.BaseStateHolder;
import holders.ModeCacheHolder;
import holders.ModeConfigHolder;
import holders.ModeDataHolder;
import holders.ModeEventHolder;
import holders.ModeInfoHolder;
import holders.ModeResultHolder;
import holders.ModeStateHolder;
import holders.ModeStatusHolder;
import holders.ModeTaskHolder;

public class ServiceAppInitializer extends FeatureComponent {
    @Override
    public boolean isReady() {
        // This group is registered through features() itself, unlike the two groups below, which
        // are built per ModeState.
        features().withModules(DebugStatisticsHandler.class, LicenseStateMonitor.class,
                NetworkSnapshotHandler.class, DateChangeModule.class)
                .withClearables(BaseStateHolder.class, BaseEventHolder.class,
                        NotificationActionReceiver.class);

        buildFeatures(ModeState.DISABLED)
                .withModules(InstallReferrerController.class);
        // KeepAwakeSupport is passed as a ready-made instance, while every other entry in this
        // group is given only as a class.
        buildFeatures(ModeState.ENABLED)
                .withModule(KeepAwakeSupport.class, new KeepAwakeSupport())
                .withModules(PermanentNotificationController.class,
                        DailyRunScheduler.class, MemoryInfoLogger.class,
                        StorageUsageMonitor.class)
                .withClearables(ModeStateHolder.class,ModeEventHolder.class,
                        ModeTaskHolder.class,ModeInfoHolder.class,ModeDataHolder.class,ModeCacheHolder.class,
                        ModeConfigHolder.class,ModeStatusHolder.class,
                        ModeResultHolder.class);
        // Removes the SettingsKeys and AntivirusSettings bindings once all the groups above are
        // registered.
        unregister(SettingsKeys.class);
        unregister(AntivirusSettings.class);
        return true;
    }
}
