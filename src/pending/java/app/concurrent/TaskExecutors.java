package app.concurrent;

import java.util.concurrent.Executor;

import lu0.l0_2;

public interface TaskExecutors {
   Executor getMainExecutor();

   l0_2 getDispatcher();

   TaskExecutor getSerialExecutor();

   /**
    * Default execution uses the serial executor, not the main one.
    */
   default void execute(Runnable runnable) {
      this.getSerialExecutor().execute(runnable);
   }
}
