/*
 * Runs a Callable and reports the outcome to a TaskCompletionSource. The returned value becomes
 * the result, an MlKitException is passed on as the failure, and any other Exception is wrapped in
 * an MlKitException with code 13 and the original as its cause.
 */
package app.tasks3;

import com.google.mlkit.common.MlKitException;
import tasks.TaskCompletionSource;

import java.util.concurrent.Callable;

public final class CallableTaskRunnable implements Runnable {
    public final Callable callable;
    public final TaskCompletionSource listener;

    public CallableTaskRunnable(Callable callable, TaskCompletionSource taskCompletionSource) {
        this.callable = callable;
        this.listener = taskCompletionSource;
    }

    @Override
    public final void run() {
        Object result;
        try {
            result = this.callable.call();
        } catch (MlKitException e) {
            this.listener.setException(e);
            return;
        } catch (Exception e2) {
            this.listener.setException(new MlKitException("Internal error has occurred when executing ML Kit tasks", 13, e2));
            return;
        }
        // setResult sits outside the try, so an error thrown while setting the result is not
        // reported as the task's exception.
        this.listener.setResult(result);
    }
}
