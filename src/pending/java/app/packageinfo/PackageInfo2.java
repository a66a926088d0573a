/*
 * Holds a package name, a timestamp and an index, and moves the name and timestamp to and from a
 * Store. bindAttachable writes them into a new Store and attaches it to the target. bindStore
 * reads them back and overwrites both fields. The index is never written to the Store, so it lives
 * only in this object.
 */
package app.packageinfo;

import config.store.IndexedBinding;
import config.store.ScopedAttachable;
import config.store.ScopedStore;
import config.store.Store;

public class PackageInfo2 implements IndexedBinding {

    public String packageName;
    public long timestamp;
    public int index;

    @Override
    public void bindAttachable(ScopedAttachable scopedAttachable) {
        // A fresh Store is built on each bind. The "package" and "time" keys must stay identical
        // to those read in bindStore.
        Store store = new Store();
        store.putString("package", packageName);
        store.putLong("time", timestamp);
        scopedAttachable.attach(store);
    }

    public String getPackageName() {
        return packageName;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setPackageName(String str) {
        this.packageName = str;
    }

    @Override
    public int getIndex() {
        return this.index;
    }

    @Override
    public void bindStore(ScopedStore scopedStore) {
        Store store = scopedStore.getStore();
        // Both fields take whatever the store returns for these keys, including values it gives
        // for keys that were never written.
        packageName = store.getString("package");
        timestamp = store.getLong("time");
    }

    @Override
    public void setIndex(int i) {
        this.index = i;
    }

    public void setTimestamp(long j) {
        this.timestamp = j;
    }

}
