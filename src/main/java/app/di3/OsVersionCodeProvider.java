/*
 * Provides the running platform's API level, Build.VERSION.SDK_INT read through DeviceInfo, as an
 * Integer under the OsVersionCode qualifier.
 */
package app.di3;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("com.quanorix.core.annotation.api.qualifier.OsVersionCode")
@DaggerGenerated
public final class OsVersionCodeProvider implements Factory<Integer> {
  public final DeviceInfo deviceInfo;

  public OsVersionCodeProvider(DeviceInfo deviceInfo) {
    this.deviceInfo = deviceInfo;
  }

  @Override
  public Integer get() {
    // The int from provideOsVersionCode is autoboxed here; it is a primitive, so no null check is
    // needed.
    return provideOsVersionCode(deviceInfo);
  }

  public static OsVersionCodeProvider create(DeviceInfo deviceInfo) {
    return new OsVersionCodeProvider(deviceInfo);
  }

  public static int provideOsVersionCode(DeviceInfo instance) {
    return instance.getSdkVersion();
  }
}
