package maintenance;

import kotlin.Unit;
import hq0.u_2;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function0;

/**
 * This action runs on the first completion and hands the stored value to the waiting continuation.
 */
public final class ResumeWithValue implements Function0 {
    public final kotlinx.coroutines.CancellableContinuation cancellable;
    public final Object value;

    public ResumeWithValue(kotlinx.coroutines.CancellableContinuation cancellable, Object value) {
        this.cancellable = cancellable;
        this.value = value;
    }

    public final void resume() {
        if (!this.cancellable.isActive()) {
            Continuation continuation = this.cancellable;
            u_2.a_2 companion = u_2.Y;
            continuation.resumeWith(u_2.b(this.value));
        }
    }

    @Override
    public Object invoke() {
        resume();
        return Unit.INSTANCE;
    }
}
