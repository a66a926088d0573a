package transport.scheduling;

import app.error.ResultCallback;
import app.event.EventStore;
import app.inject.ProviderFactory;
import app.monitor.AppMonitorProvider;
import scheduler.Scheduler;
import transport.backend.BackendRegistry;

import java.util.concurrent.Executor;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DefaultEventSchedulerFactory implements ProviderFactory {
  public final AppMonitorProvider executorProvider;

  public final AppMonitorProvider backendRegistryProvider;

  public final AppMonitorProvider schedulerProvider;

  public final AppMonitorProvider eventStoreProvider;

  public final AppMonitorProvider guardProvider;

  // Provider order must stay executor, backend registry, scheduler, event store, guard; a swap
  // shows up only as a cast failure.
  public DefaultEventSchedulerFactory(AppMonitorProvider executorProvider,
      AppMonitorProvider backendRegistryProvider, AppMonitorProvider schedulerProvider,
      AppMonitorProvider eventStoreProvider, AppMonitorProvider guardProvider) {
    this.executorProvider = executorProvider;
    this.backendRegistryProvider = backendRegistryProvider;
    this.schedulerProvider = schedulerProvider;
    this.eventStoreProvider = eventStoreProvider;
    this.guardProvider = guardProvider;
  }

  @Override
  public DefaultEventScheduler get() {
    // Every call asks each provider again and builds a new scheduler; any sharing depends on the
    // providers.
    return newInstance((Executor) executorProvider.get(), (BackendRegistry) backendRegistryProvider.get(), (Scheduler) schedulerProvider.get(), (EventStore) eventStoreProvider.get(), (ResultCallback) guardProvider.get());
  }

  public static DefaultEventSchedulerFactory create(AppMonitorProvider executorProvider,
      AppMonitorProvider backendRegistryProvider, AppMonitorProvider schedulerProvider,
      AppMonitorProvider eventStoreProvider, AppMonitorProvider guardProvider) {
    return new DefaultEventSchedulerFactory(executorProvider, backendRegistryProvider, schedulerProvider, eventStoreProvider, guardProvider);
  }

  public static DefaultEventScheduler newInstance(Executor executor,
      BackendRegistry backendRegistry, Scheduler scheduler, EventStore eventStore,
      ResultCallback guard) {
    return new DefaultEventScheduler(executor, backendRegistry, scheduler, eventStore, guard);
  }
}
