/*
 * Concrete growable stream that starts with one buffer of the requested size and adds buffers as
 * writes overflow; buildByteArray returns all written bytes as one array.
 */
package bytestream;

import org.apache.commons.io.build.AbstractStreamBuilder;

public final class ExpandingByteArrayStream extends GrowableByteStream {

    public static class Builder extends AbstractStreamBuilder {
        public ExpandingByteArrayStream build() {
            return new ExpandingByteArrayStream(b());
        }
    }

    public ExpandingByteArrayStream(int initialSize) {
        super();
        // Negative sizes never reach addBuffer; zero is allowed, and the first write then grows
        // the stream to a 1-byte buffer.
        if (initialSize < 0) {
            xw0.e_2.a("Negative initial size: ", initialSize);
            throw null;
        }
        addBuffer(initialSize);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public byte[] buildByteArray() {
        return toByteArray();
    }

    @Override
    public void write(byte[] b, int off, int len) {
        // The off + len < 0 test catches int overflow: off 1 with len Integer.MAX_VALUE wraps to a
        // negative sum that the b.length test alone would let pass.
        if (off < 0 || off > b.length || len < 0 || off + len > b.length || off + len < 0) {
            throw new IndexOutOfBoundsException(String.format("offset=%,d, length=%,d", Integer.valueOf(off), Integer.valueOf(len)));
        }
        if (len == 0) {
            return;
        }
        writeBytes(b, off, len);
    }

    @Override
    public void write(int b) {
        writeByte(b);
    }
}
