/*
 * An OutputStream that forwards each write, flush and close to first and then to second, so both
 * receive the same bytes in the same order.
 */
package app.stream2;

import java.io.IOException;
import java.io.OutputStream;

public class TeeOutputStream extends OutputStream {
    public OutputStream first;
    public OutputStream second;

    public TeeOutputStream(OutputStream f, OutputStream s) {
        first = f;
        second = s;
    }

    @Override
    public void close() throws IOException {
        first.close();
        second.close();
    }

    @Override
    public void flush() throws IOException {
        first.flush();
        second.flush();
    }

    @Override
    public void write(int i) throws IOException {
        // first is written before second; if first throws, second does not receive the byte.
        first.write(i);
        second.write(i);
    }

    @Override
    public void write(byte[] b) throws IOException {
        first.write(b);
        second.write(b);
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        first.write(b, off, len);
        second.write(b, off, len);
    }
}
