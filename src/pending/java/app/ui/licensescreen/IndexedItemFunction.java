package app.ui.licensescreen;

import java.util.List;

import yq0.l_2;

/**
 * Maps a list index to callback(items.get(index)). An index outside items throws from List.get.
 */
public final class IndexedItemFunction implements l_2 {
    public final l_2 callback;
    public final List items;

    public IndexedItemFunction(l_2 callback, List items) {
        this.callback = callback;
        this.items = items;
    }

    public final Object invokeAt(int index) {
        return callback.n(items.get(index));
    }

    @Override
    public Object n(Object index) {
        return invokeAt(((Number) index).intValue());
    }
}
