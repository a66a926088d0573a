/*
 * Walks a flat key-value buffer two slots per call, returning each adjacent key and value as an
 * entry.
 */
package collections.persistent;

import java.util.Map;

import flags.Toggles;

public final class MapEntryIterator extends EditorState {
    @Override
    public Map.Entry next() {
        Toggles.setFlag(hasNextKey());
        setIndex(getIndex() + 2);
        return new SimpleEntry(getBuffer()[getIndex() - 2], getBuffer()[getIndex() - 1]);
    }
}
