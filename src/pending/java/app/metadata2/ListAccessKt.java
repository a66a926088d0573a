/*
 * Reads an extension from a message. It returns null when w reports the extension absent, or when
 * the index is not below the count that v returns.
 */
package app.metadata2;

import ws0.k_2.d_2;
import ws0.k_2.f_2;

public abstract class ListAccessKt {
    public static final Object getIfPresent(d_2 message, f_2 extension) {
        if (message.w(extension)) {
            return message.t(extension);
        }
        return null;
    }

    public static final Object getOrNull(d_2 message, f_2 extension, int i) {
        if (i < message.v(extension)) {
            return message.u(extension, i);
        }
        return null;
    }
}
