/*
 * Holds diagnostic details of an ECP exchange (raw request and response text, command id, error
 * string, extra data, stack trace, setup flag and duration) and exposes them through getters,
 * while the nested builder fills the fields through chained setters.
 */
package com.quanorix.commoncore.core.ecp;

public class EcpErrorInfo {
    public String m_rawRequest;
    public String m_commandId;
    public String m_rawResponse;
    public String m_additionalData;
    public String m_ecpError;
    /**
     * The setter stores the array it is given and the getter returns that same reference, so
     * callers share one array.
     */
    public StackTraceElement[] m_stackTrace;
    public boolean m_isSetupCompleted;
    public long m_duration;

    public String getAdditionalData() {
        return m_additionalData;
    }

    public String getCommandId() {
        return m_commandId;
    }

    public long getDuration() {
        return m_duration;
    }

    public String getEcpError() {
        return m_ecpError;
    }

    public String getRawRequest() {
        return m_rawRequest;
    }

    public String getRawResponse() {
        return m_rawResponse;
    }

    public StackTraceElement[] getStackTrace() {
        return m_stackTrace;
    }

    public boolean isSetupCompleted() {
        return m_isSetupCompleted;
    }

    /**
     * The builder creates its EcpErrorInfo up front; each setter writes straight into that object
     * and returns the builder so calls can be chained.
     */
    public static class EcpErrorInfoBuilder {
        public EcpErrorInfo m_ecpErrorInfo;

        public EcpErrorInfoBuilder() {
            m_ecpErrorInfo = new EcpErrorInfo();
        }

        /**
         * Returns the same instance on every call, so setter calls made after build() still change
         * an object that was already handed out.
         */
        public EcpErrorInfo build() {
            return m_ecpErrorInfo;
        }

        public EcpErrorInfoBuilder setAdditionalData(String additionalData) {
            m_ecpErrorInfo.m_additionalData = additionalData;
            return this;
        }

        public EcpErrorInfoBuilder setCommandId(String commandId) {
            m_ecpErrorInfo.m_commandId = commandId;
            return this;
        }

        public EcpErrorInfoBuilder setDuration(long duration) {
            m_ecpErrorInfo.m_duration = duration;
            return this;
        }

        public EcpErrorInfoBuilder setEcpError(String ecpError) {
            m_ecpErrorInfo.m_ecpError = ecpError;
            return this;
        }

        public EcpErrorInfoBuilder setRawRequest(String rawRequest) {
            m_ecpErrorInfo.m_rawRequest = rawRequest;
            return this;
        }

        public EcpErrorInfoBuilder setRawResponse(String rawResponse) {
            m_ecpErrorInfo.m_rawResponse = rawResponse;
            return this;
        }

        public EcpErrorInfoBuilder setStackTrace(StackTraceElement[] stackTrace) {
            m_ecpErrorInfo.m_stackTrace = stackTrace;
            return this;
        }
    }
}
