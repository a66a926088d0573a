/*
 * String value with an occurrence count and a position index. saveTo builds a new Store holding
 * "value" and "count" and attaches it; loadFrom reads both keys back from the given store. The
 * index is not stored, so it must be set again after loading.
 */
package app.choice;

import com.quanorix.framework.proguard.NotShrinkable;

import config.store.IndexedBinding;
import config.store.ScopedAttachable;
import config.store.ScopedStore;
import config.store.Store;

public class CountedValue implements IndexedBinding {
    public String value;
    /**
     * Starts at 1 so a freshly created value counts once; loadFrom overwrites it.
     */
    public int count = 1;
    public int index;

    public CountedValue(String value) {
        this.value = value;
    }

    @Override
    public void saveTo(ScopedAttachable scopedAttachable) {
        Store store = new Store();
        store.putString("value", this.value);
        store.putInt("count", this.count);
        scopedAttachable.attach(store);
    }

    public void increment() {
        this.count++;
    }

    public int getCount() {
        return this.count;
    }

    public String getValue() {
        return this.value;
    }

    @Override
    public int getIndex() {
        return this.index;
    }

    @Override
    public void setIndex(int i) {
        this.index = i;
    }

    @NotShrinkable
    public CountedValue() {
    }

    @Override
    public void loadFrom(ScopedStore scopedStore) {
        Store store = scopedStore.getStore();
        this.value = store.getString("value");
        this.count = store.getInt("count");
    }
}
