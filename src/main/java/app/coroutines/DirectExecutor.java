/*
 * Executor that runs each submitted task immediately on the calling thread, with a ready-made
 * static instance.
 */
package app.coroutines;

import java.util.concurrent.Executor;

public final class DirectExecutor implements Executor {
   public static final DirectExecutor INSTANCE;

   static {
      INSTANCE = new DirectExecutor();
   }

   @Override
   public void execute(Runnable runnable) {
      runnable.run();
   }
}
