/*
 * Persistable record of a VersionedName header, a list of SyncProfile items, an enabled flag, a
 * level and an optional IntentPayload bundle. writeTo and readFrom use keys 1 to 5. Key 5 is
 * written only when a bundle exists and read only when present, so a missing bundle stays null
 * after reading.
 */
package app.choice;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import binary.io.IntentPayload;
import binary.io.Persistable;
import binary.io.PersistableList;
import binary.io.Reader2;
import binary.io.Writer2;

public class Entitlement implements Persistable {
    public VersionedName header;
    public List items;
    public boolean enabled;
    public int level;
    public IntentPayload bundle;

    @Override
    public void readFrom(Reader2 reader2) {
        this.enabled = reader2.readBoolean(1);
        this.header = (VersionedName) reader2.readObject(2, VersionedName.class);
        // Key 3 is read into a PersistableList typed for SyncProfile, and that list becomes items.
        PersistableList persistableList = new PersistableList(SyncProfile.class);
        reader2.readObjectInto(3, persistableList);
        this.items = persistableList;
        this.level = reader2.readInt(4);
        if (reader2.hasId(5)) {
            this.bundle = new IntentPayload(reader2.readBytes(5));
        }
    }

    @Override
    public void writeTo(Writer2 writer2) {
        writer2.writeBoolean(1, this.enabled);
        writer2.writeObject(2, this.header);
        writer2.writeObject(3, PersistableList.wrap(this.items, SyncProfile.class));
        writer2.writeInt(4, this.level);
        IntentPayload bundle = this.bundle;
        if (bundle != null) {
            writer2.writeBytes(5, bundle.getData());
        }
    }

    public Entitlement(VersionedName versionedName, List list, boolean z) {
        this.header = versionedName;
        // A null list becomes Collections.EMPTY_LIST, which is immutable, and the varargs
        // constructor passes a fixed-size Arrays.asList, so in either case items cannot be grown
        // later.
        this.items = list == null ? Collections.EMPTY_LIST : list;
        this.enabled = z;
    }

    public Entitlement(VersionedName versionedName, SyncProfile... syncProfileArr) {
        this(versionedName, Arrays.asList(syncProfileArr), false);
    }

    public Entitlement(VersionedName versionedName, List list) {
        this(versionedName, list, false);
    }

    /**
     * Leaves items null until readFrom sets it, so resetItems would throw before that.
     */
    public Entitlement() {
    }

    public List getItems() {
        return this.items;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    /**
     * Sets each item's level to 0 in place; because SyncProfile hashing uses the level, items held
     * in hash-based collections become unfindable.
     */
    public void resetItems() {
        List list = this.items;
        Iterator it = list.iterator();
        while (it.hasNext()) {
            ((SyncProfile) it.next()).resetLevel();
        }
    }

    public void setBundle(Persistable persistable) {
        // writeTo later stores this payload's getData bytes under key 5.
        this.bundle = new IntentPayload(persistable);
    }

    public IntentPayload getBundle() {
        return this.bundle;
    }

    public void setLevel(int i) {
        this.level = i;
    }

    public int getLevel() {
        return this.level;
    }

    public int getHeaderRevision() {
        VersionedName versionedName = this.header;
        // With no header, both getHeaderRevision and getHeaderSeverity return 0 instead of
        // throwing.
        if (versionedName == null) {
            return 0;
        }
        return versionedName.getRevision();
    }

    public int getHeaderSeverity() {
        VersionedName versionedName = this.header;
        if (versionedName == null) {
            return 0;
        }
        return versionedName.getSeverity();
    }
}
