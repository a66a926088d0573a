/*
 * Carries one request for SmsHistoryTask: an operation code, its input as one param or an array of
 * params, and a result slot that the task fills in.
 */
package com.quanorix.endpoint.antitheft.core.tasks.operations;

public class SmsHistoryTaskOperation {

    public enum OperationCode {
        /* 0 */ADD_NEW_LOG,
        /* 1 */UPDATE_LOG_STATUS,
        /* 2 */GET_ALL_LOGS,
        /* 3 */GET_NEWER_THAN_LOGS,
        /* 4 */GET_NEWEST_LOG_BY_TYPE_AND_PHONE_NUMBER
    }

    public OperationCode m_operationCode;
    public Object m_param;
    public Object[] m_params;
    public Object m_result;

    public SmsHistoryTaskOperation(OperationCode operationCode) {
        m_operationCode = operationCode;
    }

    public SmsHistoryTaskOperation(OperationCode operationCode, Object param) {
        m_operationCode = operationCode;
        m_param = param;
    }

    /**
     * Java overload resolution sends a single non-array argument to the (code, Object)
     * constructor. That leaves m_params null, so only calls with several arguments or an array
     * fill it.
     */
    public SmsHistoryTaskOperation(OperationCode operationCode, Object... params) {
        m_operationCode = operationCode;
        m_params = params;
    }

    public OperationCode getOperationCode() {
        return m_operationCode;
    }

    public Object getParam() {
        return m_param;
    }

    public Object[] getParams() {
        return m_params;
    }

    public Object getResult() {
        return m_result;
    }

    public void setResult(Object result) {
        m_result = result;
    }
}
