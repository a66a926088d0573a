/*
 * Forwards runnables to a delegate executor. When the delegate rejects one by throwing a
 * RuntimeException, the related task is settled before the exception is rethrown. If cancellation
 * was already requested on the token, the cancellation source is cancelled; otherwise the
 * exception is set on the completion source. Either way, the caller still sees the original
 * exception.
 */
package app.tasks3;

import tasks.CancellationToken;
import tasks.CancellationTokenSource;
import tasks.TaskCompletionSource;

import java.util.concurrent.Executor;

public final class FallbackExecutor implements Executor {
    public final Executor delegate;
    public final CancellationTokenSource fallbackAction;
    public final CancellationToken fallbackCheck;
    public final TaskCompletionSource failureListener;

    public FallbackExecutor(Executor executor, CancellationToken cancellationToken, CancellationTokenSource cancellationTokenSource, TaskCompletionSource taskCompletionSource) {
        this.delegate = executor;
        this.fallbackCheck = cancellationToken;
        this.fallbackAction = cancellationTokenSource;
        this.failureListener = taskCompletionSource;
    }

    @Override
    public final void execute(Runnable runnable) {
        try {
            this.delegate.execute(runnable);
        } catch (RuntimeException e) {
            if (this.fallbackCheck.isCancellationRequested()) {
                this.fallbackAction.cancel();
            } else {
                this.failureListener.setException(e);
            }
            throw e;
        }
    }
}
