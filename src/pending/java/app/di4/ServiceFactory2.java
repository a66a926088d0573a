/*
 * Dagger factory binding DeviceInfo. get() resolves a SecurityStatus from its provider and passes
 * it, with AppProvidesModule, to the static provideService, which calls the module's asCatalog and
 * rejects a null result. create builds the factory from the module and provider without resolving
 * anything.
 */
package app.di4;

import com.quanorix.commoncore.androidapi.DeviceInfo;
import app.security4.SecurityStatus;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Unscoped: each get() resolves the security status and asks the module for a DeviceInfo built
 * from it.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ServiceFactory2 implements Factory<DeviceInfo> {
  public final AppProvidesModule module;

  /**
   * Nothing is cached in this factory, so each DeviceInfo is built from whatever status the
   * provider returns at the moment get() runs.
   */
  public final Provider<SecurityStatus> securityStatusProvider;

  public ServiceFactory2(AppProvidesModule module,
      Provider<SecurityStatus> securityStatusProvider) {
    this.module = module;
    this.securityStatusProvider = securityStatusProvider;
  }

  @Override
  public DeviceInfo get() {
    return provideService(module, securityStatusProvider.get());
  }

  public static ServiceFactory2 create(AppProvidesModule module,
      Provider<SecurityStatus> securityStatusProvider) {
    return new ServiceFactory2(module, securityStatusProvider);
  }

  public static DeviceInfo provideService(AppProvidesModule module, SecurityStatus securityStatus) {
    // A null from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(module.asCatalog(securityStatus));
  }
}
