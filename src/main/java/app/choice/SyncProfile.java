/*
 * Holds a profile record (id, level, priority, two flags, an analytics event and a tag list) that
 * persists itself through a keyed reader and writer. Callers build it with the varargs constructor
 * and then chain addTag, addTagIf, addTagIfSdk and setCount, each of which changes this instance
 * and returns it. Equality and hashing use only id, level and tags. mergeTags combines the tags of
 * many profiles.
 */
package app.choice;

import android.os.Build;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

import binary.io.Persistable;
import binary.io.PersistableStringList;
import binary.io.Reader2;
import binary.io.Writer2;
import telemetry.AnalyticsEvent;

public class SyncProfile implements Persistable {
    public int level;
    public int id;
    public List tags;
    public boolean enabled;
    public boolean locked;
    public int priority;
    /**
     * Starts at -1 and is not among the persisted keys, so a profile restored through readFrom has
     * -1 here.
     */
    public int count = -1;
    public AnalyticsEvent event = AnalyticsEvent.DEFAULT_EMPTY_EVENT;

    @Override
    public void readFrom(Reader2 reader) {
        this.id = reader.readInt(1);
        this.level = reader.readInt(2);
        this.priority = reader.readInt(3);
        this.enabled = reader.readBoolean(4);
        this.locked = reader.readBoolean(5);
        // The event is stored as its name() string and restored with valueOf, so the two must
        // agree on the same names.
        this.event = AnalyticsEvent.valueOf(reader.readString(7));
        this.tags = (List) reader.readObject(6, PersistableStringList.class);
    }

    @Override
    public void writeTo(Writer2 writer2) {
        writer2.writeInt(1, this.id);
        writer2.writeInt(2, this.level);
        writer2.writeInt(3, this.priority);
        writer2.writeBoolean(4, this.enabled);
        writer2.writeBoolean(5, this.locked);
        writer2.writeString(7, this.event.name());
        writer2.writeObject(6, PersistableStringList.wrap(this.tags));
    }

    public SyncProfile(int id, int level, String... tags) {
        this.level = level;
        this.id = id;
        // Copied into a new ArrayList because Arrays.asList is fixed-size and addTag must be able
        // to append; the no-arg constructor leaves tags null until readFrom fills it.
        this.tags = new ArrayList(Arrays.asList(tags));
    }

    public SyncProfile() {
    }

    public static List mergeTags(List list) {
        // The LinkedHashSet drops repeated tags and keeps first-seen order; for example, profiles
        // tagged [a, b] and [b, c] give [a, b, c].
        LinkedHashSet linkedHashSet = new LinkedHashSet();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            linkedHashSet.addAll(((SyncProfile) it.next()).tags);
        }
        return new ArrayList(linkedHashSet);
    }

    public SyncProfile addTag(String tag) {
        this.tags.add(tag);
        return this;
    }

    /**
     * Adds the tag only when the device API level is at least minApiLevel.
     */
    public SyncProfile addTagIfSdk(String tag, int minApiLevel) {
        if (Build.VERSION.SDK_INT >= minApiLevel) {
            this.tags.add(tag);
        }
        return this;
    }

    public SyncProfile addTagIf(String tag, boolean condition) {
        if (condition) {
            this.tags.add(tag);
        }
        return this;
    }

    public SyncProfile setCount(int count) {
        this.count = count;
        return this;
    }

    public int getLevel() {
        return this.level;
    }

    public int getCount() {
        return this.count;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof SyncProfile)) {
            return false;
        }
        SyncProfile syncProfile = (SyncProfile) obj;
        // Tags are compared in list order, so the same tags in a different order are unequal.
        return this == syncProfile || (this.id == syncProfile.id && this.level == syncProfile.level && this.tags.equals(syncProfile.tags));
    }

    @Override
    public int hashCode() {
        // Summing the tag hashes ignores order, which still agrees with equals because equal lists
        // give equal sums; overflow wraps silently.
        int hash = this.id + this.level;
        for (String tag : (List<String>) this.tags) {
            hash += tag.hashCode();
        }
        return hash;
    }

    public int getId() {
        return this.id;
    }

    public List getTags() {
        return this.tags;
    }

    /**
     * The level feeds equals and hashCode, so a profile already stored in a hash-based collection
     * can no longer be found after this call.
     */
    public void resetLevel() {
        this.level = 0;
    }
}
