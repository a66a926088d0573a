package app.antivirus.receivers;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.f_2;
import dagger.internal.l_2;

import app.di10.ReceiverScope;

/**
 * No scope is declared, so every get() returns a new monitor. Each instance tracks its own lowest
 * level from 100.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class BatteryLowMonitorFactory implements f_2<BatteryLowMonitor> {
  public final l_2<ReceiverScope> context;

  public final l_2<BatteryLevelProvider> levelProvider;

  public BatteryLowMonitorFactory(l_2<ReceiverScope> context,
      l_2<BatteryLevelProvider> levelProvider) {
    this.context = context;
    this.levelProvider = levelProvider;
  }

  @Override
  public BatteryLowMonitor get() {
    return newInstance(context.get(), levelProvider.get());
  }

  public static BatteryLowMonitorFactory create(l_2<ReceiverScope> context,
      l_2<BatteryLevelProvider> levelProvider) {
    return new BatteryLowMonitorFactory(context, levelProvider);
  }

  public static BatteryLowMonitor newInstance(ReceiverScope context,
      BatteryLevelProvider levelProvider) {
    return new BatteryLowMonitor(context, levelProvider);
  }
}
