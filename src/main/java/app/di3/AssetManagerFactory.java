/*
 * Provides an AssetManager on demand. get() pulls the application Context from the injected
 * provider, then provideAssetManager passes it to SystemServiceModule and returns the module's
 * result only once Dagger's provides check has confirmed it is not null. No instance is kept, so
 * repeated get() calls repeat the module call.
 */
package app.di3;

import android.content.Context;
import android.content.res.AssetManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class AssetManagerFactory implements Factory<AssetManager> {
  public final SystemServiceModule component;

  public final Provider<Context> contextProvider;

  public AssetManagerFactory(SystemServiceModule component, Provider<Context> contextProvider) {
    this.component = component;
    this.contextProvider = contextProvider;
  }

  @Override
  public AssetManager get() {
    return provideAssetManager(component, contextProvider.get());
  }

  public static AssetManagerFactory create(SystemServiceModule component,
      Provider<Context> contextProvider) {
    return new AssetManagerFactory(component, contextProvider);
  }

  public static AssetManager provideAssetManager(SystemServiceModule instance, Context context) {
    // A null result surfaces as NullPointerException at this point instead of reaching the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideAssetManager(context));
  }
}
