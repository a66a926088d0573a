/*
 * Shared one-argument function object that takes a list of spans and ignores it, always returning
 * Unit.
 */
package editor.input;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ComposingSpanObserver extends Lambda implements Function1 {
    public static final ComposingSpanObserver INSTANCE = new ComposingSpanObserver();

    public ComposingSpanObserver() {
    	super(1);
    }


	public final void accept(List spans) {
		// Intentionally does nothing.
	}

	@Override
	public Object invoke(final Object spans) {
        // The cast throws ClassCastException for an argument that is not a List.
        this.accept((List)spans);
        return Unit.INSTANCE;
    }
}
