/*
 * Provides the device model string under the DeviceModel qualifier. Each get() reads Build.MODEL
 * through DeviceInfo, which null-checks it with getClass(), and provideDeviceModel applies
 * Dagger's provides check on top.
 */
package app.di3;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("com.quanorix.core.annotation.api.qualifier.DeviceModel")
@DaggerGenerated
public final class DeviceModelProvider implements Factory<String> {
  public final DeviceInfo deviceInfo;

  public DeviceModelProvider(DeviceInfo deviceInfo) {
    this.deviceInfo = deviceInfo;
  }

  @Override
  public String get() {
    return provideDeviceModel(deviceInfo);
  }

  public static DeviceModelProvider create(DeviceInfo deviceInfo) {
    return new DeviceModelProvider(deviceInfo);
  }

  public static String provideDeviceModel(DeviceInfo instance) {
    // Either check throws NullPointerException on a null model, the DeviceInfo one first.
    return Preconditions.checkNotNullFromProvides(instance.getModel());
  }
}
