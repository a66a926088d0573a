/*
 * Dagger factory for the LocaleHolder binding. Each get resolves a LocaleRepository and passes it
 * to ServiceModule.provideBindingD, which wraps it in a new ProviderC. Nothing is cached here, so
 * every call yields a new holder.
 */
package app.di4;

import app.locale.LocaleRepository;
import locale.LocaleHolder;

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
public final class ProviderFactory implements Factory<LocaleHolder> {
  public final ServiceModule module;

  public final Provider<LocaleRepository> provider;

  public ProviderFactory(ServiceModule module, Provider<LocaleRepository> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public LocaleHolder get() {
    return provideProvider(module, provider.get());
  }

  public static ProviderFactory create(ServiceModule module,
      Provider<LocaleRepository> provider) {
    return new ProviderFactory(module, provider);
  }

  public static LocaleHolder provideProvider(ServiceModule instance,
      LocaleRepository provider) {
    // A null from provideBindingD is turned into a NullPointerException rather than injected.
    return Preconditions.checkNotNullFromProvides(instance.provideBindingD(provider));
  }
}
