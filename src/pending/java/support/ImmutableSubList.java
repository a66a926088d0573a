/*
 * View of length elements of another ImmutableList starting at offset, sharing its backing array.
 * Indices are checked against length and shifted by offset: with offset 2, get(0) reads
 * list.get(2). subList asks the parent list for the shifted range, so it does not wrap this view
 * again.
 */
package support;

import java.util.Objects;

public final class ImmutableSubList extends ImmutableList {

    public final ImmutableList list;

    public final transient int offset;

    public final transient int length;

    public ImmutableSubList(ImmutableList list, int offset, int length) {

        this.list = Objects.requireNonNull(list);
        this.offset = offset;
        this.length = length;
    }

    @Override
    public final int backingOffset() {

        return list.backingOffset() + offset;
    }

    @Override
    public final int backingEnd() {

        return list.backingOffset() + offset + length;
    }

    @Override
    public final Object[] backingArray() {

        return list.backingArray();
    }

    @Override
    public final int size() {

        return length;
    }

    @Override
    public final Object get(int index) {

        Preconditions.checkIndex(index, length, "index");

        return list.get(index + offset);
    }

    @Override
    public final ImmutableList subList(int fromIndex, int toIndex) {

        Preconditions.checkRange(fromIndex, toIndex, length);

        return list.subList(fromIndex + offset, toIndex + offset);
    }
}
