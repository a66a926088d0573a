package app.base2;

import app.locator.StartupSignal;

import kotlin.Unit;

import javax.inject.Inject;

import lu0.x_2;
import lu0.z;

import nq0.e_2;
import oq0.c_2;

/**
 * Startup code calls signalReady(), and code that must wait calls awaitReady().
 */
public final class StartupGate implements StartupSignal {
    // Completed once startup is ready
    public final x_2 ready = z.c(null, 1, null);

    @Inject
    public StartupGate() {}

    public final void signalReady() {
        // Passes l0_2.a into ready, which releases callers waiting in awaitReady().
        ready.V0(Unit.INSTANCE);
    }

    // Suspends until signalReady() has been called
    public final Object awaitReady(e_2 $completion) {
        Object result = ready.j2($completion);
        // The COROUTINE_SUSPENDED marker is returned unchanged so the caller suspends. Any other
        // result is replaced by l0_2.a.
        return result == c_2.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }
}
