/*
 * Static helpers that move bytes from an InputStream to an OutputStream through a fixed-size
 * buffer. readBytes builds on copy to collect a whole stream into an array. None of them close the
 * streams they are given.
 */
package app.stream2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class StreamUtils {
    public static int DEFAULT_BUFFER_SIZE = 1024 * 4;

    public static void copy(final InputStream in, final OutputStream out) throws IOException {
        copy(in, out, DEFAULT_BUFFER_SIZE);
    }

    public static void copy(final InputStream in, final OutputStream out, final int bufferSize) throws IOException {
        final byte[] buf = new byte[bufferSize];
        int n;
        // Loops until read returns -1, so bufferSize must be positive.
        while ((n = in.read(buf, 0, bufferSize)) >= 0) {
            out.write(buf, 0, n);
        }
    }

    public static byte[] readBytes(InputStream in) throws IOException {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        copy(in, out);
        return out.toByteArray();
    }

    /**
     * Returns fewer than len only when the stream ends first; e.g. len 10 with 6 bytes left
     * returns 6.
     */
    public static int readFully(InputStream input, byte[] b, int off, int len) throws IOException {
        int n = 0;
        while (n < len) {
            int read = input.read(b, off + n, len - n);
            if (read < 0) {
                break;
            }
            n += read;
        }
        return n;
    }
}
