/*
 * Alert entry whose name, number list and two display flags live in a keyed Store rather than in
 * fields, plus a list index held outside the store. bindStore and bindAttachable exchange that
 * Store with the config layer, and clone copies both store and index.
 */
package app.model2;

import java.util.List;

import config.store.IndexedBinding;
import config.store.ScopedAttachable;
import config.store.ScopedStore;
import config.store.Store;

public class AlertConfig implements IndexedBinding {
    /**
     * Shared instance with an empty name, null numbers and both flags set true.
     */
    public static final AlertConfig EMPTY = new AlertConfig("", null);
    public int index;
    public Store data = new Store();

    public AlertConfig(String str, List<String> list) {
        setName(str);
        setNumbers(list);
        setNotificationsEnabled(true);
        setShowOnLockScreen(true);
    }

    @Override
    public void bindAttachable(ScopedAttachable attachable) {
        attachable.attach(this.data);
    }

    @Override
    public AlertConfig clone() {
        // Uses the no-argument constructor and then swaps in a clone of the store, so the copy's
        // values come from this object's store, not from constructor defaults.
        AlertConfig alertConfig = new AlertConfig();
        alertConfig.data = this.data.clone();
        alertConfig.index = this.index;
        return alertConfig;
    }

    public String getName() {
        return this.data.getString("name");
    }

    public List<String> getNumbers() {
        return this.data.getValues("numbers");
    }

    public boolean isNotificationsEnabled() {
        return this.data.getBoolean("notifications");
    }

    // A missing value counts as shown.
    public boolean isShowOnLockScreen() {
        return !this.data.contains("showOnLockScreen") || this.data.getBoolean("showOnLockScreen");
    }

    public void setNotificationsEnabled(boolean z) {
        this.data.putBoolean("notifications", z);
    }

    @Override
    public int getIndex() {
        return this.index;
    }

    public void setName(String str) {
        this.data.putString("name", str);
    }

    @Override
    public void bindStore(ScopedStore scopedStore) {
        // Replaces the store reference, so later getters and setters act on whatever getStore
        // returned and values held in the old store are no longer read.
        this.data = scopedStore.getStore();
    }

    public void setNumbers(List<String> list) {
        this.data.putStringList("numbers", list);
    }

    public void setShowOnLockScreen(boolean z) {
        this.data.putBoolean("showOnLockScreen", z);
    }

    @Override
    public void setIndex(int i) {
        this.index = i;
    }

    /**
     * Sets only notifications; showOnLockScreen stays absent, which isShowOnLockScreen still
     * reports as true.
     */
    public AlertConfig() {
        setNotificationsEnabled(true);
    }
}
