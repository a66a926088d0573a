/*
 * Builds the default Scheduler as a new DefaultScheduler from the context, the event store and the
 * clock-backed store.
 */
package transport.scheduling;

import android.content.Context;

import app.clock.Clock;
import app.event.EventStore;
import scheduler.ClockBackedStore;
import scheduler.DefaultScheduler;
import scheduler.Scheduler;

public abstract class SchedulingModule {

  public static Scheduler provideScheduler(Context ctx, EventStore store, ClockBackedStore cfg,
      Clock clock) {
    return new DefaultScheduler(ctx, store, cfg);
  }
}
