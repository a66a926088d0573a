/*
 * Walks a flat key-value buffer two slots per call, returning each value slot.
 */
package collections.persistent;

import flags.Toggles;

public final class ValueIterator extends EditorState {
    @Override
    public Object next() {
        Toggles.setFlag(hasNextKey());
        setIndex(getIndex() + 2);
        return getBuffer()[getIndex() - 1];
    }
}
