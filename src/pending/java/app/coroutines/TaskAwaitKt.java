/*
 * Suspends a coroutine until a Play services Task finishes, then returns its result or throws its
 * failure. A task that is already finished is resolved inline; otherwise a cancellable
 * continuation is resumed from a completion listener run on DirectExecutor, so it resumes from
 * whichever thread completes the task. When a cancellation source is given, cancelling the
 * coroutine also cancels that source.
 */
package app.coroutines;

import kotlin.Unit;
import kotlin.Result;
import kotlin.ResultKt;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import app.coroutine.debug.g_2;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public abstract class TaskAwaitKt {
   public static final Object await(Task task, Continuation continuation) {
      // Passes no cancellation source, so cancelling the coroutine leaves the task itself running.
      return awaitInternal(task, null, continuation);
   }

   public static final Object awaitInternal(Task task, com.google.android.gms.tasks.CancellationTokenSource cancellationSource, Continuation continuation) {
      try {
         // Fast path without suspending; the exception is checked before the canceled flag.
         if (task.isComplete()) {
            Exception exception = task.getException();
            if (exception != null) {
               throw exception;
            }

            if (task.isCanceled()) {
               throw new CancellationException("Task " + task + " was cancelled normally.");
            }

            return task.getResult();
         }

         // Resume mode 1 is the cancellable mode; the intercepted continuation makes resumption go
         // through the coroutine's dispatcher.
         CancellableContinuationImpl cancellableImpl = new CancellableContinuationImpl(IntrinsicsKt.intercepted(continuation), 1);
         CancellableContinuation cancellable = cancellableImpl;
         // Wires the continuation to its parent job before it is handed to the listener, so outer
         // cancellation reaches it.
         cancellableImpl.initCancellability();
         task.addOnCompleteListener(DirectExecutor.INSTANCE, new OnCompleteListener() {
            @Override
            public final void a(Task completedTask) {
               Exception error = completedTask.getException();
               // An exception takes priority over cancellation; a canceled task with no exception
               // cancels the coroutine instead of resuming it with a value.
               if (error == null) {
                  boolean canceled = completedTask.isCanceled();
                  CancellableContinuation target = cancellable;
                  if (canceled) {
                     target.cancel(null);
                     return;
                  }

                  Result.Companion companion = Result.Companion;
                  target.resumeWith(Result.b(completedTask.getResult()));
                  return;
               }

               Continuation target = cancellable;
               Result.Companion companion = Result.Companion;
               target.resumeWith(Result.b(ResultKt.createFailure(error)));
            }
         });
         if (cancellationSource != null) {
            // Propagates cancellation of the coroutine to the task's cancellation source
            cancellableImpl.invokeOnCancellation(new kotlin.jvm.functions.Function1() {
               public final void onCancellation(Throwable cause) {
                  cancellationSource.cancel();
               }

               @Override
               public Object invoke(Object value) {
                  onCancellation((Throwable)value);
                  return Unit.INSTANCE;
               }
            });
         }

         // Yields the suspension marker unless the continuation was already resumed before this
         // point, in which case the value or failure comes back directly.
         Object result = cancellableImpl.getResult();
         if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            g_2.c(continuation);
         }

         return result;
      } catch (Throwable thrown) {
         // Rethrows any failure unchanged and unwrapped, including checked exceptions from
         // task.getException().
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows checked exceptions without declaring them
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
