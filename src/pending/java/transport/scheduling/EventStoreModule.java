/*
 * Supplies a ClockBackedStore built from the given clock.
 */
package transport.scheduling;

import app.clock.Clock;
import scheduler.ClockBackedStore;

public abstract class EventStoreModule {

  public static ClockBackedStore provideEventStore(Clock clock) {
    return ClockBackedStore.of(clock);
  }
}
