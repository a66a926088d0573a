/*
 * Dagger factory for AppInstaller that combines the application Context with an IntentResolver
 * from two providers. Its empty scope metadata records no scope, and get builds a new installer on
 * every call.
 */
package app.apps2;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class AppInstallerFactory implements Factory<AppInstaller> {
  public final Provider<Context> contextProvider;

  public final Provider<IntentResolver> resolverProvider;

  public AppInstallerFactory(Provider<Context> contextProvider,
      Provider<IntentResolver> resolverProvider) {
    this.contextProvider = contextProvider;
    this.resolverProvider = resolverProvider;
  }

  @Override
  public AppInstaller get() {
    // Both providers are read at call time, in the order the constructor takes them.
    return newInstance(contextProvider.get(), resolverProvider.get());
  }

  public static AppInstallerFactory create(Provider<Context> contextProvider,
      Provider<IntentResolver> resolverProvider) {
    return new AppInstallerFactory(contextProvider, resolverProvider);
  }

  public static AppInstaller newInstance(Context context, IntentResolver resolver) {
    return new AppInstaller(context, resolver);
  }
}
