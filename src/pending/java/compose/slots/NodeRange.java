/*
 * Iterable over the span of a SlotTable after one start group, with the span's length read from
 * that group's record. It stays valid only while the table's modification count matches the one
 * captured at creation.
 */
package compose.slots;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class NodeRange implements g4.n_2, Iterable, kotlin.jvm.internal.markers.KMappedMarker {

    public final SlotTable table;
    public final int start;
    public final int modCount;

    public NodeRange(final SlotTable table, final int start, final int modCount) {
        this.table = table;
        this.start = start;
        this.modCount = modCount;
    }

    private final void checkModCount() {
        // Any change to the table after this range was made fails iteration with
        // ConcurrentModificationException.
        if (table.getModCount() != modCount) {
            SlotTableUtil.throwConcurrentModification();
        }
    }


    @Override
    public boolean equals(final Object other) {
        if (other instanceof NodeRange) {
            final NodeRange otherRange = (NodeRange) other;
            return otherRange.start == start &&
                otherRange.modCount == modCount &&
                Intrinsics.areEqual(otherRange.table, table);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Leaves out modCount, which equals still compares; equal ranges share start and table, so
        // their hashes agree.
        return start + table.hashCode() * 31;
    }

    @Override
    public Iterator iterator() {
        checkModCount();
        table.validateGroup(start);
        // Bounds come from the start group's record: with start 4 and groups[23] holding 3, the
        // iterator gets bounds 5 and 7.
        return new NodeIterator(
            table,
            start + 1,
            start + SlotTableUtil.getKeyAt(table.getGroups(), start)
        );
    }
}
