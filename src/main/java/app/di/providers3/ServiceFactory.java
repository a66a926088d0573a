/*
 * Supplies a StateService by taking a ResultProvider from the injected provider on each get and
 * passing it to ProvidersModule.provideService, which wraps it in a new StateService. The static
 * methods let callers build the factory or the service without an instance.
 */
package app.di.providers3;

import app.state.StateService;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import http.result.ResultProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ServiceFactory implements Factory<StateService> {
  public final Provider<ResultProvider> provider;

  public ServiceFactory(Provider<ResultProvider> provider) {
    this.provider = provider;
  }

  @Override
  public StateService get() {
    return provideService(provider.get());
  }

  public static ServiceFactory create(Provider<ResultProvider> provider) {
    return new ServiceFactory(provider);
  }

  public static StateService provideService(ResultProvider resultProvider) {
    return Preconditions.checkNotNullFromProvides(ProvidersModule.INSTANCE.provideService(resultProvider));
  }
}
