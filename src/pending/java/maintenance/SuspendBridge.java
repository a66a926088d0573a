/*
 * Adapts a callback-style Task into a Kotlin suspending call: awaitResult wires a listener and a
 * completion handler to the task, hands it to a TaskExecutor, and suspends on a cancellable
 * continuation. The anonymous complete function is the single gate for both a finishing result and
 * a cancellation, guarded by an AtomicBoolean so only the first acts. await just forwards to
 * awaitResult.
 */
package maintenance;

import app.runtime.Task;
import app.runtime.TaskExecutor;

import bridge.ValueCreatingArgument;

import kotlin.Unit;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Ref.ObjectRef;

// Suspends the caller until the task reports a result; the task is cancelled if the wait ends without one.
public abstract class SuspendBridge {

    public static final Object awaitResult(final TaskExecutor taskExecutor, final Task task, Object argument, Continuation continuation) {
        final kotlinx.coroutines.CancellableContinuationImpl cancellable = new kotlinx.coroutines.CancellableContinuationImpl(IntrinsicsKt.intercepted(continuation), 1);
        final kotlinx.coroutines.CancellableContinuation resumable = cancellable;
        // Cancellability is set up before any callback is wired, so a cancellation of the caller
        // reaches this continuation.
        cancellable.initCancellability();

        final ObjectRef handlerRef = new ObjectRef();
        final AtomicReference causeRef = new AtomicReference(null);

        final AtomicBoolean completed = new AtomicBoolean(false);
        final kotlin.jvm.functions.Function2 complete = new kotlin.jvm.functions.Function2() {
            @Override
            public Object invoke(Object cause, Object onCompleted) {
                handle((Throwable) cause, (Function0) onCompleted);
                return Unit.INSTANCE;
            }

            public final void handle(Throwable cause, Function0 onCompleted) {
                // compareAndSet lets only the first caller through; a late result after
                // cancellation, or a second result, is dropped.
                if (completed.compareAndSet(false, true)) {
                    // The cause is saved before handlers run so a handler registered later through
                    // onError can still receive it.
                    causeRef.set(cause);
                    onCompleted.invoke();
                    Function1 completionHandler = (Function1) handlerRef.element;
                    if (completionHandler != null) {
                        completionHandler.invoke(cause);
                    }
                }
            }
        };
        final ValueCreatingArgument callback = new ValueCreatingArgument() {
            @Override
            public void onResponse(Object value) {
                // A null cause marks normal completion, and ResumeWithValue resumes the caller
                // with the value.
                complete.invoke(null, new ResumeWithValue(resumable, value));
            }

            @Override
            public void onError(Function1 completionHandler) {
                // Only one handler is accepted, and a second registration throws IllegalArgumentException.
                if (handlerRef.element == null) {
                    handlerRef.element = completionHandler;
                    // If completion already happened, a late handler is invoked at once with the
                    // saved cause.
                    if (completed.get()) {
                        completionHandler.invoke(causeRef.get());
                        return;
                    }
                    return;
                }
                kotlin.jvm.internal.Intrinsics.throwIllegalArgument("Completion handler can be set only once.");
            }
        };
        final kotlin.jvm.internal.Ref.BooleanRef delivered = new kotlin.jvm.internal.Ref.BooleanRef();
        task.setListener(new Task.ResultListener() {
            @Override
            public final void onResult(int code, Object value) {
                // Only result codes -4 and -3 complete the wait.
                if (code != -4) {
                    if (code != -3) {
                        return;
                    }
                }
                // Set before onResponse, so when complete then calls the handler, delivered is
                // already true and task.cancel is skipped.
                delivered.element = true;
                callback.onResponse(value);
            }
        });
        // Stored in handlerRef through onError; complete invokes it with the cause, and the
        // delivered flag decides whether task.cancel runs.
        callback.onError(new Function1() {
            @Override
            public Object invoke(Object cause) {
                handle((Throwable) cause);
                return Unit.INSTANCE;
            }

            public final void handle(Throwable cause) {
                if (!delivered.element) {
                    task.cancel();
                }
            }
        });
        // The task reaches the executor only after the listener and handler are in place, so a
        // result reported at once is still caught.
        if (argument == null) {
            taskExecutor.deliverResult(task, null);
        } else {
            taskExecutor.deliverResult(task, argument);
        }

        cancellable.invokeOnCancellation(new Function1() {
            @Override
            public Object invoke(Object cause) {
                handle((Throwable) cause);
                return Unit.INSTANCE;
            }

            public final void handle(Throwable cause) {
                // Cancellation passes through the same gate with its cause and a no-op action, so
                // the continuation is not resumed with a value.
                complete.invoke(cause, NoOpAction.INSTANCE);
            }
        });
        Object result = cancellable.getResult();
        // getResult returns COROUTINE_SUSPENDED while waiting, or the value if the task already
        // finished synchronously.
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            kotlin.coroutines.jvm.internal.DebugProbesKt.probeCoroutineSuspended(continuation);
        }
        return result;
    }

    public static final Object await(TaskExecutor taskExecutor, Task task, Object argument, Continuation continuation) {
        return awaitResult(taskExecutor, task, argument, continuation);
    }
}
