/*
 * Keeps one threat entry in a form that a keyed store can save and restore. saveTo writes the
 * threat id, the record id and the application flag into a Store, and loadFrom reads the same
 * three keys back. The index and group are not saved, so after a load the group is null and the
 * display name falls back to the id until setGroup is called.
 */
package app.scan7;

import com.quanorix.utilities.StringUtils;
import config.store.IndexedBinding;
import config.store.ScopedAttachable;
import config.store.ScopedStore;
import config.store.Store;

public class PersistedThreat implements  ThreatRecord, IndexedBinding {

    public int index;
    public String threat;
    public String id;

    public String group;

    public boolean application;

    public PersistedThreat(String id, String threat, boolean application) {
        this.threat = threat;
        this.id = id;
        this.application = application;
    }

    public PersistedThreat() {
    }


    @Override
    public int getIndex() {
        return index;
    }


    @Override
    public void saveTo(ScopedAttachable scoped) {
        final Store store = new Store();
        store.putString("threat", threat);
        store.putString("id", id);
        store.putBoolean("isApplication", application);

        scoped.attach(store);
    }

    public String getRecordId() {
        return id;
    }

    public String getStoredId() {
        return id;
    }

    @Override
    public void setIndex(final int index) {
        this.index = index;
    }

    /**
     * An empty group counts as absent, e.g. group "" and id "pkg.one" give "pkg.one".
     */
    @Override
    public String getDisplayName()
    {
        return !StringUtils.isNullOrEmpty(group) ? group : id;
    }

    @Override
    public boolean isDetected()
    {
        return application;
    }

    @Override
    public String getId()
    {
        return id;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    @Override
    public String getThreatId() {
        return this.threat;
    }

    /**
     * The threat string is parsed again on every call, with no caching.
     */
    @Override
    public ThreatName getThreatName() {
        return ThreatName.parse(this.threat);
    }

    @Override
    public void loadFrom(ScopedStore scoped) {
        Store store = scoped.getStore();
        this.threat = store.getString("threat");
        this.id = store.getString("id");
        this.application = store.getBoolean("isApplication");
    }
}
