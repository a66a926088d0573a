/*
 * A Dagger factory for StorageReport. It holds providers for telephony info, storage locations,
 * the root checker, the device admin controller and ActivityManager. Each get call resolves all
 * five in that order and passes them to newInstance, which calls the StorageReport constructor, so
 * every call returns a new report built from fresh provider values.
 */
package app.report;

import android.app.ActivityManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.antivirus.receivers.RootChecker;
import app.storage.StorageLocations;
import device2.DeviceAdminController;
import device2.TelephonyInfo;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ProcessInfoFactory implements Factory<StorageReport> {

    /**
     * All five fields are raw providers. Their types are checked only by the casts in get, so a
     * miswired binding fails there rather than at construction.
     */
    public final Provider telephonyInfo;

    public final Provider storageLocations;

    public final Provider rootChecker;

    public final Provider deviceAdminController;

    public final Provider activityManager;

    /**
     * The constructor, create, newInstance and the StorageReport constructor all take the
     * arguments in the same order. With raw types, two swapped providers compile here and only
     * fail at a cast in get.
     */
    public ProcessInfoFactory(Provider telephonyInfo,Provider storageLocations,Provider rootChecker,Provider deviceAdminController,Provider activityManager) {
        this.telephonyInfo = telephonyInfo;
        this.storageLocations = storageLocations;
        this.rootChecker = rootChecker;
        this.deviceAdminController = deviceAdminController;
        this.activityManager = activityManager;
    }

    public static ProcessInfoFactory create(Provider<TelephonyInfo> telephonyInfo,Provider<StorageLocations> storageLocations,Provider<RootChecker> rootChecker,Provider<DeviceAdminController> deviceAdminController,Provider<ActivityManager> activityManager) {
        return new ProcessInfoFactory(telephonyInfo, storageLocations, rootChecker, deviceAdminController, activityManager);
    }

    public static StorageReport newInstance(TelephonyInfo telephonyInfo, StorageLocations storageLocations, RootChecker rootChecker, DeviceAdminController deviceAdminController, ActivityManager activityManager) {
        return new StorageReport(telephonyInfo, storageLocations, rootChecker, deviceAdminController, activityManager);
    }

    @Override
    public StorageReport get() {
        // A provider that throws stops construction before StorageReport is created, because every
        // argument is resolved before the constructor runs.
        return newInstance((TelephonyInfo) telephonyInfo.get(), (StorageLocations) storageLocations.get(), (RootChecker) rootChecker.get(), (DeviceAdminController) deviceAdminController.get(), (ActivityManager) activityManager.get());
    }
}
