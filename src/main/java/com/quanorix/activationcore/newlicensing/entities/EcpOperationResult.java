/*
 * Generic holder pairing a result payload with a numeric error code, both left mutable through
 * public fields.
 */
package com.quanorix.activationcore.newlicensing.entities;

public class EcpOperationResult<T> {
    public T m_resultData;
    public long m_error;

    public EcpOperationResult(final T resultData, final long error) {
        m_resultData = resultData;
        m_error = error;
    }

    public long getError() {
        return m_error;
    }

    public T getResultData() {
        return m_resultData;
    }

    /**
     * Any non-zero code, negative ones included, counts as an error; only zero means success.
     */
    public boolean isError() {
        return m_error != 0;
    }
}
