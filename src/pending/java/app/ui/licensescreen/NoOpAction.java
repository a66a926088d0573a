package app.ui.licensescreen;

import hq0.l0_2;

import yq0.a_2;

/**
 * Shared click handler that does nothing, used while items are unselectable.
 */
public final class NoOpAction implements a_2 {
    public static final NoOpAction INSTANCE = new NoOpAction();

    @Override
    public Object a() {
        runNoOp();
        return l0_2.a;
    }

    public final void runNoOp() {}
}
