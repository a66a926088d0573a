/*
 * Keeps the current input source code in observable state. It boxes the code as InputSource2 on
 * construction and on each setSource(), and unboxes it in getSource(). Readers of the state get an
 * object, while callers of this class deal in plain ints.
 */
package input.source;

import kotlin.jvm.internal.DefaultConstructorMarker;

import state.ObservableState;
import state.StateFactory;

public final class InputStateHolder implements SourceProvider {
    public final SourceListener listener;
    public final ObservableState<InputSource2> sourceState;

    public InputStateHolder(int initial, SourceListener listener) {
        this.listener = listener;
        this.sourceState = StateFactory.newState(InputSource2.box(initial), null, 2, null);
    }

    @Override // input.source.SourceProvider
    public int getSource() {
        return this.sourceState.getValue().getValue();
    }

    public void setSource(int source) {
        this.sourceState.setValue(InputSource2.box(source));
    }

    public InputStateHolder(int initial, SourceListener sourceListener, DefaultConstructorMarker constructorMarker) {
        this(initial, sourceListener);
    }
}
