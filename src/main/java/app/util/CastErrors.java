/*
 * Throws a new ClassCastException with no message on each call; throwClassCastException never
 * returns normally.
 */
package app.util;

public final class CastErrors {
    public static void throwClassCastException() {
        throw new ClassCastException();
    }
}
