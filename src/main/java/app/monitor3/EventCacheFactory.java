/*
 * Dagger factory that builds an EventCache from a provided DeviceClock. get asks the provider for
 * a clock on every call and builds a new cache each time. create wraps a provider, and newInstance
 * builds a cache straight from a clock.
 */
package app.monitor3;

import clock.DeviceClock;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class EventCacheFactory implements Factory<EventCache> {
  public final Provider<DeviceClock> clockProvider;

  public EventCacheFactory(Provider<DeviceClock> clockProvider) {
    this.clockProvider = clockProvider;
  }

  @Override
  public EventCache get() {
    return newInstance(clockProvider.get());
  }

  public static EventCacheFactory create(Provider<DeviceClock> clockProvider) {
    return new EventCacheFactory(clockProvider);
  }

  public static EventCache newInstance(DeviceClock clock) {
    return new EventCache(clock);
  }
}
