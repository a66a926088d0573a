/*
 * Creates threads from a delegate factory but gives it a wrapper runnable, so each thread runs its
 * task through WorkerThreads.runTask instead of calling it directly.
 */
package app.tasks3;

import java.util.concurrent.ThreadFactory;

public final class ThreadFactoryWrapper implements ThreadFactory {
    public final ThreadFactory delegate;

    public ThreadFactoryWrapper(ThreadFactory threadFactory) {
        this.delegate = threadFactory;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        // The final local lets the anonymous Runnable capture the task.
        final Runnable runnable2 = runnable;
        Thread newThread = this.delegate.newThread(new Runnable() {
            @Override
            public final void run() {
                WorkerThreads.runTask(runnable2);
            }
        });
        return newThread;
    }
}
