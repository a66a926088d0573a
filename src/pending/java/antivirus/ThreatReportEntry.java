/*
 * Binds one threat report row to a key-value store and back. bindAttachable writes the warning
 * count and threat details under fixed keys, and bindStore rebuilds them from a scoped store, with
 * the warning count defaulting to 3.
 */
package antivirus;

import app.scan7.ThreatInfo;
import config.store.IndexedBinding;
import config.store.ScopedAttachable;
import config.store.ScopedStore;
import config.store.Store;

public class ThreatReportEntry implements IndexedBinding {

    /**
     * Position in the indexed collection, set through setIndex.
     */
    public int index;
    /**
     * Defaults to 3, the same value bindStore uses when the key is missing.
     */
    public int warningCount = 3;
    public ThreatInfo threatDetails = new ThreatInfo();

    @Override
    public int getIndex() {
        return index;
    }

    @Override
    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public void bindAttachable(ScopedAttachable builder) {
        Store store = new Store();
        store.putInt("WARNINGS_COUNT", warningCount);
        // PATH is always written; the other three keys only when their value is non-null.
        store.putString("PATH", this.threatDetails.getKey());
        if (this.threatDetails.getVirusName() != null) {
            // Key names differ from the fields: APP_NAME holds the virus name, THREAT_NAME the id
            // and PACKAGE_NAME the group. bindStore reads them back by the same keys.
            store.putString("APP_NAME", this.threatDetails.getVirusName());
        }
        if (this.threatDetails.getId() != null) {
            store.putString("THREAT_NAME", this.threatDetails.getId());
        }
        if (this.threatDetails.getGroup() != null) {
            store.putString("PACKAGE_NAME", this.threatDetails.getGroup());
        }
        builder.attach(store);
    }

    @Override
    public void bindStore(ScopedStore scopedStore) {
        Store store = scopedStore.getStore();

        // A missing count falls back to 3, matching the field default.
        if (store.contains("WARNINGS_COUNT")) {
            warningCount = store.getInt("WARNINGS_COUNT");
        } else {
            warningCount = 3;
        }

        String path = store.getString("PATH");
        String virusName = store.getString("APP_NAME");
        String playStoreApplication = store.getString("PACKAGE_NAME");
        String id = store.getString("THREAT_NAME");

        // Replaces the whole threat details object instead of updating the existing one.
        threatDetails = new ThreatInfo(path, id, virusName, playStoreApplication);
    }
}
