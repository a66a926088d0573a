/*
 * Supplies a Handler2 for injection: get resolves a LocaleRepository, and the static
 * provideService hands it to ServiceModule.provideBindingC and null-checks the result.
 */
package app.di4;

import app.locale.LocaleRepository;
import nl.Handler2;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Unscoped factory for Handler2. Each get resolves the repository and obtains a new ProviderB,
 * which reads the language.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava"
})
public final class ServiceProviderFactoryB implements Factory<Handler2> {
  // The same module instance serves every get.
  public final ServiceModule module;

  public final Provider<LocaleRepository> provider;

  public ServiceProviderFactoryB(ServiceModule module, Provider<LocaleRepository> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public Handler2 get() {
    // The repository is resolved before provideBindingC runs, so a failing repository provider
    // stops get before any module call.
    return provideService(module, provider.get());
  }

  public static ServiceProviderFactoryB create(ServiceModule module,
      Provider<LocaleRepository> provider) {
    return new ServiceProviderFactoryB(module, provider);
  }

  public static Handler2 provideService(ServiceModule instance,
      LocaleRepository provider) {
    // A null from provideBindingC throws NullPointerException here, so get never returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideBindingC(provider));
  }
}
