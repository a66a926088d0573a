/*
 * Provider factory that assembles the Scheduler from four injected providers and delegates
 * construction to SchedulingModule, passing the result through checkNonNullReturn.
 */
package transport.scheduling;

import android.content.Context;

import app.clock.Clock;
import app.event.EventStore;
import app.inject.Preconditions;
import app.inject.ProviderFactory;
import scheduler.ClockBackedStore;
import scheduler.Scheduler;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SchedulingFactory implements ProviderFactory {
  public final javax.inject.Provider contextProvider;

  public final javax.inject.Provider eventStoreProvider;

  public final javax.inject.Provider storeProvider;

  public final javax.inject.Provider configProvider;

  public SchedulingFactory(javax.inject.Provider contextProvider,
      javax.inject.Provider eventStoreProvider, javax.inject.Provider storeProvider,
      javax.inject.Provider configProvider) {
    this.contextProvider = contextProvider;
    this.eventStoreProvider = eventStoreProvider;
    this.storeProvider = storeProvider;
    this.configProvider = configProvider;
  }

  @Override
  public Scheduler get() {
    // The providers are read as Context, EventStore, ClockBackedStore and Clock, in that order; a
    // provider that yields another type makes its cast throw ClassCastException. Each call asks
    // every provider again and builds a new scheduler.
    return provideScheduler((Context) contextProvider.get(), (EventStore) eventStoreProvider.get(), (ClockBackedStore) storeProvider.get(), (Clock) configProvider.get());
  }

  public static SchedulingFactory create(javax.inject.Provider contextProvider,
      javax.inject.Provider eventStoreProvider, javax.inject.Provider storeProvider,
      javax.inject.Provider configProvider) {
    return new SchedulingFactory(contextProvider, eventStoreProvider, storeProvider, configProvider);
  }

  public static Scheduler provideScheduler(Context ctx, EventStore store, ClockBackedStore cfg,
      Clock clock) {
    return Preconditions.checkNonNullReturn(SchedulingModule.provideScheduler(ctx, store, cfg, clock));
  }
}
