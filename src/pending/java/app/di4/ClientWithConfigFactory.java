/*
 * Adapts GoogleAuthModule.provideSignInClientForApp into a factory for a CacheHolder. get() takes
 * a SessionTracker.Factory and an ActivityStateMapper from the stored providers and hands them,
 * with the module, to the static provideClientWithConfig, which rejects a null result. No field
 * caches the holder, so each get() goes through the module again.
 */
package app.di4;

import app.accountsync.ActivityStateMapper;
import app.hub.SessionTracker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.feature.model.CacheHolder;

/**
 * Another CacheHolder binding, built from a SessionTracker.Factory and the activity-state mapper.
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
public final class ClientWithConfigFactory implements Factory<CacheHolder> {
  // The module whose provideSignInClientForApp builds the holder. It is read on each get() and is
  // never replaced.
  public final GoogleAuthModule module;

  // Passed to the module as its config argument.
  public final Provider<SessionTracker.Factory> firstProvider;

  // Passed to the module as its provider argument.
  public final Provider<ActivityStateMapper> secondProvider;

  public ClientWithConfigFactory(GoogleAuthModule module,
      Provider<SessionTracker.Factory> firstProvider, Provider<ActivityStateMapper> secondProvider) {
    this.module = module;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  @Override
  public CacheHolder get() {
    // The tracker factory is resolved first, then the mapper, on every get().
    return provideClientWithConfig(module, firstProvider.get(), secondProvider.get());
  }

  // Does the same as the constructor. Neither one resolves the providers, so creating the factory
  // builds nothing until get() runs.
  public static ClientWithConfigFactory create(GoogleAuthModule module,
      Provider<SessionTracker.Factory> firstProvider, Provider<ActivityStateMapper> secondProvider) {
    return new ClientWithConfigFactory(module, firstProvider, secondProvider);
  }

  // A null result from provideSignInClientForApp fails here with a NullPointerException.
  public static CacheHolder provideClientWithConfig(GoogleAuthModule module,
      SessionTracker.Factory config, ActivityStateMapper provider) {
    return Preconditions.checkNotNullFromProvides(module.provideSignInClientForApp(config, provider));
  }
}
