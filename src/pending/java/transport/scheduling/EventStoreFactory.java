/*
 * Provider factory that builds the clock-backed event store from a provided Clock by delegating to
 * EventStoreModule.
 */
package transport.scheduling;

import app.clock.Clock;
import app.inject.Preconditions;
import app.inject.ProviderFactory;
import scheduler.ClockBackedStore;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EventStoreFactory implements ProviderFactory {
  public final javax.inject.Provider provider;

  public EventStoreFactory(javax.inject.Provider provider) {
    this.provider = provider;
  }

  @Override
  public ClockBackedStore get() {
    // The provider must yield a Clock; it is passed to the module, and the store the module
    // returns goes through checkNonNullReturn.
    return provideEventStore((Clock) provider.get());
  }

  public static EventStoreFactory create(javax.inject.Provider provider) {
    return new EventStoreFactory(provider);
  }

  public static ClockBackedStore provideEventStore(Clock clock) {
    return Preconditions.checkNonNullReturn(EventStoreModule.provideEventStore(clock));
  }
}
