/*
 * Provides a Boolean under the BuildConfigDebug qualifier by asking DeviceInfo.isDebugBuild();
 * since that method returns a fixed false, every get() yields false.
 */
package app.di3;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("com.quanorix.next.hilt.qualifier.BuildConfigDebug")
@DaggerGenerated
public final class BuildConfigDebugProvider implements Factory<Boolean> {
  public final DeviceInfo deviceInfo;

  public BuildConfigDebugProvider(DeviceInfo deviceInfo) {
    this.deviceInfo = deviceInfo;
  }

  @Override
  public Boolean get() {
    // The primitive boolean is autoboxed to Boolean, so no null check is needed.
    return provideBuildConfigDebug(deviceInfo);
  }

  public static BuildConfigDebugProvider create(DeviceInfo deviceInfo) {
    return new BuildConfigDebugProvider(deviceInfo);
  }

  public static boolean provideBuildConfigDebug(DeviceInfo instance) {
    return instance.isDebugBuild();
  }
}
