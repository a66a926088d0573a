package transport;

import app.clock.Clock;
import app.inject.ProviderFactory;
import provider.AppMonitorProvider;
import scheduler.Scheduler;
import scheduler.SchedulerConfig;
import transport.scheduling.EventScheduler;

/**
 * Provider-style factory: each get resolves the five providers and builds a new TransportRuntime.
 */
public final class TransportRuntimeFactory implements ProviderFactory {
  public final AppMonitorProvider uptimeClockProvider;
  public final AppMonitorProvider wallClockProvider;
  public final AppMonitorProvider schedulerProvider;
  public final AppMonitorProvider eventStoreProvider;
  public final AppMonitorProvider configProvider;

  public TransportRuntimeFactory(
      AppMonitorProvider uptimeClockProvider,
      AppMonitorProvider wallClockProvider,
      AppMonitorProvider schedulerProvider,
      AppMonitorProvider eventStoreProvider,
      AppMonitorProvider configProvider) {
    this.uptimeClockProvider = uptimeClockProvider;
    this.wallClockProvider = wallClockProvider;
    this.schedulerProvider = schedulerProvider;
    this.eventStoreProvider = eventStoreProvider;
    this.configProvider = configProvider;
  }

  @Override
  public TransportRuntime get() {
    // Provider results are cast without checks, so a provider that returns the wrong type fails
    // here with ClassCastException. The order must match the constructor: uptime clock, wall
    // clock, scheduler, event store, config.
    return newInstance((Clock) uptimeClockProvider.get(), (Clock) wallClockProvider.get(), (EventScheduler) schedulerProvider.get(), (Scheduler) eventStoreProvider.get(), (SchedulerConfig) configProvider.get());
  }

  public static TransportRuntimeFactory create(
      AppMonitorProvider uptimeClockProvider,
      AppMonitorProvider wallClockProvider,
      AppMonitorProvider schedulerProvider,
      AppMonitorProvider eventStoreProvider,
      AppMonitorProvider configProvider) {
    return new TransportRuntimeFactory(uptimeClockProvider, wallClockProvider, schedulerProvider, eventStoreProvider, configProvider);
  }

  /**
   * Building a runtime also runs config.configure(), so every call configures again.
   */
  public static TransportRuntime newInstance(Clock uptimeClock, Clock wallClock,
      EventScheduler workScheduler, Scheduler eventStore, SchedulerConfig config) {
    return new TransportRuntime(uptimeClock, wallClock, workScheduler, eventStore, config);
  }
}
