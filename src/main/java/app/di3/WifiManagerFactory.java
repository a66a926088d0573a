/*
 * Supplies a WifiManager to the dependency graph. get() draws the application Context from the
 * injected provider and passes it, with the module, to the static provideWifiManager, which asks
 * SystemServiceModule for the manager and null-checks the result. The factory keeps no instance,
 * so each call repeats the lookup.
 */
package app.di3;

import android.content.Context;
import android.net.wifi.WifiManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class WifiManagerFactory implements Factory<WifiManager> {
  public final SystemServiceModule component;

  public final Provider<Context> contextProvider;

  public WifiManagerFactory(SystemServiceModule component, Provider<Context> contextProvider) {
    this.component = component;
    this.contextProvider = contextProvider;
  }

  @Override
  public WifiManager get() {
    return provideWifiManager(component, contextProvider.get());
  }

  public static WifiManagerFactory create(SystemServiceModule component,
      Provider<Context> contextProvider) {
    return new WifiManagerFactory(component, contextProvider);
  }

  public static WifiManager provideWifiManager(SystemServiceModule instance, Context context) {
    // A null WifiManager throws NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideWifiManager(context));
  }
}
