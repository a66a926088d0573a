/*
 * Provider factory for TransportRuntime that holds five untyped javax.inject providers. get pulls
 * one value from each, casts it to the constructor's parameter type and calls newInstance, which
 * constructs a runtime and so runs config.configure.
 */
package transport;

import app.clock.Clock;
import app.inject.ProviderFactory;
import scheduler.Scheduler;
import scheduler.SchedulerConfig;
import transport.scheduling.EventScheduler;

public final class TransportRuntimeFactory implements ProviderFactory {
  public final javax.inject.Provider uptimeClockProvider;
  public final javax.inject.Provider wallClockProvider;
  public final javax.inject.Provider schedulerProvider;
  public final javax.inject.Provider eventStoreProvider;
  public final javax.inject.Provider configProvider;

  public TransportRuntimeFactory(
      javax.inject.Provider uptimeClockProvider,
      javax.inject.Provider wallClockProvider,
      javax.inject.Provider schedulerProvider,
      javax.inject.Provider eventStoreProvider,
      javax.inject.Provider configProvider) {
    this.uptimeClockProvider = uptimeClockProvider;
    this.wallClockProvider = wallClockProvider;
    this.schedulerProvider = schedulerProvider;
    this.eventStoreProvider = eventStoreProvider;
    this.configProvider = configProvider;
  }

  @Override
  public TransportRuntime get() {
    // Provider order must be uptime clock, wall clock, EventScheduler, Scheduler, SchedulerConfig.
    // A provider bound to the wrong type fails with ClassCastException only when get runs, not at
    // creation.
    return newInstance((Clock) uptimeClockProvider.get(), (Clock) wallClockProvider.get(), (EventScheduler) schedulerProvider.get(), (Scheduler) eventStoreProvider.get(), (SchedulerConfig) configProvider.get());
  }

  /**
   * Only stores the providers; none are called until get.
   */
  public static TransportRuntimeFactory create(
      javax.inject.Provider uptimeClockProvider,
      javax.inject.Provider wallClockProvider,
      javax.inject.Provider schedulerProvider,
      javax.inject.Provider eventStoreProvider,
      javax.inject.Provider configProvider) {
    return new TransportRuntimeFactory(uptimeClockProvider, wallClockProvider, schedulerProvider, eventStoreProvider, configProvider);
  }

  /**
   * Every call constructs a new TransportRuntime and therefore runs config.configure again.
   */
  public static TransportRuntime newInstance(Clock uptimeClock, Clock wallClock,
      EventScheduler workScheduler, Scheduler eventStore, SchedulerConfig config) {
    return new TransportRuntime(uptimeClock, wallClock, workScheduler, eventStore, config);
  }
}
