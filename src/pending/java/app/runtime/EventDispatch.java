/*
 * Sends task results to the TaskExecutor fetched from the ViewModelHolder instance on every call.
 * dispatch passes a null result, and dispatchWithCode also forwards an int code.
 */
package app.runtime;

import app.viewmodel.ViewModelHolder;

public abstract class EventDispatch {
    public static void dispatch(Task task) {
        dispatchWith(task, null);
    }

    public static void dispatchWith(Task task, Object obj) {
        ((TaskExecutor) ViewModelHolder.getInstance().get(TaskExecutor.class)).deliverResult(task, obj);
    }

    public static void dispatchWithCode(Task task, Object obj, int code) {
        ((TaskExecutor) ViewModelHolder.getInstance().get(TaskExecutor.class)).deliverResultCode(task, obj, code);
    }
}
