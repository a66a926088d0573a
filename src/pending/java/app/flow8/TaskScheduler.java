/*
 * Runs a Task under a given ExecutionMode with a coroutine continuation. run forwards to the
 * static dispatch, which sends SCHEDULE to scheduleTask and RUN_NOW to runNow and returns what
 * they return.
 */
package app.flow8;

import base.ErrorHandler;
import kotlin.coroutines.Continuation;
import execution.ExecutionMode;

public interface TaskScheduler {

    static Object dispatch(TaskScheduler scheduler, Task task, ExecutionMode executionMode, Continuation<Object> continuation) {
        switch (executionMode) {
            case SCHEDULE:
                return scheduler.scheduleTask(task, continuation);
            case RUN_NOW:
                return scheduler.runNow(task, continuation);
            default:
                // Any other mode is passed to ErrorHandler.fail, after which dispatch returns
                // null; a null mode makes the switch throw NullPointerException.
                ErrorHandler.fail();
        }
        return null;
    }

    Object scheduleTask(Task task, Continuation<Object> continuation);
    Object runNow(Task task, Continuation<Object> continuation);

    default Object run(Task task, ExecutionMode executionMode, Continuation<Object> continuation) {
        return dispatch(this, task, executionMode, continuation);
    }
}
