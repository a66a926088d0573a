/*
 * Per-collector slot whose atomic field moves between null (free), NONE (claimed and idle),
 * PENDING (a signal is waiting) and a suspended continuation. d claims a free slot, e suspends
 * until g signals, h consumes a pending signal and f frees the slot. e and g both use
 * compare-and-set, so a signal sent before the collector suspends is not lost.
 */
package ou0;

import java.util.concurrent.atomic.AtomicReference;

public final class t0_2 extends pu0.d_2 {
    // Holds null, NONE, PENDING or the suspended waiter.
    public final AtomicReference a = new AtomicReference<>(null);

    public static final AtomicReference c(t0_2 slot) {
        return slot.a;
    }

    @Override
    public boolean a(Object flow) {
        return d((r0) flow);
    }

    @Override
    public kotlin.coroutines.Continuation[] b(Object flow) {
        return f((r0) flow);
    }

    public boolean d(r0 flow) {
        if (qu0.d_2.a(a) != null) return false;
        qu0.d_2.b(a, s0_2.b());
        return true;
    }

    public final Object e(kotlin.coroutines.Continuation normalCont) {
        kotlinx.coroutines.CancellableContinuationImpl piece = new kotlinx.coroutines.CancellableContinuationImpl(
                kotlin.coroutines.intrinsics.IntrinsicsKt.intercepted(normalCont), 1);
        piece.initCancellability();
        // If the slot is not NONE, for example already PENDING after g ran, the continuation is
        // never published and is handed Unit at once instead of waiting.
        if (!c(this).compareAndSet(s0_2.b(), piece)) {
            piece.A(kotlin.Result.b(kotlin.Unit.INSTANCE));
        }
        Object value = piece.getResult();
        if (value == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            kotlin.coroutines.jvm.internal.DebugProbesKt.probeCoroutineSuspended(normalCont);
        }
        return value == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? value : kotlin.Unit.INSTANCE;
    }

    public kotlin.coroutines.Continuation[] f(r0 flow) {
        qu0.d_2.b(a, null);
        return pu0.c_2.a;
    }

    public final void g() {
        // Retries whenever a compare-and-set loses a race. NONE becomes PENDING for a later e to
        // find, and a stored waiter is swapped back to NONE and resumed with Unit.
        while (true) {
            Object waiter = qu0.d_2.a(a);
            if (waiter == null || waiter == s0_2.c()) return;
            if (waiter == s0_2.b()) {
                if (a.compareAndSet(waiter, s0_2.c())) return;
            } else if (a.compareAndSet(waiter, s0_2.b())) {
                kotlin.coroutines.Continuation cont = (kotlinx.coroutines.CancellableContinuationImpl) waiter;
                cont.resumeWith(kotlin.Result.b(kotlin.Unit.INSTANCE));
                return;
            }
        }
    }

    public final boolean h() {
        Object taken = a.getAndSet(s0_2.b());
        // Throws NullPointerException if the slot was free. Otherwise it returns true only when a
        // signal was pending, and the slot is left at NONE.
        java.util.Objects.requireNonNull(taken);
        return taken == s0_2.c();
    }
}
