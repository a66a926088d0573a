/*
 * Component that exposes the runtime and an EventStore. Its Builder takes the application context
 * before build. close closes that EventStore, and an IOException propagates to the caller.
 */
package transport;

import android.content.Context;

import app.event.EventStore;

import java.io.Closeable;
import java.io.IOException;

public abstract class TransportRuntimeComponent implements Closeable {
    public interface Builder {
        Builder setApplicationContext(Context context);
        TransportRuntimeComponent build();
    }

    public abstract TransportRuntime getTransportRuntime();

    public abstract EventStore getSchedulingConfig();

    @Override
    public void close() throws IOException {
        getSchedulingConfig().close();
    }
}
