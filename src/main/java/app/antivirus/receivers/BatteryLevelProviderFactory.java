/*
 * Dagger factory for BatteryLevelProvider; its metadata records Singleton scope and the
 * application-context qualifier. The factory itself caches nothing: get() resolves both providers
 * and calls the constructor on every call, so single-instance behaviour must come from whatever
 * wraps it.
 */
package app.antivirus.receivers;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.Factory;
import dagger.internal.Provider;

@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@ScopeMetadata("javax.inject.Singleton")
public final class BatteryLevelProviderFactory implements Factory<BatteryLevelProvider> {
  public final Provider<PowerConnectionMonitor> listenerProvider;

  public final Provider<Context> contextProvider;

  public BatteryLevelProviderFactory(Provider<PowerConnectionMonitor> listenerProvider,
      Provider<Context> contextProvider) {
    this.listenerProvider = listenerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public BatteryLevelProvider get() {
    return newInstance(listenerProvider.get(), contextProvider.get());
  }

  public static BatteryLevelProviderFactory create(Provider<PowerConnectionMonitor> listenerProvider,
      Provider<Context> contextProvider) {
    return new BatteryLevelProviderFactory(listenerProvider, contextProvider);
  }

  /**
   * Takes the power monitor first and the context second, in constructor order.
   */
  public static BatteryLevelProvider newInstance(PowerConnectionMonitor listenerProvider,
      Context contextProvider) {
    return new BatteryLevelProvider(listenerProvider, contextProvider);
  }
}
