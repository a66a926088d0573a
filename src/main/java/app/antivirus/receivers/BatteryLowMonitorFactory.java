/*
 * Dagger factory for BatteryLowMonitor. get() resolves the EventSource and BatteryLevelProvider
 * providers on each call and builds a new monitor through newInstance, so each monitor starts with
 * its own lowestLevel of 100.
 */
package app.antivirus.receivers;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.Factory;
import dagger.internal.Provider;

import app.di10.EventSource;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class BatteryLowMonitorFactory implements Factory<BatteryLowMonitor> {
  public final Provider<EventSource> context;

  public final Provider<BatteryLevelProvider> levelProvider;

  public BatteryLowMonitorFactory(Provider<EventSource> context,
      Provider<BatteryLevelProvider> levelProvider) {
    this.context = context;
    this.levelProvider = levelProvider;
  }

  @Override
  public BatteryLowMonitor get() {
    return newInstance(context.get(), levelProvider.get());
  }

  public static BatteryLowMonitorFactory create(Provider<EventSource> context,
      Provider<BatteryLevelProvider> levelProvider) {
    return new BatteryLowMonitorFactory(context, levelProvider);
  }

  /**
   * Argument order follows the constructor: event source, then level provider.
   */
  public static BatteryLowMonitor newInstance(EventSource context,
      BatteryLevelProvider levelProvider) {
    return new BatteryLowMonitor(context, levelProvider);
  }
}
