/*
 * Single-instance executor that posts each runnable to the handler from HandlerProvider instead of
 * running it on the calling thread.
 */
package app.tasks3;

import java.util.concurrent.Executor;

public enum MainThreadExecutor implements Executor {
    INSTANCE;

    @Override
    public final void execute(Runnable runnable) {
        HandlerProvider.getHandler(HandlerProvider.getInstance()).post(runnable);
    }
}
