/*
 * Provides PackageManager by passing the application Context to SystemServiceModule. The factory
 * holds only its module and a Context provider. Each get() resolves the Context and delegates to
 * the static providePackageManager, so repeated calls repeat the module lookup.
 */
package app.di3;

import android.content.Context;
import android.content.pm.PackageManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PackageManagerFactory implements Factory<PackageManager> {
  public final SystemServiceModule module;

  public final Provider<Context> contextProvider;

  public PackageManagerFactory(SystemServiceModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PackageManager get() {
    return providePackageManager(module, contextProvider.get());
  }

  public static PackageManagerFactory create(SystemServiceModule module,
      Provider<Context> contextProvider) {
    return new PackageManagerFactory(module, contextProvider);
  }

  // A null PackageManager from the module triggers NullPointerException through Preconditions
  // rather than being injected.
  public static PackageManager providePackageManager(SystemServiceModule module, Context context) {
    return Preconditions.checkNotNullFromProvides(module.providePackageManager(context));
  }
}
