package app.cancel2;

/**
 * Shared empty stack trace for lightweight cancellation exceptions.
 */
public abstract class EmptyStackTrace {

    /**
     * A zero-length array has no elements to change, so one instance serves every caller.
     */
    public static final java.lang.StackTraceElement[] EMPTY_STACK_TRACE = new java.lang.StackTraceElement[0];

    public static final java.lang.StackTraceElement[] getEmptyStackTrace() {
        return EMPTY_STACK_TRACE;
    }
}
