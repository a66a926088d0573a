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

import uj0.f_2;
import uj0.l_2;

public abstract class TaskAwaitKt {
   /**
    * No cancellation source is passed, so cancelling the coroutine never cancels the task.
    */
   public static final Object await(l_2 task, Continuation continuation) {
      return awaitInternal(task, null, continuation);
   }

   /**
    * A finished task is answered without suspending: its exception first, then cancellation, then
    * its result. Otherwise a completion listener resumes the coroutine.
    */
   public static final Object awaitInternal(l_2 task, uj0.b_2 cancellationSource, Continuation continuation) {
      try {
         if (task.n()) {
            Exception exception = task.j();
            if (exception != null) {
               throw exception;
            }

            if (task.m()) {
               throw new CancellationException("Task " + task + " was cancelled normally.");
            }

            return task.k();
         }

         // Set up before registering the listener, since an immediate completion resumes this
         // continuation.
         CancellableContinuationImpl cancellableImpl = new CancellableContinuationImpl(IntrinsicsKt.intercepted(continuation), 1);
         CancellableContinuation cancellable = cancellableImpl;
         cancellableImpl.initCancellability();
         // The direct executor runs the listener on whichever thread completes the task.
         task.b(DirectExecutor.INSTANCE, new f_2() {
            @Override
            public final void a(l_2 completedTask) {
               Exception error = completedTask.j();
               if (error == null) {
                  boolean canceled = completedTask.m();
                  CancellableContinuation target = cancellable;
                  if (canceled) {
                     // A cancelled task cancels the coroutine rather than resuming it with a
                     // value.
                     target.cancel(null);
                     return;
                  }

                  Result.Companion companion = Result.Companion;
                  target.resumeWith(Result.b(completedTask.k()));
                  return;
               }

               Continuation target = cancellable;
               Result.Companion companion = Result.Companion;
               // A failed task resumes the coroutine with its exception as the failure.
               target.resumeWith(Result.b(ResultKt.createFailure(error)));
            }
         });
         if (cancellationSource != null) {
            // Propagates cancellation of the coroutine to the task's cancellation source
            cancellableImpl.invokeOnCancellation(new kotlin.jvm.functions.Function1() {
               public final void onCancellation(Throwable cause) {
                  cancellationSource.a();
               }

               @Override
               public Object invoke(Object value) {
                  onCancellation((Throwable)value);
                  return Unit.INSTANCE;
               }
            });
         }

         // Either the result of an already resumed continuation or the suspension marker.
         Object result = cancellableImpl.getResult();
         if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            g_2.c(continuation);
         }

         return result;
      } catch (Throwable thrown) {
         // Any Throwable, the task's checked exceptions included, leaves without wrapping.
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows checked exceptions without declaring them
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
