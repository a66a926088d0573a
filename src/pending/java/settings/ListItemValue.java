/*
 * A list entry holding a position index and a text value. write wraps the text in a fresh Store
 * under the name value and attaches it, and read takes the text back from that name. The index is
 * not written or read by these two methods, so it has to be set separately through setIndex.
 */
package settings;

import com.quanorix.framework.proguard.NotShrinkable;

import config.store.IndexedBinding;
import config.store.ScopedAttachable;
import config.store.ScopedStore;
import config.store.Store;

public class ListItemValue implements IndexedBinding {
    public int index;
    public String text;

    @NotShrinkable
    public ListItemValue() {
    }

    public ListItemValue(String text) {
        this.text = text;
    }

    @Override
    public int getIndex() {
        return this.index;
    }

    public String getText() {
        return this.text;
    }

    @Override
    public boolean equals(Object other) {
        // Stays false unless both the index and the text comparison below succeed.
        boolean z = false;
        if (other == null) {
            return false;
        }
        if (!(other instanceof ListItemValue)) {
            return false;
        }
        if (other == this) {
            return true;
        }
        // Equal only when both index and text match. A null text matches only another null text.
        if (getIndex() == ((ListItemValue) other).getIndex() && (getText() == null ? ((ListItemValue) other).getText() == null : getText().equals(((ListItemValue) other).getText()))) {
            z = true;
        }
        return z;
    }

    @Override
    public void write(ScopedAttachable writable) {
        Store store = new Store();
        store.putString("value", this.text);
        writable.attach(store);
    }

    @Override
    public void read(ScopedStore readable) {
        // Only the text is restored; the index keeps whatever value it already had.
        this.text = readable.getStore().getString("value");
    }

    @Override
    public void setIndex(int index) {
        this.index = index;
    }
}
