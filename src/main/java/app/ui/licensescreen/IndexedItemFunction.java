/*
 * Maps an index to a list element and returns callback's result for it; invoke unboxes the index
 * and passes it to invokeAt.
 */
package app.ui.licensescreen;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class IndexedItemFunction implements Function1 {
    public final Function1 callback;
    public final List items;

    public IndexedItemFunction(Function1 callback, List items) {
        this.callback = callback;
        this.items = items;
    }

    public final Object invokeAt(int index) {
        return callback.invoke(items.get(index));
    }

    @Override
    public Object invoke(Object index) {
        // An argument that is not a Number throws ClassCastException here.
        return invokeAt(((Number) index).intValue());
    }
}
