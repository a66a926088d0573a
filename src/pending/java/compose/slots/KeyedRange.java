/*
 * Iterable over a SlotTable from a start position, scoped to a KeyedEntry and a parent BaseGroup.
 * Each iterator call builds a fresh KeyedIterator from the same four values, so the range can be
 * walked repeatedly.
 */
package compose.slots;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class KeyedRange implements g4.n_2, Iterable, kotlin.jvm.internal.markers.KMappedMarker {

    public final SlotTable table;
    public final int start;
    public final KeyedEntry group;
    public final BaseGroup parent;

    public final Iterable iterable;
    /**
     * Read from the entry once, at construction.
     */
    public final Object key;

    public KeyedRange(final SlotTable table, final int start, final KeyedEntry group, final BaseGroup parent) {
        this.table = table;
        this.start = start;
        this.group = group;
        this.parent = parent;
        this.key = group.getKey();
        this.iterable = this;
    }

    @Override
    public boolean equals(final Object other) {
        if (other instanceof KeyedRange) {
            final KeyedRange otherRange = (KeyedRange) other;
            // Group and key take no part in equality or hashing, so two ranges with the same
            // table, start and parent are equal even for different entries.
            return otherRange.start == start &&
                Intrinsics.areEqual(otherRange.table, table) &&
                Intrinsics.areEqual(otherRange.parent, parent);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return ((start * 31) + table.hashCode()) * 31 + parent.hashCode();
    }

    @Override
    public Iterator iterator() {
        return new KeyedIterator(table, start, group, parent);
    }
}
