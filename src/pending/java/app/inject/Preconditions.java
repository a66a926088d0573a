/*
 * Static null guards that either return their argument or throw, so callers can check a value
 * inline; requireSet throws IllegalStateException naming the class, the others
 * NullPointerException.
 */
package app.inject;


public abstract class Preconditions {
    public static void requireSet(Object obj, Class<?> cls) {
        if (obj == null) {
            throw new IllegalStateException(cls.getCanonicalName() + " must be set");
        }
    }

    public static Object requireNonNullInstance(Object obj) {
        // Calling getClass on null throws NullPointerException; the result itself is discarded.
        obj.getClass();
        return obj;
    }

    public static Object checkNotNull(Object obj, String str) {
        if (obj != null) {
            return obj;
        }
        throw new NullPointerException(str);
    }

    public static Object checkNonNullReturn(Object obj) {
        if (obj != null) {
            return obj;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
}
