/*
 * Bridges a Guava ListenableFuture to a callback: when run, it resumes the callback with the
 * future's outcome. A cancelled future goes through Callback.DefaultImpls.resume, a result is
 * wrapped in ResultHolder, and an ExecutionException is unwrapped to its cause and delivered as a
 * failure.
 */
package future.bridge;

import com.google.common.util.concurrent.ListenableFuture;

import continuations.Continuation;

import coroutines.Callback;

import java.util.concurrent.ExecutionException;

import result.ResultHolder;
import result.ResultKt;

public final class FutureCompletionRunnable implements Runnable {

    public final ListenableFuture future;

    public final Callback callback;

    public FutureCompletionRunnable(ListenableFuture future, Callback callback) {
        // Calling getClass throws a NullPointerException at construction if either argument is
        // null.
        future.getClass();
        callback.getClass();

        this.future = future;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Cancellation is checked first, so a cancelled future never reaches the value-reading
        // path below.
        if (future.isCancelled()) {
            Callback.DefaultImpls.resume(callback, null, 1, null);
            return;
        }
        try {
            ResultHolder.Companion companion = ResultHolder.INSTANCE;
            Object result = AbstractSettableFuture.getUninterruptibly(future);
            callback.resume(ResultHolder.wrap(result));

        } catch (ExecutionException e) {
            Continuation continuation = this.callback;
            // Delivers the underlying cause from FutureErrors.causeOf rather than the
            // ExecutionException wrapper.
            Throwable cause = FutureErrors.causeOf(e);
            ResultHolder.Companion companion = ResultHolder.INSTANCE;
            continuation.resume(ResultHolder.wrap(ResultKt.createFailure(cause)));
        }
    }
}
