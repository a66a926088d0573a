/*
 * Wraps a task so that whatever thread runs it first sets its own priority to 0, the Android
 * default, and then runs the task.
 */
package app.executor;

import android.os.Process;

public final class PriorityRunnable implements Runnable {

    public final Runnable runnable;

    public PriorityRunnable(Runnable runnable, int flags) {
        this.runnable = runnable;
    }

    @Override
    public final void run() {
        Process.setThreadPriority(0);
        this.runnable.run();
    }
}
