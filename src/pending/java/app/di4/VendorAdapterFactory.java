/*
 * Turns a UsageAccessRepository into a ResultProvider through CoroutineBridge.toCallback. get()
 * resolves the repository from its provider and passes it, with the stored module, to the static
 * provideVendorAdapter, which null-checks the module's result. Code that already holds a
 * repository can call provideVendorAdapter directly and skip the provider.
 */
package app.di4;

import audit.usage.UsageAccessRepository;
import http.result.ResultProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Supplies a ResultProvider produced by CoroutineBridge.toCallback.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
})
public final class VendorAdapterFactory implements Factory<ResultProvider> {
  public final CoroutineBridge module;

  // Resolved again on every get(). Whether that yields a new repository depends on how this
  // provider is bound.
  public final Provider<UsageAccessRepository> argumentProvider;

  public VendorAdapterFactory(CoroutineBridge module,
      Provider<UsageAccessRepository> argumentProvider) {
    this.module = module;
    this.argumentProvider = argumentProvider;
  }

  @Override
  public ResultProvider get() {
    // The repository is resolved on each call. Nothing here keeps the adapter.
    return provideVendorAdapter(module, argumentProvider.get());
  }

  // Stores both arguments without resolving the provider, so creating the factory builds no
  // repository.
  public static VendorAdapterFactory create(CoroutineBridge module,
      Provider<UsageAccessRepository> argumentProvider) {
    return new VendorAdapterFactory(module, argumentProvider);
  }

  // A null result from toCallback fails here with a NullPointerException.
  public static ResultProvider provideVendorAdapter(CoroutineBridge module,
      UsageAccessRepository token) {
    return Preconditions.checkNotNullFromProvides(module.toCallback(token));
  }
}
