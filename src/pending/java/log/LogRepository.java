/*
 * Runs log storage operations asynchronously through a Worker built around the given LogStore.
 * Each public method wraps an operation, its parameter and a callback in a LogTask and passes it
 * with the worker to the TaskExecutor; when the worker reports a task in state 0, its callback, if
 * any, receives the operation and result.
 */
package log;

import app.runtime.TaskExecutor;
import app.task.LogTask;
import app.update2.Worker;

import java.util.List;

public class LogRepository {

    public final TaskExecutor context;

    public final Worker worker;

    public LogRepository(TaskExecutor context, LogStore logger) {

        this.context = context;

        this.worker = new Worker(logger);
        this.worker.setAutoStart(false);
        this.worker.setTaskListener((state, task) -> {
            // Tasks reported in any other state never reach the callback.
            if (state == 0) {
                LogTask log = (LogTask) task;
                Callback callback = log.getListener();
                if (callback != null) {
                    callback.onEvent(log.getOperation(), log.getResult());
                }
            }
        });
    }

    public void add(ActivityLogEntry entry, Callback callback) {

        enqueue(LogTask.LogOperation.LOG_ADD, entry, callback);
    }

    public void deleteAll(Callback callback) {
        enqueue(LogTask.LogOperation.LOG_DELETE_ALL, null, callback);
    }

    public void delete(List logIds, Callback callback) {

        enqueue(LogTask.LogOperation.LOG_DELETE, logIds, callback);
    }

    public void getAll(Callback callback) {
        getAllColumns(null, callback);
    }

    public void getAllColumns(String[] columns, Callback callback) {
        enqueue(LogTask.LogOperation.LOG_GET_ALL, columns, callback);
    }

    /**
     * Unlike the other methods, the callback comes first here; the id is boxed into the task's
     * parameter.
     */
    public void getById(LogRepository.Callback callback, int logId) {
        enqueue(LogTask.LogOperation.LOG_GET_BY_ID, logId, callback);
    }

    public void getCount(Callback callback) {
        enqueue(LogTask.LogOperation.LOG_GET_COUNT, null, callback);
    }



    /**
     * param depends on the operation: an entry, a list of ids, a column array, a boxed id, or
     * null.
     */
    public final void enqueue(LogTask.LogOperation type, Object param, Callback listener) {

        context.deliverResult(worker, new LogTask(type, param, listener));
    }



    public interface Callback {

        void onEvent(LogTask.LogOperation operation, Object result);
    }
}
