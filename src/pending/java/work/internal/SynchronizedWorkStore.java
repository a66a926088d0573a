/*
 * Wraps another InputTypeFlags store so that each of its four operations runs while holding one
 * shared lock object. Calls pass through to the delegate with unchanged arguments and results.
 * Only calls made through this wrapper are serialised, so using the delegate directly bypasses the
 * lock.
 */
package work.internal;

import java.util.List;

import model.Dispatcher;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SynchronizedWorkStore implements InputTypeFlags {
    @NotNull
    public final InputTypeFlags delegate;
    @NotNull
    public final Object lock;

    public SynchronizedWorkStore(@NotNull final InputTypeFlags delegate) {
        this.delegate = delegate;
        this.lock = new Object();
    }

    @Override
    @NotNull
    public WorkToken tokenFor(@NotNull final Dispatcher id) {
        Object it = this.lock;
        synchronized (it) {
            // With a delegate that creates a token on first request, holding the lock makes its
            // get-then-create step atomic, so two threads asking for the same id get one token.
            return this.delegate.tokenFor(id);
        }
    }

    @Override
    public boolean contains(@NotNull final Dispatcher id) {
        Object it = this.lock;
        synchronized (it) {
            return this.delegate.contains(id);
        }
    }

    @Override
    @Nullable
    public WorkToken remove(@NotNull final Dispatcher id) {
        Object it = this.lock;
        synchronized (it) {
            return this.delegate.remove(id);
        }
    }

    @Override
    @NotNull
    public List<WorkToken> remove(@NotNull final String workSpecId) {
        Object it = this.lock;
        synchronized (it) {
            // The bulk removal holds the lock for its whole scan, so no other call through this
            // wrapper can change the store midway.
            return this.delegate.remove(workSpecId);
        }
    }
}
