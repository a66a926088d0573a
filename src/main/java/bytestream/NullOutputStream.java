/*
 * An OutputStream that discards every byte; INSTANCE and SHARED refer to one single object that
 * callers can share.
 */
package bytestream;

import java.io.OutputStream;

public class NullOutputStream extends OutputStream {
    public static final NullOutputStream INSTANCE = new NullOutputStream();

    public static final NullOutputStream SHARED = INSTANCE;

    @Override
    public void write(byte[] b) {
    }

    @Override
    public void write(byte[] b, int off, int len) {
    }

    @Override
    public void write(int b) {
    }
}
