/*
 * Redirect producer that never redirects: provide ignores the continuation and returns
 * NoDirections at once.
 */
package navigation;

import app.callback.Producer;

import kotlin.coroutines.Continuation;

public final class NoRedirect implements Producer {
    public static final NoRedirect INSTANCE = new NoRedirect();

    @Override
    public final Object provide(Continuation continuation) {
        return NoDirections.INSTANCE;
    }
}
