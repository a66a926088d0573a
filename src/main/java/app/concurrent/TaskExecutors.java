/*
 * Groups a main executor, a coroutine dispatcher and a serial executor; the default execute sends
 * each runnable to the serial executor.
 */
package app.concurrent;

import java.util.concurrent.Executor;

import kotlinx.coroutines.CoroutineDispatcher;

public interface TaskExecutors {
   Executor getMainExecutor();

   CoroutineDispatcher getDispatcher();

   TaskExecutor getSerialExecutor();

   default void execute(Runnable runnable) {
      this.getSerialExecutor().execute(runnable);
   }
}
