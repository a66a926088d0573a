/*
 * TaskExecutors backed by the Android main looper and one serial executor. The constructor wraps
 * the given delegate in a SerialExecutorImpl and builds the coroutine dispatcher on top of that
 * wrapper. As a result, dispatched coroutines and execute calls share the same serial queue, while
 * the main executor posts to a Handler on the main looper.
 */
package app.concurrent;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.ExecutorsKt;

import androidx.work.impl.utils.SerialExecutorImpl;

public class DefaultTaskExecutors implements TaskExecutors {
   /**
    * Bound to the main looper at construction, so it works whichever thread builds this object.
    */
   public final Handler mainHandler = new Handler(Looper.getMainLooper());
   // Runs tasks on the main thread through the main handler.
   public final Executor mainExecutor = new Executor() {
      @Override
      public void execute(Runnable runnable) {
         DefaultTaskExecutors.this.mainHandler.post(runnable);
      }
   };
   public final SerialExecutorImpl serialExecutor;
   public final CoroutineDispatcher dispatcher;

   public DefaultTaskExecutors(Executor delegate) {
      this.serialExecutor = new SerialExecutorImpl(delegate);
      this.dispatcher = ExecutorsKt.from(this.serialExecutor);
   }

   @Override
   public Executor getMainExecutor() {
      return this.mainExecutor;
   }

   @Override
   public CoroutineDispatcher getDispatcher() {
      return this.dispatcher;
   }

   @Override
   public SerialExecutorImpl getSerialExecutor() {
      return this.serialExecutor;
   }
}
