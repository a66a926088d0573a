/*
 * Dagger factory for ProtectionSettings. It pulls an EndpointSettings from requestProvider and
 * passes it to AppModule.mapRequest, which returns that same object, then rejects a null result
 * through checkNotNullFromProvides. The dependency is held as a Provider, so it is resolved when
 * get() runs rather than when the factory is built.
 */
package app.di;

import app.riskcheck.result.ProtectionSettings;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import endpoint.settings.EndpointSettings;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AppModuleRequestMapperFactory implements Factory<ProtectionSettings> {
  public final AppModule module;

  public final Provider<EndpointSettings> requestProvider;

  public AppModuleRequestMapperFactory(AppModule module,
      Provider<EndpointSettings> requestProvider) {
    this.module = module;
    this.requestProvider = requestProvider;
  }

  @Override
  public ProtectionSettings get() {
    // requestProvider is queried on every call. Whether the same EndpointSettings comes back
    // depends on that provider's own scope.
    return proxyMapRequest(module, requestProvider.get());
  }

  public static AppModuleRequestMapperFactory create(AppModule module,
      Provider<EndpointSettings> requestProvider) {
    return new AppModuleRequestMapperFactory(module, requestProvider);
  }

  public static ProtectionSettings proxyMapRequest(AppModule instance, EndpointSettings request) {
    return Preconditions.checkNotNullFromProvides(instance.mapRequest(request));
  }
}
