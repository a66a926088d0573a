/*
 * Creates TransportImpl dispatchers that all share one context and one RequestDispatcher, but only
 * for encodings in the supported set.
 */
package transport;

import tasks.DispatcherFactory;
import tasks.Encoding;
import tasks.Mapper;

import java.util.Set;

public final class TransportFactory implements DispatcherFactory {
    public final TransportContext transportContext;
    public final Set<Encoding> encodings;
    public final RequestDispatcher dispatcher;

    public TransportFactory(
            Set<Encoding> encodings,
            TransportContext context,
            RequestDispatcher dispatcher) {

        this.encodings = encodings;
        this.transportContext = context;
        this.dispatcher = dispatcher;
    }

    @Override
    public tasks.Dispatcher create(
            String name,
            Class event,
            Encoding encoding,
            Mapper fn) {

        // For an unsupported encoding, the message and arguments go to com.google.protobuf.v_2.a.
        // If that call returns, create returns null, so callers must check the result.
        if (encodings.contains(encoding)) {
            return new TransportImpl(transportContext, name, encoding, fn, dispatcher);
        }

        com.google.protobuf.v_2.a(
                "%s is not supported byt this factory. Supported encodings are: %s.",
                new Object[]{encoding, encodings});

        return null;
    }
}
