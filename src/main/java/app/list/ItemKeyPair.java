/*
 * Immutable triple: item selects the registered view info, key is what that info's binder
 * receives, and selected, together with a non-null key, makes the pair selectable.
 */
package app.list;

public class ItemKeyPair {
    public final Object item;
    public final Object key;
    public final boolean selected;

    public ItemKeyPair(Object item, Object key, boolean selected) {
        this.item = item;
        this.key = key;
        this.selected = selected;
    }

    public Object getKey() {
        return key;
    }

    public Object getItem() {
        return item;
    }

    public boolean isSelected() {
        return selected;
    }
}
