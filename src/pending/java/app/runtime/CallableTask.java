/*
 * Runs a Callable held in a Builder on a worker and turns the outcome into callbacks on the
 * handler's thread. execute stores the Builder as the running record's result and calls it. It
 * then either saves the value on the Builder or flags the record when the Builder is cancelled or
 * the call throws. The worker then reports code -3 or -4 with that record result, which reaches
 * dispatch through the listener set in the constructor; dispatch fires the Builder's callbacks and
 * clears it.
 */
package app.runtime;

import com.quanorix.framework.entities.Action;
import app.actions.ErrorHandler;
import com.quanorix.logger.Logger;

import java.util.concurrent.Callable;

public class CallableTask extends Task {

    public ResultListener listener3;
    public String name;

    public CallableTask(final String name) {
        // The listener is set here because Task.deliverResult forwards every result code to it;
        // dispatch casts the payload to Builder, so every delivered result must carry one.
        listener3 = (code, payload) -> dispatch(code, payload);
        this.name = name;
        setListener(listener3);
    }

    public CallableTask(final Class<?> owner) {
        this(owner.getSimpleName());
    }

    public final void invokeStart(final Builder builder) {
        if (Builder.getStartCallback(builder) != null) {
            Builder.getStartCallback(builder).performAction();
        }
    }

    public final void invokeEnd(final Builder builder) {
        if (Builder.getFinishCallback(builder) != null) {
            Builder.getFinishCallback(builder).performAction();
        }
    }

    public final void invokeResult(final Builder builder) {
        if (Builder.getErrorHandler(builder) != null) {
            Builder.getErrorHandler(builder).handle(builder.getResult());
        }
    }

    /**
     * The worker sends -3 after a run ends unflagged and -4 after a flagged or failed run with no
     * retry left. -2 and the codes posted through Task.post fall to default and are ignored. Both
     * handled cases end with reset, so a Builder serves one run.
     */
    public final void dispatch(final int code, final Object o) {
        final Builder builder = (Builder) o;
        switch (code) {
            case -3 -> {
                invokeResult(builder);
                invokeEnd(builder);
                Builder.reset(builder);
            }
            case -4 -> {
                invokeStart(builder);
                invokeEnd(builder);
                Builder.reset(builder);
            }
            default -> {
            }
        }
    }

    @Override
    public void execute(final Object o) {
        final Builder builder = (Builder) o;
        // Puts the Builder into the current record's result, which the worker later sends as the
        // payload. This needs the task attached to a host.
        storeResult(builder);
        try {
            final Object result = builder.call();
            // A cancelled Builder discards the returned value and flags the record, which sends
            // the worker down its error path.
            if (Builder.isCancelled(builder)) {
                markFlagged();
            } else {
                builder.setResult(result);
            }
        } catch (Throwable ex) {
            // Failures are not rethrown: the flag alone routes the run to the worker's error path,
            // where the record's result is still the Builder.
            markFlagged();
            Logger.error(getClass(), ex);
        }
    }

    @Override
    public String getName() {
        return this.name;
    }

    /**
     * Mutable per-run bundle of the callable, its value and the callbacks; clear drops these
     * references so the Builder can be filled again.
     */
    public static class Builder {

        public Callable callable;

        public Object result;

        public Action startCallback;
        public Action finishCallback;
        public ErrorHandler errorHandler;

        public boolean cancelled = false;

        public static boolean isCancelled(final Builder builder) {
            return builder.cancelled;
        }

        public static void reset(final Builder builder) {
            builder.clear();
        }

        public static Action getStartCallback(final Builder builder) {
            return builder.getStartCallback();
        }

        public static Action getFinishCallback(final Builder builder) {
            return builder.getFinishCallback();
        }

        public static ErrorHandler getErrorHandler(final Builder builder) {
            return builder.getErrorHandler();
        }

        public final void clear() {
            result = null;
            callable = null;
            errorHandler = null;
            startCallback = null;
            finishCallback = null;
        }

        public final Action getStartCallback() {
            return startCallback;
        }

        public final Action getFinishCallback() {
            return finishCallback;
        }

        public final ErrorHandler getErrorHandler() {
            return errorHandler;
        }

        public Object getResult() {
            return result;
        }

        /**
         * With no callable set this throws NullPointerException, which execute catches and turns
         * into a flagged run.
         */
        public Object call() throws Exception {
            return callable.call();
        }

        /**
         * Adapts a Runnable to the Callable form; the value it yields is always null.
         */
        public Builder withRunnable(final Runnable detach) {
            setCallable(() -> {
                detach.run();
                return null;
            });
            return this;
        }

        public Builder setCallable(final Callable callback) {
            this.callable = callback;
            return this;
        }

        public Builder setFinishCallback(final Action callback) {
            this.finishCallback = callback;
            return this;
        }

        public Builder setErrorHandler(final ErrorHandler resolveError) {
            this.errorHandler = resolveError;
            return this;
        }

        public void setResult(final Object result) {
            this.result = result;
        }
    }
}
