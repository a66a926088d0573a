/*
 * Dagger factory that supplies a ResourcesHolder from CoreModule, which returns the
 * LocalizedContextProvider it is given, typed as a ResourcesHolder. get resolves the provider on
 * every call and keeps nothing between calls.
 */
package app.di4;

import app.locale.LocalizedContextProvider;
import app.resources8.ResourcesHolder;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CoreFactory implements Factory<ResourcesHolder> {
  public final CoreModule module;

  public final Provider<LocalizedContextProvider> localizedContextProvider;

  public CoreFactory(CoreModule module, Provider<LocalizedContextProvider> localizedContextProvider) {
    this.module = module;
    this.localizedContextProvider = localizedContextProvider;
  }

  @Override
  public ResourcesHolder get() {
    return provideCore(module, localizedContextProvider.get());
  }

  public static CoreFactory create(CoreModule module,
      Provider<LocalizedContextProvider> localizedContextProvider) {
    return new CoreFactory(module, localizedContextProvider);
  }

  public static ResourcesHolder provideCore(CoreModule module, LocalizedContextProvider holder) {
    // CoreModule.provideCore rejects a null holder through its getClass call, and
    // checkNotNullFromProvides guards the returned value, so a null fails with a
    // NullPointerException either way.
    return Preconditions.checkNotNullFromProvides(module.provideCore(holder));
  }
}
