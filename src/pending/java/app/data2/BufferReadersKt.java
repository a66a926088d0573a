/*
 * Reads bytes from a d_2 through x_2.d; the $default variant supplies the buffered size when count
 * is omitted.
 */
package app.data2;

import app.checks.d_2;
import app.checks.x_2;

public abstract class BufferReadersKt {
    public static byte[] readBytes$default(d_2 buffer, int count, int mask, Object marker) {
        // Bit 0 of mask marks count as omitted; with mask 1 and 40 bytes buffered, 40 bytes are
        // read.
        if ((mask & 1) != 0) {
            count = (int) buffer.getSize();
        }
        return readBytes(buffer, count);
    }

    public static final byte[] readBytes(d_2 buffer, int count) {
        return x_2.d(buffer, count);
    }
}
