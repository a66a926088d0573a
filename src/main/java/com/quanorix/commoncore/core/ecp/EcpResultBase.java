/*
 * Carries the outcome of an ECP request: an error code where 0 means success, optional result
 * data, and diagnostics (raw texts, stack trace, duration) set through chaining setters.
 * isRetryAllowed classifies an error as retryable from its code alone.
 */
package com.quanorix.commoncore.core.ecp;

public final class EcpResultBase<T> {

    public static long RETRY_ERROR_CODES_LIMIT = 0x20000000L;
    public long m_errorCode;

    public T m_resultData;
    public StackTraceElement[] m_stackTrace;
    public String m_rawRequest;
    public String m_rawResponse;
    public long m_duration;

    /**
     * Base constructor for successful EcpRequest result
     */
    public EcpResultBase(T resultData) {
        // Success results use error code 0, so isErrorResult() is false for them.
        this(0L, "", resultData);
    }

    /**
     * Base constructor for error EcpRequest result
     */
    public EcpResultBase(long errorCode) {
        this(errorCode, "", null);
    }

    public EcpResultBase(long error, String errorItem, T resultData) {
        m_errorCode = error;
        m_resultData = resultData;
    }

    public long getDuration() {
        return m_duration;
    }

    public long getError() {
        return m_errorCode;
    }

    public String getRawRequest() {
        return m_rawRequest;
    }

    public String getRawResponse() {
        return m_rawResponse;
    }

    public T getResultData() {
        return m_resultData;
    }

    public StackTraceElement[] getStackTrace() {
        return m_stackTrace;
    }

    /**
     * Any nonzero code, including a negative one, counts as an error.
     */
    public boolean isErrorResult() {
        return getError() != 0L;
    }

    /**
     * Is retry allowed? Retry is allowed for errors below {@link #RETRY_ERROR_CODES_LIMIT} and for
     * errors divisible by 16.
     *
     * @return true if retry is allowed.
     */
    public boolean isRetryAllowed() {
        // Examples: code 0 gives false; 0x1F is below the limit and gives true; 0x20000010 is
        // above the limit but divisible by 16 and gives true; 0x20000001 gives false. Negative
        // codes fall below the limit and count as retryable.
        return isErrorResult() && (getError() < RETRY_ERROR_CODES_LIMIT || getError() % 16 == 0);
    }

    public EcpResultBase<T> setDuration(long duration) {
        m_duration = duration;
        return this;
    }

    public EcpResultBase<T> setRawRequest(String rawRequest) {
        m_rawRequest = rawRequest;
        return this;
    }

    public EcpResultBase<T> setRawResponse(String rawResponse) {
        m_rawResponse = rawResponse;
        return this;
    }

    public EcpResultBase<T> setStackTrace(StackTraceElement[] stackTrace) {
        m_stackTrace = stackTrace;
        return this;
    }
}
