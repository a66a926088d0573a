package navigation;

import app.callback.Producer;

import nq0.e_2;

public final class NoRedirect implements Producer {
    public static final NoRedirect INSTANCE = new NoRedirect();

    /**
     * Ignores the continuation and returns NoDirections right away.
     */
    @Override
    public final Object provide(e_2 continuation) {
        return NoDirections.INSTANCE;
    }
}
