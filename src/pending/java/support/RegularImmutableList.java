/*
 * Array-backed list over the first length slots of elements, which it keeps without copying; EMPTY
 * is the shared zero-length instance. Its backing range runs from 0 to length of that array, and
 * get checks the index before reading the slot.
 */
package support;

import java.util.Objects;

public final class RegularImmutableList extends ImmutableList {

    public static final ImmutableList EMPTY = new RegularImmutableList(new Object[0], 0);

    public final transient Object[] elements;

    public final transient int length;


    public RegularImmutableList(Object[] elements, int length) {

        this.elements = elements;
        this.length = length;
    }

    @Override
    public final int backingOffset() {

        return 0;
    }

    @Override
    public final int backingEnd() {

        return length;
    }

    @Override
    public final Object[] backingArray() {

        return elements;
    }


    @Override
    public final int size() {

        return length;
    }

    @Override
    public final int copyIntoArray(Object[] target, int offset) {

        System.arraycopy(elements, 0, target, offset, length);

        return length;
    }

    @Override
    public final Object get(int index) {

        Preconditions.checkIndex(index, length, "index");

        Object possibleNull = elements[index];
        // A null slot raises NullPointerException instead of being returned.
        return Objects.requireNonNull(possibleNull);
    }
}
