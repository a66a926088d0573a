package util.checks;

import errors.ErrorReporter;

public abstract class Preconditions {

    /**
     * Returns its argument so it can be used inline. A null throws a NullPointerException with no
     * message.
     */
    public static Object requireNonNull(Object object) {
        if (object == null) {
            throw new NullPointerException();
        }
        return object;
    }

    // Reports a missing value instead of throwing and hands back null
    public static Object requireNonNullWithMessage(Object object, String message) {
        if (object == null) {
            ErrorReporter.report(message);
            return null;
        }
        return object;
    }

    /**
     * String.format runs only when the check fails, so a bad format string shows up only then.
     */
    public static void checkState(boolean condition, String message, Object... format) {
        if (!condition) {
            throw new IllegalStateException(String.format(message, format));
        }
    }
}
