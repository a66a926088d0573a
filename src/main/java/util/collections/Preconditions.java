/*
 * Helpers that always throw: each one null-checks its message, then raises the matching unchecked
 * exception.
 */
package util.collections;

import java.util.NoSuchElementException;

public abstract class Preconditions {
    public static final void throwIllegalArgument(String str) {
        // A null message ends in NullPointerException before the intended exception is built.
        str.getClass();
        throw new IllegalArgumentException(str);
    }

    public static final void throwIllegalState(String str) {
        str.getClass();
        throw new IllegalStateException(str);
    }

    public static final void throwIndexOutOfBounds(String str) {
        str.getClass();
        throw new IndexOutOfBoundsException(str);
    }

    public static final void throwNoSuchElement(String str) {
        str.getClass();
        throw new NoSuchElementException(str);
    }
}
