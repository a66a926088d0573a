/*
 * Dagger factory for the Transformer2 binding. Each get resolves a LocaleRepository and passes it
 * to ServiceModule.provideBindingA, which wraps it in a new ProviderA, so every call returns a
 * fresh transformer.
 */
package app.di4;

import app.locale.LocaleRepository;
import nl.Transformer2;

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
public final class BindingFactory implements Factory<Transformer2> {
  public final ServiceModule module;

  public final Provider<LocaleRepository> provider;

  public BindingFactory(ServiceModule module, Provider<LocaleRepository> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public Transformer2 get() {
    return provideBinding(module, provider.get());
  }

  public static BindingFactory create(ServiceModule module,
      Provider<LocaleRepository> provider) {
    return new BindingFactory(module, provider);
  }

  // Static, so it works with an already-resolved repository and no factory instance; a null from
  // provideBindingA becomes a NullPointerException instead of an injected null.
  public static Transformer2 provideBinding(ServiceModule instance,
      LocaleRepository provider) {
    return Preconditions.checkNotNullFromProvides(instance.provideBindingA(provider));
  }
}
