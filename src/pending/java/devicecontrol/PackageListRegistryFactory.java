/*
 * Dagger-style factory that builds PackageListRegistry instances from a DeviceAdminPolicy
 * provider.
 */
package devicecontrol;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.devicepolicy.DeviceAdminPolicy;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class PackageListRegistryFactory implements Factory<PackageListRegistry> {
  public final Provider<DeviceAdminPolicy> providerProvider;

  public PackageListRegistryFactory(Provider<DeviceAdminPolicy> provider) {
    this.providerProvider = provider;
  }

  @Override
  public PackageListRegistry get() {
    // Caches nothing: each call asks the provider for a policy and returns a new registry, and the
    // singleton scope appears only as annotation metadata.
    return providePackageListRegistry(providerProvider.get());
  }

  public static PackageListRegistryFactory create(Provider<DeviceAdminPolicy> provider) {
    return new PackageListRegistryFactory(provider);
  }

  /**
   * Builds a registry directly from a policy the caller already holds, without going through a
   * provider.
   */
  public static PackageListRegistry providePackageListRegistry(DeviceAdminPolicy provider) {
    return new PackageListRegistry(provider);
  }
}
