/*
 * hasMore is true exactly when buffer.x() returns false.
 */
package app.data2;

import app.checks.d_2;

public abstract class BufferExtensionsKt {
    public static final boolean hasMore(d_2 buffer) {
        return !buffer.x();
    }
}
