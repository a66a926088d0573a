package app.inject;

import app.reporting.ErrorReporter;

public abstract class Preconditions {
    public static void requireSet(Object obj, Class<?> cls) {
        if (obj == null) {
            throw new IllegalStateException(cls.getCanonicalName() + " must be set");
        }
    }

    public static Object requireNonNullInstance(Object obj) {
        obj.getClass();
        return obj;
    }

    public static Object checkNotNull(Object obj, String str) {
        if (obj != null) {
            return obj;
        }
        ErrorReporter.fail(str);
        return null;
    }

    public static Object checkNonNullReturn(Object obj) {
        if (obj != null) {
            return obj;
        }
        ErrorReporter.fail("Cannot return null from a non-@Nullable @Provides method");
        return null;
    }
}
