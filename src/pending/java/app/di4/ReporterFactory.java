/*
 * Supplies a KeySource for injection: each get resolves a CategorySetProvider and passes it
 * through DorleNorModule.bindReporter, and the static provideReporter does the same for callers
 * that already hold both objects.
 */
package app.di4;

import app.collections.KeySource;
import app.details.CategorySetProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Unscoped factory that exposes CategorySetProvider as KeySource. bindReporter returns the same
 * object, so no wrapper is created.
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
public final class ReporterFactory implements Factory<KeySource> {
  // Held as an instance rather than a provider, because bindReporter is an instance method on the
  // module.
  public final DorleNorModule module;

  public final Provider<CategorySetProvider> provider;

  public ReporterFactory(DorleNorModule module, Provider<CategorySetProvider> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public KeySource get() {
    return provideReporter(module, provider.get());
  }

  public static ReporterFactory create(DorleNorModule module,
      Provider<CategorySetProvider> provider) {
    return new ReporterFactory(module, provider);
  }

  public static KeySource provideReporter(DorleNorModule instance,
      CategorySetProvider provider) {
    // bindReporter returns its argument, so a null from the CategorySetProvider provider fails
    // here with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.bindReporter(provider));
  }
}
