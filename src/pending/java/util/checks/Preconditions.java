/*
 * Static guard helpers that throw NullPointerException or IllegalStateException when a check fails
 * and otherwise return the argument or do nothing.
 */
package util.checks;


public abstract class Preconditions {

    public static Object requireNonNull(Object object) {
        if (object == null) {
            throw new NullPointerException();
        }
        return object;
    }

    public static Object requireNonNullWithMessage(Object object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
        return object;
    }

    public static void checkState(boolean condition, String message, Object... format) {
        if (!condition) {
            // The message is formatted only when the check fails, so a passing check costs no
            // String.format call.
            throw new IllegalStateException(String.format(message, format));
        }
    }
}
