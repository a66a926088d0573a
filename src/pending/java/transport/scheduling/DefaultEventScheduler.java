/*
 * Schedules a transport event asynchronously. On the executor, it looks up the backend named by
 * the context, lets that backend process the event, then stores the result and asks the scheduler
 * to dispatch it. The outcome always goes to the error callback: null on success, an exception
 * otherwise.
 */
package transport.scheduling;

import transport.EventInfo;
import transport.TransportContext;
import transport.TransportRuntime;
import transport.backend.BackendRegistry;
import transport.backend.TransportBackend;

import app.error.ResultCallback;
import app.event.EventStore;
import scheduler.Scheduler;
import tasks.ErrorCallback;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

public class DefaultEventScheduler implements EventScheduler {

  public static final Logger logger = Logger.getLogger(TransportRuntime.class.getName());
  public final Executor executor;
  public final BackendRegistry backendRegistry;
  public final Scheduler scheduler;
  public final EventStore eventStore;
  public final ResultCallback guard;

  public DefaultEventScheduler(Executor executor, BackendRegistry backendRegistry, Scheduler scheduler,
      EventStore eventStore, ResultCallback guard) {
    this.executor = executor;
    this.backendRegistry = backendRegistry;
    this.scheduler = scheduler;
    this.eventStore = eventStore;
    this.guard = guard;
  }

  @Override
  public void schedule(final TransportContext transportContext, final EventInfo eventInfo,
      final ErrorCallback errorCallback) {
    executor.execute(
        () -> {
          try {
            TransportBackend transportBackend =
                backendRegistry.get(transportContext.getBackendName());
            EventInfo eventInfoComposed;
            // An unregistered backend is reported as an IllegalArgumentException through the
            // callback and stops here, so nothing is stored or scheduled.
            if (transportBackend == null) {
              String errorMessage =
                  String.format(
                      "Transport backend '%s' is not registered",
                      transportContext.getBackendName());
              logger.warning(errorMessage);
              errorCallback.onError(
                  new IllegalArgumentException(errorMessage));
              return;
            } else {
              eventInfoComposed = transportBackend.process(eventInfo);
            }

            // Persisting comes before scheduling, so the event is already in the store when the
            // scheduler is asked to run; both steps run inside the guard's handle call.
            guard.handle(
                () -> {
                  eventStore.persist(transportContext, eventInfoComposed);
                  scheduler.schedule(transportContext, 1);
                  return null;
                });
            // A null error signals success to the caller.
            errorCallback.onError(null);

          } catch (Exception e) {
            // Any exception thrown in the try block, from lookup, processing or the guarded step,
            // is logged and handed to the callback rather than left on the executor thread.
            logger.warning("Error scheduling event " + e.getMessage());
            errorCallback.onError(e);
          }
        });

  }
}
