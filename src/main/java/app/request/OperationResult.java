/*
 * Carries the outcome of a request: a code where 0 means success and any other value an error, a
 * message, an optional payload, and diagnostic fields (source, category, elapsed time, stack
 * trace) filled in afterwards through setters that return this so calls can be chained.
 */
package app.request;

public final class OperationResult {
    /**
     * Parsed from hexadecimal, so the threshold is 0x20000000, that is 536870912.
     */
    public static final long ERROR_THRESHOLD = Long.valueOf("20000000", 16);
    public final long code;
    public final String message;
    public Object response;
    public String className;
    public String methodName;
    public long elapsedTime;
    public StackTraceElement[] stackTrace;

    public OperationResult(long code, String message, Object response) {
        this.code = code;
        this.message = message;
        this.response = response;
    }

    public long getElapsedMillis() {
        return elapsedTime;
    }

    public long getCode() {
        return code;
    }

    public String getSource() {
        return className;
    }

    public String getCategory() {
        return methodName;
    }

    public Object getPayload() {
        return response;
    }

    public StackTraceElement[] getStackTrace() {
        return stackTrace;
    }

    public boolean isError() {
        return getCode() != 0L;
    }

    /**
     * Every nonzero code below the threshold is fatal, including all negative codes such as -1; a
     * code at or above it is fatal only when divisible by 16, so 0x20000010 is fatal and
     * 0x20000001 is not.
     */
    public boolean isFatal() {
        return isError() && (getCode() < ERROR_THRESHOLD || getCode() % 16 == 0);
    }

    public OperationResult setElapsedMillis(long elapsedTime) {
        this.elapsedTime = elapsedTime;
        return this;
    }

    public OperationResult setSource(String source) {
        this.className = source;
        return this;
    }

    public OperationResult setCategory(String category) {
        this.methodName = category;
        return this;
    }

    public OperationResult setStackTrace(StackTraceElement[] stackTrace) {
        this.stackTrace = stackTrace;
        return this;
    }

    public OperationResult(long code) {
        this(code, "", null);
    }

    public OperationResult(Object response) {
        this(0, "", response);
    }
}
