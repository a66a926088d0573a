/*
 * Moves the outcome of a ListenableFuture into a coroutine continuation: run() reads the future's
 * state and either cancels the continuation or resumes it with the future's value or failure.
 */
package work.internal;

import com.google.common.util.concurrent.ListenableFuture;

import kotlinx.coroutines.CancellableContinuation;

import java.util.concurrent.ExecutionException;

import org.jetbrains.annotations.NotNull;

import result.ResultHolder;
import result.ResultKt;

public final class FutureCompleter implements Runnable {
   public final CancellableContinuation completer;
   public final ListenableFuture future;

   public FutureCompleter(@NotNull final ListenableFuture future, @NotNull final CancellableContinuation completer) {
      this.future = future;
      this.completer = completer;
   }

   @Override
   public void run() {
      // Cancellation is checked first, so a cancelled future cancels the continuation instead of
      // resuming it.
      if (this.future.isCancelled()) {
         this.completer.cancel(null);
      } else {
         try {
            // The value is wrapped as a successful result before resuming.
            this.completer.resumeWith(ResultHolder.wrap(FutureUtils.getUninterruptibly(this.future)));
         } catch (ExecutionException e) {
            // The failure carries the cause of the ExecutionException rather than the wrapping
            // exception.
            this.completer.resumeWith(ResultHolder.wrap(ResultKt.createFailure(FutureUtils.nonNullCause(e))));
         }
      }
   }
}
