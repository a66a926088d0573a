package app.concurrent;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import lu0.l0_2;
import lu0.u1_2;

import ra.v_2;

/**
 * Main-thread work is posted to the main looper; other work runs on a v_2 that wraps the given
 * delegate.
 */
public class DefaultTaskExecutors implements TaskExecutors {
   public final Handler mainHandler = new Handler(Looper.getMainLooper());
   // Runs tasks on the main thread through the main handler.
   public final Executor mainExecutor = new Executor() {
      @Override
      public void execute(Runnable runnable) {
         DefaultTaskExecutors.this.mainHandler.post(runnable);
      }
   };
   public final v_2 serialExecutor;
   public final l0_2 dispatcher;

   public DefaultTaskExecutors(Executor delegate) {
      this.serialExecutor = new v_2(delegate);
      // The dispatcher is built over the serial executor, so dispatched work and execute calls
      // share that executor.
      this.dispatcher = u1_2.b(this.serialExecutor);
   }

   @Override
   public Executor getMainExecutor() {
      return this.mainExecutor;
   }

   @Override
   public l0_2 getDispatcher() {
      return this.dispatcher;
   }

   @Override
   public v_2 getSerialExecutor() {
      return this.serialExecutor;
   }
}
