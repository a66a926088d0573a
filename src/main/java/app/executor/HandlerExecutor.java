/*
 * Adapts an Android Handler to the Executor interface: execute queues each task with post on a
 * handler created from the given Looper and returns without waiting for the task to run.
 */
package app.executor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import support.LooperHandler;

public class HandlerExecutor implements Executor {

    public final Handler handler;

    public HandlerExecutor(Looper looper) {
        this.handler = new LooperHandler(looper);
    }

    @Override
    public final void execute(Runnable runnable) {
        this.handler.post(runnable);
    }
}
