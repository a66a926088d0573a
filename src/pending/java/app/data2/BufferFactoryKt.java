/*
 * Creates fresh d_2 buffers and reports a buffer's size narrowed to int, which wraps for sizes
 * above Integer.MAX_VALUE.
 */
package app.data2;

import app.checks.d_2;
import app.checks.v_2;

public abstract class BufferFactoryKt {
    public static final v_2 newBuffer() {
        return new d_2();
    }

    public static final <T extends v_2> int sizeOf(T buffer) {
        return (int) buffer.d().getSize();
    }
}
