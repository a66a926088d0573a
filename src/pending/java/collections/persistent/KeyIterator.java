/*
 * Walks a flat key-value buffer two slots per call, returning each key slot.
 */
package collections.persistent;

import flags.Toggles;

public final class KeyIterator extends EditorState {
    @Override
    public Object next() {
        Toggles.setFlag(hasNextKey());
        setIndex(getIndex() + 2);
        return getBuffer()[getIndex() - 2];
    }
}
