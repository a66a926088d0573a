/*
 * Dagger factory for EventBusStarter. Each get() builds a new starter whose bus provider is
 * wrapped in DoubleCheck.lazy. The bus is therefore created only when the Lazy is first read, and
 * the same instance is returned after that.
 */
package event.dispatch;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import eventbus.EventBus;

@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
public final class EventBusStarterFactory implements Factory<EventBusStarter> {
  public final Provider<EventBus> busProvider;

  public EventBusStarterFactory(Provider<EventBus> busProvider) {
    this.busProvider = busProvider;
  }

  @Override
  public EventBusStarter get() {
    return newInstance(DoubleCheck.lazy(busProvider));
  }

  public static EventBusStarterFactory create(Provider<EventBus> busProvider) {
    return new EventBusStarterFactory(busProvider);
  }

  public static EventBusStarter newInstance(Lazy<EventBus> busProvider) {
    return new EventBusStarter(busProvider);
  }
}
