/*
 * A zero-argument function that, when invoked, resumes a stored coroutine continuation with a
 * stored value, but only while that continuation is still active, so a wait that was already
 * cancelled or finished is left untouched.
 */
package maintenance;

import kotlin.Unit;
import kotlin.Result;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function0;

public final class ResumeWithValue implements Function0 {
    public final kotlinx.coroutines.CancellableContinuation cancellable;
    public final Object value;

    public ResumeWithValue(kotlinx.coroutines.CancellableContinuation cancellable, Object value) {
        this.cancellable = cancellable;
        this.value = value;
    }

    public final void resume() {
        if (this.cancellable.isActive()) {
            Continuation continuation = this.cancellable;
            Result.Companion companion = Result.Companion;
            continuation.resumeWith(this.value);
        }
    }

    @Override
    public Object invoke() {
        resume();
        return Unit.INSTANCE;
    }
}
