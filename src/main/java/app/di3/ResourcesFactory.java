/*
 * Provides the app's Resources from SystemServiceModule with the application Context. get()
 * resolves the Context on each call and passes it, with the module, to provideResources; no
 * Resources object is stored here.
 */
package app.di3;

import android.content.Context;
import android.content.res.Resources;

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
public final class ResourcesFactory implements Factory<Resources> {
  public final SystemServiceModule module;

  // Yields the application Context, per the qualifier metadata, and is read on every get().
  public final Provider<Context> contextProvider;

  public ResourcesFactory(SystemServiceModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Resources get() {
    return provideResources(module, contextProvider.get());
  }

  public static ResourcesFactory create(SystemServiceModule module,
      Provider<Context> contextProvider) {
    return new ResourcesFactory(module, contextProvider);
  }

  // Resources must be non-null: Preconditions throws NullPointerException if the module yields
  // null.
  public static Resources provideResources(SystemServiceModule module, Context context) {
    return Preconditions.checkNotNullFromProvides(module.provideResources(context));
  }
}
