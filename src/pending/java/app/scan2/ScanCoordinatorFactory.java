/*
 * Builds a ScanCoordinator for a ScanConfig supplied at call time and takes every other
 * constructor argument from an injected provider. Each createCoordinator call asks all seven
 * providers again, so whether coordinators share those dependencies depends on the providers, not
 * on this class. It does not implement Factory and has no get(); callers go through
 * createCoordinator.
 */
package app.scan2;

import android.content.pm.PackageManager;

import app.inject6.FeatureToggleManager;
import app.scan7.ScanConfig;
import app.throughput.SpeedMeter;
import app.time.TimeSource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import com.quanorix.commoncore.androidapi.DeviceInfo;

import dna.report.DnaReportHandler;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ScanCoordinatorFactory {
  /**
   * Supplies the DeviceInfo whose low-performance flag sets the coordinator's worker count.
   */
  public final Provider<DeviceInfo> featureFlagsProvider;

  public final Provider<PackageManager> packageManagerProvider;

  public final Provider<DnaReportHandler> settingsProvider;

  public final Provider<CloudMaintenanceManager> maintenanceProvider;

  public final Provider<TimeSource> clockProvider;

  /**
   * Supplies the SpeedMeter that each new coordinator starts computing total sizes with in its
   * constructor.
   */
  public final Provider<SpeedMeter> itemStoreProvider;

  public final Provider<FeatureToggleManager> dataStoreProvider;

  public ScanCoordinatorFactory(Provider<DeviceInfo> featureFlagsProvider,
      Provider<PackageManager> packageManagerProvider, Provider<DnaReportHandler> settingsProvider,
      Provider<CloudMaintenanceManager> maintenanceProvider, Provider<TimeSource> clockProvider,
      Provider<SpeedMeter> itemStoreProvider, Provider<FeatureToggleManager> dataStoreProvider) {
    this.featureFlagsProvider = featureFlagsProvider;
    this.packageManagerProvider = packageManagerProvider;
    this.settingsProvider = settingsProvider;
    this.maintenanceProvider = maintenanceProvider;
    this.clockProvider = clockProvider;
    this.itemStoreProvider = itemStoreProvider;
    this.dataStoreProvider = dataStoreProvider;
  }

  public ScanCoordinator createCoordinator(ScanConfig config) {
    // The argument order must match newInstance: config first, then device, package manager,
    // settings, maintenance, clock, speed meter and data store.
    return newInstance(config, featureFlagsProvider.get(), packageManagerProvider.get(), settingsProvider.get(), maintenanceProvider.get(), clockProvider.get(), itemStoreProvider.get(), dataStoreProvider.get());
  }

  public static ScanCoordinatorFactory create(Provider<DeviceInfo> device,
      Provider<PackageManager> packageManager, Provider<DnaReportHandler> settings,
      Provider<CloudMaintenanceManager> maintenance, Provider<TimeSource> clock,
      Provider<SpeedMeter> speedMeter, Provider<FeatureToggleManager> dataStore) {
    // create takes the providers in the same order as the constructor.
    return new ScanCoordinatorFactory(device, packageManager, settings, maintenance, clock, speedMeter, dataStore);
  }

  public static ScanCoordinator newInstance(ScanConfig config, DeviceInfo device,
      PackageManager packageManager, DnaReportHandler settings,
      CloudMaintenanceManager maintenance, TimeSource clock, SpeedMeter speedMeter,
      FeatureToggleManager dataStore) {
    return new ScanCoordinator(config, device, packageManager, settings, maintenance, clock, speedMeter, dataStore);
  }
}
