/*
 * A shared stateless action that does nothing when invoked and returns Unit, for places that
 * require a Function0.
 */
package app.ui.licensescreen;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class NoOpAction implements Function0 {
    public static final NoOpAction INSTANCE = new NoOpAction();

    @Override
    public Object invoke() {
        runNoOp();
        return Unit.INSTANCE;
    }

    public final void runNoOp() {}
}
