package maintenance;

import hq0.l0_2;

import yq0.a_2;

/**
 * A stateless action for completions with nothing to resume; one shared instance suffices.
 */
public final class NoOpAction implements a_2 {
    public static final NoOpAction INSTANCE = new NoOpAction();

    public final void run() {
    }

    @Override
    public Object a() {
        run();
        return l0_2.a;
    }
}
