/*
 * Bridges a sync callback to the coordinator. Each invoke forwards the scope and continuation to
 * SyncCoordinator.handleRequest and reduces its answer to either the suspension marker or Unit.
 */
package app.di4;

import app.accountsync.SyncCoordinator;
import app.accountsync.SyncSession;
import callback.Callback;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import scope.SyncScope;

public final class CallbackHandler implements Callback {
    private final SyncCoordinator syncCoordinator;

    private final SyncSession syncSession;

    public CallbackHandler(SyncCoordinator syncCoordinator,
                           SyncSession syncSession) {
        this.syncCoordinator = syncCoordinator;
        this.syncSession = syncSession;
    }

    @Override
    public Object invoke(SyncScope $this$invoke, Continuation continuation) {
        // Any value that handleRequest completes with is dropped, so callers only learn whether
        // the request finished or suspended.
        Object obj = this.syncCoordinator.handleRequest($this$invoke, continuation);
        // A suspended call hands its marker back to the caller unchanged.
        if (obj == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return obj;
        }
        return Unit.INSTANCE;
    }
}
