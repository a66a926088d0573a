/*
 * Wraps a list of child patterns, stored as given, as one Pattern node.
 */
package app.pattern;

import java.util.List;

public final class ItemList implements Pattern {
    public final List<? extends Pattern> items;

    public ItemList(List<? extends Pattern> list) {
        this.items = list;
    }
}
