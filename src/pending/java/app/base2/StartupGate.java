/*
 * Gives coroutines a one-shot startup signal: signalReady completes the shared
 * CompletableDeferred, and awaitReady suspends on it until then.
 */
package app.base2;

import app.locator.StartupSignal;

import kotlin.Unit;

import javax.inject.Inject;

import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class StartupGate implements StartupSignal {
    // Completed once startup is ready
    public final CompletableDeferred ready = CompletableDeferredKt.CompletableDeferred(null);

    @Inject
    public StartupGate() {}

    public final void signalReady() {
        // Calls after the first one leave the deferred unchanged.
        ready.complete(Unit.INSTANCE);
    }

    // Suspends until signalReady() has been called
    public final Object awaitReady(Continuation $completion) {
        Object result = ready.await($completion);
        // This hands back the suspension marker, or Unit once the deferred is done.
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }
}
