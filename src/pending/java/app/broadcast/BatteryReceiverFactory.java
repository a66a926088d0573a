/*
 * Builds BatteryReceiver instances from three injected providers. Context, battery manager and
 * event source are resolved afresh on every get call, so each call yields a new receiver. The
 * static create and newInstance methods let callers build the factory or a receiver directly,
 * without going through get.
 */
package app.broadcast;

import android.content.Context;
import android.os.BatteryManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class BatteryReceiverFactory implements Factory<BatteryReceiver> {
  public final Provider<Context> contextProvider;

  public final Provider<BatteryManager> batteryManagerProvider;

  /**
   * Supplies the EventSource passed as the receiver's third constructor argument.
   */
  public final Provider<EventSource> providerProvider;

  public BatteryReceiverFactory(Provider<Context> contextProvider,
      Provider<BatteryManager> batteryManagerProvider, Provider<EventSource> providerProvider) {
    this.contextProvider = contextProvider;
    this.batteryManagerProvider = batteryManagerProvider;
    this.providerProvider = providerProvider;
  }

  @Override
  public BatteryReceiver get() {
    // Nothing is cached: each call asks all three providers again and constructs a new receiver.
    return newInstance(contextProvider.get(), batteryManagerProvider.get(), providerProvider.get());
  }

  public static BatteryReceiverFactory create(Provider<Context> contextProvider,
      Provider<BatteryManager> batteryManagerProvider, Provider<EventSource> providerProvider) {
    return new BatteryReceiverFactory(contextProvider, batteryManagerProvider, providerProvider);
  }

  public static BatteryReceiver newInstance(Context context, BatteryManager batteryManager,
      EventSource provider) {
    return new BatteryReceiver(context, batteryManager, provider);
  }
}
