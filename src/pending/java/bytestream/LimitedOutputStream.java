/*
 * Passes bytes to a stream from streamFactory, counts them, and fires onExceed once, the first
 * time a write would push the total past limit. Each write checks the limit first, then forwards
 * the bytes, then adds to written, so a write the stream rejects is not counted. With no factory
 * given, output goes to NullOutputStream and is dropped.
 */
package bytestream;

import org.apache.commons.io.function.IOConsumer;

import org.apache.commons.io.function.IOFunction;

import java.io.IOException;
import java.io.OutputStream;

public class LimitedOutputStream extends OutputStream {

    public static final IOFunction DEFAULT_STREAM_FACTORY = stream -> NullOutputStream.INSTANCE;
    public long written;
    public boolean exceeded = false;
    public final int limit;
    public final IOConsumer onExceed;
    public final IOFunction streamFactory;

    public LimitedOutputStream(int limit, IOConsumer onExceed, IOFunction streamFactory) {
        // A negative limit is clamped to zero, so any non-empty write exceeds it.
        this.limit = limit < 0 ? 0 : limit;
        this.onExceed = onExceed == null ? IOConsumer.noop() : onExceed;
        this.streamFactory = streamFactory == null ? DEFAULT_STREAM_FACTORY : streamFactory;
    }

    public void checkLimit(int i) {
        // An exact fit passes: with limit 10 and 6 written, a 4-byte write keeps 10 <= 10, but a
        // 5-byte write sets exceeded. The flag is set before notifying, so the callback runs at
        // most once, and if it returns, the write still proceeds.
        if (this.exceeded || this.written + i <= this.limit) {
            return;
        }
        this.exceeded = true;
        notifyExceeded();
    }

    @Override
    public void close() throws IOException {
        try {
            // A failing flush is ignored so that the stream still gets closed.
            flush();
        } catch (IOException ignored) {
        }
        getStream().close();
    }

    @Override
    public void flush() throws IOException {
        getStream().flush();
    }

    public OutputStream createStream() {
        return (OutputStream) this.streamFactory.apply(this);
    }

    public OutputStream getStream() {
        // Each call asks the factory again, passing this stream, and nothing is cached.
        return createStream();
    }

    public void notifyExceeded() {
        this.onExceed.accept(this);
    }

    @Override
    public void write(byte[] data) throws IOException {
        checkLimit(data.length);
        getStream().write(data);
        this.written += data.length;
    }

    @Override
    public void write(byte[] data, int offset, int length) throws IOException {
        checkLimit(length);
        getStream().write(data, offset, length);
        this.written += length;
    }

    @Override
    public void write(int b) throws IOException {
        checkLimit(1);
        getStream().write(b);
        this.written++;
    }
}
