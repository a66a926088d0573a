/*
 * Provides the device manufacturer string under the DeviceManufacturer qualifier. get() reads
 * Build.MANUFACTURER through DeviceInfo on every call, and provideDeviceManufacturer null-checks
 * it again with Dagger's provides check after DeviceInfo's own getClass() check.
 */
package app.di3;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("com.quanorix.core.annotation.api.qualifier.DeviceManufacturer")
@DaggerGenerated
public final class DeviceManufacturerProvider implements Factory<String> {
  public final DeviceInfo deviceInfo;

  public DeviceManufacturerProvider(DeviceInfo deviceInfo) {
    this.deviceInfo = deviceInfo;
  }

  @Override
  public String get() {
    return provideDeviceManufacturer(deviceInfo);
  }

  public static DeviceManufacturerProvider create(DeviceInfo deviceInfo) {
    return new DeviceManufacturerProvider(deviceInfo);
  }

  public static String provideDeviceManufacturer(DeviceInfo instance) {
    // A null would already have thrown inside getManufacturer(), so this is a second guard.
    return Preconditions.checkNotNullFromProvides(instance.getManufacturer());
  }
}
