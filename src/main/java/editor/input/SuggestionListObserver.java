/*
 * Shared one-argument function object that accepts a list and discards it, returning Unit.
 */
package editor.input;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SuggestionListObserver extends Lambda implements Function1 {
    public static final SuggestionListObserver INSTANCE = new SuggestionListObserver();

    public SuggestionListObserver() {
    	super(1);
    }

    public final void accept(List list) {
		// Intentionally does nothing.
	}

    @Override
    public Object invoke(Object list) {
    	// An argument that is not a List fails at this cast.
    	this.accept((List)list);
    	return Unit.INSTANCE;
    }
}
