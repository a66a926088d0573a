/*
 * Dagger factory for the ApplicationService binding. Each get resolves a LocaleRepository and
 * hands it to ServiceModule.provideServiceHolder, which wraps it in a new ServiceHolder. The
 * factory keeps no instance, so repeated calls give separate holders.
 */
package app.di4;

import app.locale.LocaleRepository;
import nl.ApplicationService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava"
})
public final class ServiceProviderFactory implements Factory<ApplicationService> {
  public final ServiceModule module;

  public final Provider<LocaleRepository> provider;

  public ServiceProviderFactory(ServiceModule module, Provider<LocaleRepository> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public ApplicationService get() {
    return provideService(module, provider.get());
  }

  public static ServiceProviderFactory create(ServiceModule module,
      Provider<LocaleRepository> provider) {
    return new ServiceProviderFactory(module, provider);
  }

  public static ApplicationService provideService(ServiceModule instance,
      LocaleRepository provider) {
    // A null from provideServiceHolder is rejected with a NullPointerException instead of being
    // injected.
    return Preconditions.checkNotNullFromProvides(instance.provideServiceHolder(provider));
  }
}
