/*
 * Walks a flat key-value buffer two slots per call, returning each key and value as an entry tied
 * to the node given at construction.
 */
package collections.persistent;

import java.util.Map;

import flags.Toggles;

public final class NodeEntryIterator extends EditorState {
    public final Node node;

    public NodeEntryIterator(Node node) {
        this.node = node;
    }

    @Override
    public Map.Entry next() {
        Toggles.setFlag(hasNextKey());
        setIndex(getIndex() + 2);
        return new NodeEntry(this.node, getBuffer()[getIndex() - 2], getBuffer()[getIndex() - 1]);
    }
}
