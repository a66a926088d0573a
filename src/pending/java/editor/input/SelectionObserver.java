/*
 * Shared one-argument function object whose invoke casts its argument to ImeAction, passes the int
 * value to a no-op accept and returns Unit. A non-ImeAction argument throws ClassCastException.
 */
package editor.input;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SelectionObserver extends Lambda implements Function1 {
    public static final SelectionObserver INSTANCE = new SelectionObserver();

    public SelectionObserver() {
    	super(1);
    }

    public final void accept(int selection) {
		// Intentionally does nothing.
	}

    @Override
    public Object invoke(final Object selection) {
        this.accept(((ImeAction)selection).getValue());
        return Unit.INSTANCE;
    }
}
