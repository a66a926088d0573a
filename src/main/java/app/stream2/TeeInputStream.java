/*
 * An InputStream that reads from input and writes every byte it returns to output as a side copy;
 * both public fields must be set before use, as no constructor assigns them, and close closes
 * both.
 */
package app.stream2;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class TeeInputStream extends InputStream {
    public InputStream input;
    public OutputStream output;

    @Override
    public int available() throws IOException {
        return input.available();
    }

    @Override
    public void close() throws IOException {
        input.close();
        output.close();
    }

    @Override
    public int read() throws IOException {
        int result = input.read();
        if (result >= 0) {
            output.write(result);
        }

        return result;
    }

    @Override
    public int read(byte[] b) throws IOException {
        return read(b, 0, b.length);
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        int bytes = input.read(b, off, len);
        // A result of 0 or -1 writes nothing, so only bytes actually read are mirrored.
        if (bytes > 0) {
            output.write(b, off, bytes);
        }

        return bytes;
    }
}
