/*
 * Identifies a notification by a type id plus optional owner and data strings, and round-trips
 * that identity through an Android Bundle and through a config Store. Both forms use the keys
 * type_id, owner and data, and leave out optional fields that are null. bindAttachable writes a
 * Store and bindStore reads one back. The index field belongs to the IndexedBinding contract and
 * is neither serialized nor compared.
 */
package app.guard;

import android.os.Bundle;
import com.quanorix.utilities.StringUtils;
import config.store.IndexedBinding;
import config.store.ScopedAttachable;
import config.store.ScopedStore;
import config.store.Store;

public class NotificationId implements IndexedBinding {

    /**
     * The type of this notification.
     */
    public int typeId;

    /**
     * Optional - the owner of the {@code type}.
     */
    public String owner;

    /**
     * Optional - additional arbitrary data.
     */
    public String data;

    public int index;

    public NotificationId() {}

    /**
     * Bundle.getInt returns 0 when type_id is missing. Owner and data are read only if present;
     * otherwise they stay null.
     */
    public NotificationId(Bundle bundle) {

        this.typeId = bundle.getInt("type_id");

        if (bundle.containsKey("data")) {
            this.data = bundle.getString("data");
        }

        if (bundle.containsKey("owner")) {
            this.owner = bundle.getString("owner");
        }
    }

    public NotificationId(int typeId) {

        this(typeId, null, null);
    }

    public NotificationId(int typeId, String owner, String data) {

        this.data = data;
        this.owner = owner;
        this.typeId = typeId;
    }


    /**
     * A new Store is built on each call and attached only after all keys are written.
     */
    @Override
    public void bindAttachable(ScopedAttachable scopedAttachable) {

        Store store = new Store();
        store.putInt("type_id", typeId);

        if (owner != null) {
            store.putString("owner", owner);
        }

        if (data != null) {
            store.putString("data", data);
        }

        scopedAttachable.attach(store);

    }

    public Bundle toBundle() {

        Bundle b = new Bundle();
        b.putInt("type_id", typeId);

        if (data != null) {
            b.putString("data", data);
        }

        if (owner != null) {
            b.putString("owner", owner);
        }

        return b;
    }


    public int getTypeId() {

        return typeId;
    }

    @Override
    public int getIndex() {

        return this.index;
    }

    @Override
    public void setIndex(int index) {

        this.index = index;
    }

    @Override
    public int hashCode() {

        int hashcode = typeId;

        if (data != null) {
            hashcode += hashcode;
        }

        if (owner != null) {
            hashcode += owner.hashCode();
        }

        return hashcode;
    }

    @Override
    public boolean equals(Object o) {

        // Both strings are compared null-aware, so null equals only null. NotificationId(3) equals
        // NotificationId(3, null, null) but not NotificationId(3, "a", null); the index is
        // ignored.
        if (o instanceof NotificationId) {
            NotificationId b = (NotificationId) o;
            return typeId == b.typeId
                && ((data == null && b.data == null) || (data != null && data.equals(b.data)))
                && ((owner == null && b.owner == null) || (owner != null && owner.equals(b.owner)));

        }

        return false;
    }

    @Override
    public String toString() {

        return StringUtils.format("NotificationId type:%d owner:%s data:%s",
            typeId, owner, data);
    }

    /**
     * Reads into this object in place. When owner or data is absent, the field keeps its prior
     * value, which is null on a fresh no-argument instance.
     */
    @Override
    public void bindStore(ScopedStore scopedStore) {

        Store store = scopedStore.getStore();

        this.typeId = store.getInt("type_id");

        if (store.contains("owner")) {
            this.owner = store.getString("owner");
        }

        if (store.contains("data")) {
            this.data = store.getString("data");
        }

    }
}
