/*
 * Holds one shared zero-length trace array, which the getter returns to all callers.
 */
package app.cancel;

public abstract class StackTraces {

    public static final StackTraceElement [] emptyStackTrace = new StackTraceElement [0];

    public static final StackTraceElement[] getEmptyStackTrace() {
        return emptyStackTrace;
    }
}
