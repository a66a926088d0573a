/*
 * Asks the runtime's event store to schedule a dispatcher's transport context right away at the
 * given priority, calling scheduleNow with the argument 1. Only TransportImpl exposes a context,
 * so for any other dispatcher a warning is logged and nothing is scheduled. TransportRuntime must
 * already be initialized for getInstance to succeed.
 */
package transport;

import app.log.Logger2;
import tasks.Dispatcher;
import tasks.Priority;

public abstract class ForcedSender {

    public static void forceSend(Dispatcher transport, Priority priority) {
        if (transport instanceof TransportImpl) {
            TransportContext transportContext = ((TransportImpl) transport)
                    .getTransportContext()
                    .withPriority(priority);

            TransportRuntime.getInstance()
                    .getEventStore()
                    .scheduleNow(transportContext, 1);

        } else {
            Logger2.warn(
                    "ForcedSender",
                    "Expected instance of `TransportImpl`, got `%s`.",
                    transport);
        }
    }
}
