/*
 * Turns SendRequests into JobInfo records handed to the EventScheduler, and builds
 * TransportFactory instances for a Destination. initialize lazily creates a single component with
 * double-checked locking on the volatile field. getInstance then fetches the runtime from that
 * component, so initialize must run first.
 */
package transport;

import android.content.Context;

import app.clock.Clock;
import scheduler.Scheduler;
import scheduler.SchedulerConfig;
import tasks.DispatcherFactory;
import tasks.Encoding;
import tasks.ErrorCallback;
import transport.scheduling.EventScheduler;

import java.util.Collections;
import java.util.Set;

import util.Assertions;

public class TransportRuntime implements RequestDispatcher {
    public static volatile TransportRuntimeComponent instance = null;

    public final Scheduler eventStore;
    public final EventScheduler workScheduler;

    public final Clock uptimeClock;
    public final Clock wallClock;

    public TransportRuntime(
            Clock uptimeClock,
            Clock wallClock,
            EventScheduler workScheduler,
            Scheduler eventStore,
            SchedulerConfig config) {

        this.uptimeClock = uptimeClock;
        this.wallClock = wallClock;
        this.workScheduler = workScheduler;
        this.eventStore = eventStore;

        // Runs scheduler configuration as part of construction, so it happens whenever a runtime
        // is built.
        config.configure();
    }

    public static TransportRuntime getInstance() {
        if (instance != null) {
            return instance.getTransportRuntime();
        }

        // Without a prior initialize, Assertions.fail is called. If that returns, null comes back,
        // and callers such as ForcedSender would then throw NullPointerException.
        Assertions.fail("Not initialized!");
        return null;
    }

    public static void initialize(Context appContext) {
        // The first, unlocked check avoids locking once the component exists. The second check
        // inside the lock stops two racing threads from both building one. Later calls with
        // another context are ignored.
        if (instance == null) {
            synchronized (TransportRuntime.class) {
                if (instance == null) {
                    instance = DaggerTransportRuntimeComponent.builder()
                            .setApplicationContext(appContext)
                            .build();
                }
            }
        }
    }

    /**
     * A destination that declares its own encodings gets a read-only view of them; any other
     * destination supports only "proto".
     */
    public static Set<Encoding> getSupportedEncodings(Destination destination) {
        if (destination instanceof EncodedDestination) {
            return Collections.unmodifiableSet(((EncodedDestination) destination).getEncodings());
        }

        return Collections.singleton(Encoding.of("proto"));
    }

    /**
     * Schedules send job.
     */
    @Override
    public void dispatch(
            SendRequest sendRequest,
            ErrorCallback cb) {

        // The stored context is copied with the event's own priority, overriding the priority held
        // by the dispatcher's context.
        workScheduler.schedule(

                sendRequest.getTransportContext()
                        .withPriority(sendRequest.getEvent().getPriority()),
                createJobInfo(sendRequest),
                cb
        );
    }

    /**
     * Reads both clocks at dispatch time and encodes the payload through the request's mapper. The
     * product name is set only when the product and its name are both non-null.
     */
    public final JobInfo createJobInfo(SendRequest sendRequest) {
        JobInfo.Builder builder = JobInfo.builder()
                .setUptimeMillis(uptimeClock.now())
                .setWallClockMillis(wallClock.now())
                .setTransportName(sendRequest.getTransportName())
                .setEncodedEvent(new EncodedEvent(sendRequest.getEncoding(), sendRequest.encode()))
                .setEventId(sendRequest.getEvent().getId());

        if (sendRequest.getEvent().getProduct() != null
                && sendRequest.getEvent().getProduct().getName() != null) {

            builder.setProductName(sendRequest.getEvent().getProduct().getName());
        }

        sendRequest.getEvent().getMetadata();

        return builder.build();
    }

    public Scheduler getEventStore() {
        return eventStore;
    }

    /**
     * Each call builds a new factory whose context carries the destination's name and extras, with
     * DEFAULT priority from the builder.
     */
    public DispatcherFactory getFactory(Destination destination) {
        return new TransportFactory(
                getSupportedEncodings(destination),

                TransportContext.builder()
                        .setBackendName(destination.getName())
                        .setPayload(destination.getExtras())
                        .build(),

                this);
    }
}
