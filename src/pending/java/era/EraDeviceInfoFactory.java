/*
 * Dagger factory that builds EraDeviceInfo from a DeviceAdminPolicy and a BackupSettingsExporter,
 * each taken from its own provider. get asks both providers on every call and passes their values
 * to newInstance, which calls the constructor. create only wraps the two providers. The
 * ScopeMetadata annotation carries no scope value, so the factory does no caching of its own and
 * each get returns a new EraDeviceInfo.
 */
package era;

import app.devicepolicy.DeviceAdminPolicy;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import settings2.BackupSettingsExporter;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class EraDeviceInfoFactory implements Factory<EraDeviceInfo> {
  public final Provider<DeviceAdminPolicy> deviceAdminPolicyProvider;

  public final Provider<BackupSettingsExporter> backupSettingsExporterProvider;

  public EraDeviceInfoFactory(Provider<DeviceAdminPolicy> deviceAdminPolicyProvider,
      Provider<BackupSettingsExporter> backupSettingsExporterProvider) {
    this.deviceAdminPolicyProvider = deviceAdminPolicyProvider;
    this.backupSettingsExporterProvider = backupSettingsExporterProvider;
  }

  @Override
  public EraDeviceInfo get() {
    return newInstance(deviceAdminPolicyProvider.get(), backupSettingsExporterProvider.get());
  }

  public static EraDeviceInfoFactory create(
      Provider<DeviceAdminPolicy> deviceAdminPolicyProvider,
      Provider<BackupSettingsExporter> backupSettingsExporterProvider) {
    return new EraDeviceInfoFactory(deviceAdminPolicyProvider, backupSettingsExporterProvider);
  }

  public static EraDeviceInfo newInstance(DeviceAdminPolicy deviceAdminPolicy,
      BackupSettingsExporter backupSettingsExporter) {
    return new EraDeviceInfo(deviceAdminPolicy, backupSettingsExporter);
  }
}
