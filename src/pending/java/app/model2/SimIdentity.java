/*
 * SIM entry holding a name and IMSI in a keyed Store plus a list index; equality and hashing
 * depend only on the two stored strings, never on the index.
 */
package app.model2;

import config.store.IndexedBinding;
import config.store.ScopedAttachable;
import config.store.ScopedStore;
import config.store.Store;

public class SimIdentity implements IndexedBinding {
    public static final SimIdentity EMPTY = new SimIdentity("", "");
    public int index;
    public Store data = new Store();

    public SimIdentity(String str, String str2) {
        setName(str);
        setImsi(str2);
    }

    @Override
    public void bindAttachable(ScopedAttachable attachable) {
        attachable.attach(this.data);
    }

    @Override
    public SimIdentity clone() {
        // Starts from the empty no-argument instance, then takes a clone of the store and copies
        // the index.
        SimIdentity simIdentity = new SimIdentity();
        simIdentity.data = this.data.clone();
        simIdentity.index = this.index;
        return simIdentity;
    }

    public String getImsi() {
        return this.data.getString("imsi");
    }

    public String getName() {
        return this.data.getString("name");
    }

    public void setImsi(String str) {
        this.data.putString("imsi", str);
    }

    @Override
    public boolean equals(Object obj) {
        // Both IMSI and name must match and the index is ignored, so two entries at different
        // positions can be equal.
        return (obj instanceof SimIdentity) && getImsi().equals(((SimIdentity) obj).getImsi()) && getName().equals(((SimIdentity) obj).getName());
    }

    @Override
    public int hashCode() {
        String imsi = getImsi();
        String name = getName();
        // Computes 31 times the IMSI hash plus the name hash, with null counted as 0; for hashes 2
        // and 3 this gives 31 × 2 + 3 = 65.
        return 31 * (imsi == null ? 0 : imsi.hashCode()) + (name == null ? 0 : name.hashCode());
    }

    public void setName(String str) {
        this.data.putString("name", str);
    }

    @Override
    public int getIndex() {
        return this.index;
    }

    @Override
    public void bindStore(ScopedStore scopedStore) {
        this.data = scopedStore.getStore();
    }

    @Override
    public void setIndex(int i) {
        this.index = i;
    }

    public SimIdentity() {
    }
}
