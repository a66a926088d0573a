package app.antivirus.receivers;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.f_2;
import dagger.internal.l_2;

/**
 * The application-context qualifier applies to the Context dependency. get() still constructs a
 * new provider on each call.
 */
@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@ScopeMetadata("javax.inject.Singleton")
public final class BatteryLevelProviderFactory implements f_2<BatteryLevelProvider> {
  public final l_2<PowerConnectionMonitor> listenerProvider;

  public final l_2<Context> contextProvider;

  public BatteryLevelProviderFactory(l_2<PowerConnectionMonitor> listenerProvider,
      l_2<Context> contextProvider) {
    this.listenerProvider = listenerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public BatteryLevelProvider get() {
    return newInstance(listenerProvider.get(), contextProvider.get());
  }

  public static BatteryLevelProviderFactory create(l_2<PowerConnectionMonitor> listenerProvider,
      l_2<Context> contextProvider) {
    return new BatteryLevelProviderFactory(listenerProvider, contextProvider);
  }

  public static BatteryLevelProvider newInstance(PowerConnectionMonitor listenerProvider,
      Context contextProvider) {
    return new BatteryLevelProvider(listenerProvider, contextProvider);
  }
}
