package maintenance;

import app.runtime.Task;
import app.runtime.TaskExecutor;

import bridge.ValueCreatingArgument;

import hq0.l0_2;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import nq0.e_2;

import oq0.b_2;
import oq0.c_2;

import ww0.d_2;

import yq0.a_2;
import yq0.l_2;

import zq0.p0_2;

// Suspends the caller until the task reports a result; the task is cancelled if the wait ends without one.
public abstract class SuspendBridge {

    /**
     * The argument goes to the executor only after the listener and the cancel handler are in
     * place.
     */
    public static final Object awaitResult(final TaskExecutor taskExecutor, final Task task, Object argument, e_2 continuation) {
        final lu0.p_2 cancellable = new lu0.p_2(b_2.intercepted(continuation), 1);
        final lu0.n_2 resumable = cancellable;
        cancellable.H();

        final p0_2 handlerRef = new p0_2();
        final AtomicReference causeRef = new AtomicReference(null);

        // This guards completion so that it runs once, whichever of a result or cancellation
        // arrives first.
        final AtomicBoolean completed = new AtomicBoolean(false);
        final yq0.p_2 complete = new yq0.p_2() {
            @Override
            public Object O(Object cause, Object onCompleted) {
                handle((Throwable) cause, (a_2) onCompleted);
                return l0_2.a;
            }

            public final void handle(Throwable cause, a_2 onCompleted) {
                // Only the first caller proceeds, and any later result or cancellation is ignored.
                if (completed.compareAndSet(false, true)) {
                    // The cause is stored so that a handler registered afterwards still receives
                    // it.
                    causeRef.set(cause);
                    onCompleted.a();
                    l_2 completionHandler = (l_2) handlerRef.X;
                    if (completionHandler != null) {
                        completionHandler.n(cause);
                    }
                }
            }
        };
        final ValueCreatingArgument callback = new ValueCreatingArgument() {
            @Override
            public void onResponse(Object value) {
                complete.O(null, new ResumeWithValue(resumable, value));
            }

            @Override
            public void onError(l_2 completionHandler) {
                // Only one handler is accepted, and a second registration is reported.
                if (handlerRef.X == null) {
                    handlerRef.X = completionHandler;
                    // If completion already happened, the handler runs at once with the stored
                    // cause.
                    if (completed.get()) {
                        completionHandler.n(causeRef.get());
                        return;
                    }
                    return;
                }
                d_2.a("Completion handler can be set only once.");
            }
        };
        final zq0.l0_2 delivered = new zq0.l0_2();
        task.setListener(new Task.ResultListener() {
            @Override
            public final void onResult(int code, Object value) {
                // Only result codes -4 and -3 complete the wait.
                if (code != -4) {
                    if (code != -3) {
                        return;
                    }
                }
                // The flag is set before responding so that the cancel handler sees a result
                // arrived.
                delivered.X = true;
                callback.onResponse(value);
            }
        });
        callback.onError(new l_2() {
            @Override
            public Object n(Object cause) {
                handle((Throwable) cause);
                return l0_2.a;
            }

            public final void handle(Throwable cause) {
                // The task is cancelled only when no accepted result code was delivered.
                if (!delivered.X) {
                    task.cancel();
                }
            }
        });
        if (argument == null) {
            taskExecutor.deliverResult(task, null);
        } else {
            taskExecutor.deliverResult(task, argument);
        }

        // Ending the wait completes with the cause and nothing to resume, which triggers the task
        // cancel check.
        cancellable.F(new l_2() {
            @Override
            public Object n(Object cause) {
                handle((Throwable) cause);
                return l0_2.a;
            }

            public final void handle(Throwable cause) {
                complete.O(cause, NoOpAction.INSTANCE);
            }
        });
        Object result = cancellable.y();
        // When the caller was suspended, the suspended marker is returned rather than a value.
        if (result == c_2.getCOROUTINE_SUSPENDED()) {
            pq0.g_2.c(continuation);
        }
        return result;
    }

    public static final Object await(TaskExecutor taskExecutor, Task task, Object argument, e_2 continuation) {
        return awaitResult(taskExecutor, task, argument, continuation);
    }
}
