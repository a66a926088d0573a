/*
 * Dagger factory for a Flag taken from EndpointModule.provideDeviceAdmin, with no dependencies of
 * its own.
 */
package app.di4;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import variantapi.Flag;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DeviceAdminFactory implements Factory<Flag> {
  public final EndpointModule module;

  public DeviceAdminFactory(EndpointModule module) {
    this.module = module;
  }

  @Override
  public Flag get() {
    return provideDeviceAdmin(module);
  }

  public static DeviceAdminFactory create(EndpointModule module) {
    return new DeviceAdminFactory(module);
  }

  public static Flag provideDeviceAdmin(EndpointModule module) {
    // EndpointModule.provideDeviceAdmin always throws IllegalStateException, so with that module
    // get never returns a value and this null check is not reached.
    return Preconditions.checkNotNullFromProvides(module.provideDeviceAdmin());
  }
}
