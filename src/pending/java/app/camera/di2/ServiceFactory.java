/*
 * Builds a Service from ServiceParams through ServiceModule.Companion.create. get() reads the
 * params provider on every call, so this factory caches nothing itself; caching comes from the
 * caller's wrapper.
 */
package app.camera.di2;

import app.camera.api.Service;
import app.camera.api.config.ServiceParams;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ServiceFactory implements Factory<Service> {
  public final Provider params;

  public ServiceFactory(Provider params) {
    this.params = params;
  }

  @Override
  public Service get() {
    return provideService((ServiceParams) params.get());
  }

  public static ServiceFactory create(Provider<ServiceParams> params) {
    return new ServiceFactory(params);
  }

  /**
   * checkNotNullFromProvides throws NullPointerException if create returns null.
   */
  public static Service provideService(ServiceParams params) {
    return (Service) Preconditions.checkNotNullFromProvides(ServiceModule.Companion.create(params));
  }
}
