/*
 * Builds DefaultEventScheduler instances for dependency injection from five providers. get() pulls
 * an executor, a backend registry, a scheduler, an event store and a result callback, casts each
 * to its type and passes them to newInstance, which calls the constructor directly. create only
 * wraps the providers, so nothing is resolved until get() runs.
 */
package transport.scheduling;

import app.error.ResultCallback;
import app.event.EventStore;
import app.inject.ProviderFactory;
import scheduler.Scheduler;
import transport.backend.BackendRegistry;

import java.util.concurrent.Executor;

/**
 * The raw Provider fields return plain Objects, so a wrongly wired provider is caught only at
 * runtime, by the casts in get().
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DefaultEventSchedulerFactory implements ProviderFactory {
  public final javax.inject.Provider executorProvider;

  public final javax.inject.Provider backendRegistryProvider;

  public final javax.inject.Provider schedulerProvider;

  public final javax.inject.Provider eventStoreProvider;

  // Supplies the ResultCallback that the scheduler receives as its guard argument.
  public final javax.inject.Provider guardProvider;

  // Provider order must stay executor, backend registry, scheduler, event store, guard; a swap
  // shows up only as a cast failure.
  public DefaultEventSchedulerFactory(javax.inject.Provider executorProvider,
      javax.inject.Provider backendRegistryProvider, javax.inject.Provider schedulerProvider,
      javax.inject.Provider eventStoreProvider, javax.inject.Provider guardProvider) {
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

  // Only stores the providers; none of them is called until get().
  public static DefaultEventSchedulerFactory create(javax.inject.Provider executorProvider,
      javax.inject.Provider backendRegistryProvider, javax.inject.Provider schedulerProvider,
      javax.inject.Provider eventStoreProvider, javax.inject.Provider guardProvider) {
    return new DefaultEventSchedulerFactory(executorProvider, backendRegistryProvider, schedulerProvider, eventStoreProvider, guardProvider);
  }

  // Takes ready dependencies without any providers and forwards them to the constructor in the
  // same order.
  public static DefaultEventScheduler newInstance(Executor executor,
      BackendRegistry backendRegistry, Scheduler scheduler, EventStore eventStore,
      ResultCallback guard) {
    return new DefaultEventScheduler(executor, backendRegistry, scheduler, eventStore, guard);
  }
}
