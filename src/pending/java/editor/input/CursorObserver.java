/*
 * Shared one-argument function object that unwraps an ImeAction argument to its int value and
 * discards it. Any other argument type throws ClassCastException at the cast.
 */
package editor.input;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CursorObserver extends Lambda implements Function1 {
    public static final CursorObserver INSTANCE = new CursorObserver();

    public CursorObserver() {
    	super(1);
    }

    public final void accept(int cursor) {
		// Intentionally does nothing.
	}

    @Override
    public Object invoke(final Object p1) {
        this.accept(((ImeAction)p1).getValue());
        return Unit.INSTANCE;
    }
}
