/*
 * Dispatcher bound to a fixed context, name, encoding and mapper. Each post builds a SendRequest
 * from those values plus the given Request and hands it, with a callback, to the
 * RequestDispatcher, such as TransportRuntime. No encoding happens here; it runs later, when
 * SendRequest.encode is called.
 */
package transport;

import tasks.Encoding;
import tasks.ErrorCallback;
import tasks.Mapper;
import tasks.Request;

public final class TransportImpl implements tasks.Dispatcher {
    public final TransportContext transportContext;
    public final String transportName;
    public final Encoding encoding;
    public final Mapper transformer;

    public final RequestDispatcher dispatcher;

    public TransportImpl(
            TransportContext transportContext,
            String transportName,
            Encoding encoding,
            Mapper transform,
            RequestDispatcher dispatcher) {

        this.transportContext = transportContext;
        this.transportName = transportName;
        this.encoding = encoding;
        this.transformer = transform;
        this.dispatcher = dispatcher;
    }

    @Override
    public void post(Request data) {
        // Supplies a callback that ignores whatever it receives, so errors reported for a plain
        // post are dropped.
        postWithErrorCallback(data, e -> {});
    }

    @Override
    public void postWithErrorCallback(Request data, ErrorCallback cb) {
        dispatcher.dispatch(
                SendRequest.builder()
                        .setTransportContext(transportContext)
                        .setEvent(data)
                        .setTransportName(transportName)
                        .setTransformer(transformer)
                        .setEncoding(encoding)
                        .build(),
                cb);
    }

    /**
     * ForcedSender reads this to learn which context to schedule.
     */
    public TransportContext getTransportContext() {
        return transportContext;
    }
}
