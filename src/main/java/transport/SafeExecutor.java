/*
 * Wraps another Executor so that each submitted task runs inside SafeRunnable, which catches any
 * Exception the task throws and logs it under the "Executor" tag instead of letting it reach the
 * delegate's thread. Throwables that are not Exceptions, such as Errors, still propagate.
 */
package transport;

import app.log.Logger2;

import java.util.concurrent.Executor;

public class SafeExecutor implements Executor {
    public final Executor delegate;

    public SafeExecutor(Executor delegate) {
        this.delegate = delegate;
    }

    @Override
    public void execute(Runnable command) {
        delegate.execute(new SafeRunnable(command));
    }

    public static class SafeRunnable implements Runnable {
        public final Runnable delegate;

        public SafeRunnable(Runnable delegate) {
            this.delegate = delegate;
        }

        @Override
        public void run() {
            try {
                delegate.run();

            } catch (Exception e) {
                Logger2.error(
                        "Executor",
                        "Background execution failure.",
                        e);
            }
        }
    }
}
