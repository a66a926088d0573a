/*
 * Holds a set of ids, a count and a timestamp in final fields, and compares snapshots by all three
 * values.
 */
package app.snapshot;

import java.util.Set;

public class Snapshot {

    public final Set ids;
    public final int count;
    public final long timestamp;

    public Snapshot(Set ids, int count, long timestamp) {
        this.ids = ids;
        this.count = count;
        this.timestamp = timestamp;
    }

    public int getCount() {
        return count;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public Set getIds() {
        return ids;
    }

    @Override
    public boolean equals(Object obj) {
        // Requires an exact class match rather than instanceof, so an instance of a subclass never
        // equals a plain Snapshot.
        if ((obj == null) || (obj.getClass() != this.getClass()))
            return false;

        Snapshot test = (Snapshot) obj;

        // The ids comparison handles null: two null sets are equal, and a null set never equals a
        // non-null one.
        return ((this.ids == null && test.ids == null) || (this.ids != null && this.ids.equals(test.ids)))
                && this.count == test.count
                && this.timestamp == test.timestamp;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        hash = 31 * hash + (ids != null ? ids.hashCode() : 0);
        hash = 31 * hash + count;
        // Folds the high 32 bits of the long into the low 32 bits, as Long.hashCode does, so equal
        // snapshots get equal hashes.
        hash = 31 * hash + (int) (timestamp ^ (timestamp >>> 32));
        return hash;
    }
}
