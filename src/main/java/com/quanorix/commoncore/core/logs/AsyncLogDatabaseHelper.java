package com.quanorix.commoncore.core.logs;

import com.quanorix.commoncore.core.taskworker.tasks.LogTask;
import com.quanorix.commoncore.core.taskworker.tasks.operations.LogTaskOperationDescriptor;
import com.quanorix.framework.taskworker.TasksHelper;

import java.util.List;

/**
 * Database helper for async database manipulation
 */
public class AsyncLogDatabaseHelper {

    /**
     * All operations are queued on this single LogTask built in the constructor.
     */
    public LogTask m_logTask = null;

    /**
     * @param logsProvider logs provider
     */
    public AsyncLogDatabaseHelper(ILogProvider logsProvider) {
        m_logTask = new LogTask(logsProvider);
        m_logTask.setWarningQueueSizeEnabled(false);
        // Only message 0 is handled; its data must be a LogTaskOperationDescriptor or the cast
        // fails.
        m_logTask.setOnMessageListener((what, data) -> {
            // message 0 carries the finished operation descriptor
            if (what == 0) {
                LogTaskOperationDescriptor dataDescriptor = (LogTaskOperationDescriptor) data;
                // A null result handler is allowed and makes the operation fire-and-forget.
                if (dataDescriptor.getResultHandler() != null) {
                    dataDescriptor.getResultHandler().onOperationFinished(dataDescriptor.getCommnad(), dataDescriptor.getResult());
                }
            }
        });
    }

    /**
     * Add item to log storage asynchronously, callback invoked on operation finish
     */
    public void addLogItem(ILogItem logItem, IAsyncOperationResultHandler resultHandler) {
        processAsyncOperation(LogTaskOperationDescriptor.OperationType.LOG_ADD, logItem, resultHandler);
    }

    /**
     * Delete all items in log storage asynchronously, callback invoked on operation finish
     */
    public void deleteAllLogItems(IAsyncOperationResultHandler resultHandler) {
        processAsyncOperation(LogTaskOperationDescriptor.OperationType.LOG_DELETE_ALL, null, resultHandler);
    }

    /**
     * Delete passed items from log storage asynchronously, callback invoked on operation finish
     */
    public void deleteLogItems(List<ILogItem> items, IAsyncOperationResultHandler resultHandler) {
        // The whole list travels as the data of one operation.
        processAsyncOperation(LogTaskOperationDescriptor.OperationType.LOG_DELETE, items, resultHandler);
    }

    /**
     * Return log items stored in log storage asynchronously, callback invoked on operation finish
     */
    public void getAllLogItems(IAsyncOperationResultHandler resultHandler) {
        getAllLogItems(null, resultHandler);
    }

    /**
     * Null columns, as the one-argument overload passes, are forwarded unchanged.
     */
    public void getAllLogItems(String[] columnsNames, IAsyncOperationResultHandler resultHandler) {
        processAsyncOperation(LogTaskOperationDescriptor.OperationType.LOG_GET_ALL, columnsNames, resultHandler);
    }

    /**
     * Return log item with passed id stored in log storage asynchronously, callback invoked on operation finish
     */
    public void getLogById(IAsyncOperationResultHandler resultHandler, int id) {
        // The id is boxed into the operation data; the handler comes first here, unlike in the
        // other methods.
        processAsyncOperation(LogTaskOperationDescriptor.OperationType.LOG_GET_BY_ID, id, resultHandler);
    }

    /**
     * Return count of log items stored in log storage asynchronously, callback invoked on operation finish
     */
    public void getLogItemsCount(IAsyncOperationResultHandler resultHandler) {
        processAsyncOperation(LogTaskOperationDescriptor.OperationType.LOG_GET_COUNT, null, resultHandler);
    }

    /**
     * @return log task
     */
    public LogTask getLogTask() {
        return m_logTask;
    }

    /**
     * Update log item in log storage asynchronously, callback invoked on operation finish
     */
    public void updateLogItem(ILogItem logItem, IAsyncOperationResultHandler resultHandler) {
        processAsyncOperation(LogTaskOperationDescriptor.OperationType.LOG_UPDATE, logItem, resultHandler);
    }

    /**
     * Returns at once; the result reaches resultHandler later, with the operation type, through
     * the listener set in the constructor.
     */
    public final void processAsyncOperation(LogTaskOperationDescriptor.OperationType operation, Object data, IAsyncOperationResultHandler resultHandler) {
        TasksHelper.processTask(m_logTask, new LogTaskOperationDescriptor(operation, data, resultHandler));
    }

    /**
     * Receives the finished operation type and the result the LogTask stored in its descriptor.
     */
    public interface IAsyncOperationResultHandler {
        void onOperationFinished(LogTaskOperationDescriptor.OperationType operation, Object result);
    }
}
