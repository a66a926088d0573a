package com.quanorix.commoncore.core.taskworker.tasks.operations;

import com.quanorix.commoncore.core.logs.AsyncLogDatabaseHelper;

/**
 * One queued log operation: what to do, its data, and, once LogTask has run it, its result for
 * the handler.
 */
public class LogTaskOperationDescriptor {
    public enum OperationType {
        LOG_GET_ALL, LOG_GET_COUNT, LOG_GET_BY_ID, LOG_ADD, LOG_UPDATE, LOG_DELETE_ALL, LOG_DELETE
    }

    public final OperationType m_operation;
    public final Object m_params;
    public final AsyncLogDatabaseHelper.IAsyncOperationResultHandler m_resultHandler;
    public Object m_result;

    public LogTaskOperationDescriptor(OperationType operation, Object params, AsyncLogDatabaseHelper.IAsyncOperationResultHandler resultHandler) {
        m_operation = operation;
        m_params = params;
        m_resultHandler = resultHandler;
    }

    public OperationType getCommnad() {
        return m_operation;
    }

    public Object getParams() {
        return m_params;
    }

    public AsyncLogDatabaseHelper.IAsyncOperationResultHandler getResultHandler() {
        return m_resultHandler;
    }

    public Object getResult() {
        return m_result;
    }

    public void setResult(Object result) {
        m_result = result;
    }
}
