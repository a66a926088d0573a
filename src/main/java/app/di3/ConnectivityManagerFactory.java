/*
 * Provides a ConnectivityManager for injection. get() first resolves the Context provider, then
 * provideConnectivityManager hands that Context to SystemServiceModule and returns the manager
 * only if it is non-null. The factory stores just the module and the provider, so every get() call
 * asks the module afresh and separate calls share no result.
 */
package app.di3;

import android.content.Context;
import android.net.ConnectivityManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class ConnectivityManagerFactory implements Factory<ConnectivityManager> {
  public final SystemServiceModule component;

  public final Provider<Context> contextProvider;

  /**
   * Both arguments are kept as is; neither is null-checked here.
   */
  public ConnectivityManagerFactory(SystemServiceModule component,
      Provider<Context> contextProvider) {
    this.component = component;
    this.contextProvider = contextProvider;
  }

  @Override
  public ConnectivityManager get() {
    return provideConnectivityManager(component, contextProvider.get());
  }

  public static ConnectivityManagerFactory create(SystemServiceModule component,
      Provider<Context> contextProvider) {
    return new ConnectivityManagerFactory(component, contextProvider);
  }

  public static ConnectivityManager provideConnectivityManager(SystemServiceModule instance,
      Context context) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideConnectivityManager(context));
  }
}
