/*
 * Holds the start and end of a time window in minutes and moves them through the config store.
 * bindAttachable writes them into a new Store and bindStore reads them back, using the same
 * windowStart and windowEnd keys, so the two methods must keep those keys in step.
 */
package device2;

import config.store.ScopeBinding;
import config.store.ScopedAttachable;
import config.store.ScopedStore;
import config.store.Store;

public class TimeWindow implements ScopeBinding {
    public int windowEnd;
    public int windowStart;

    @Override
    public void bindAttachable(ScopedAttachable scopedAttachable) {
        Store store = new Store();
        store.putInt("windowStart", this.windowStart);
        store.putInt("windowEnd", this.windowEnd);
        scopedAttachable.attach(store);
    }

    // Window bounds are kept in minutes.
    public int getWindowEndHour() {
        // Integer division truncates, so 90 minutes gives hour 1.
        return this.windowEnd / 60;
    }

    public int getWindowStartHour() {
        return this.windowStart / 60;
    }

    @Override
    public void bindStore(ScopedStore scopedStore) {
        Store store = scopedStore.getStore();
        this.windowStart = store.getInt("windowStart");
        this.windowEnd = store.getInt("windowEnd");
    }
}
