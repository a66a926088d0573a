/*
 * Read-only List base whose subclasses supply size and get; searching, equality, hashing and
 * iteration are built on those two. Factories reject null elements and wrap the array without
 * copying, returning the shared EMPTY for size 0. subList and reverse return views rather than
 * copies, and the index-based mutators throw UnsupportedOperationException.
 */
package support;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;
import java.util.RandomAccess;

public abstract class ImmutableList extends ImmutableCollection implements List, RandomAccess {

    public static ImmutableList empty() {

        return RegularImmutableList.EMPTY;
    }

    /**
     * The array is fresh, so wrapping it without a copy cannot alias caller data.
     */
    public static ImmutableList of(Object e1, Object e2, Object e3) {

        return fromArray(ArrayChecks.checkNonNullElements(new Object[] {
                e1, e2, e3 }, 3), 3);
    }

    public static ImmutableList of(Object e1, Object e2, Object e3, Object e4, Object e5, Object e6) {

        return fromArray(ArrayChecks.checkNonNullElements(new Object[] {
                e1, e2, e3, e4, e5, e6 }, 6), 6);
    }

    /**
     * elements is kept, not copied, and may be longer than size; slots past size are ignored.
     */
    public static ImmutableList fromArray(Object[] elements, int size) {

        switch (size) {

            case 0:
                return RegularImmutableList.EMPTY;

            default:
                return new RegularImmutableList(elements, size);
        }
    }


    @Override
    public boolean contains(Object element) {

        return indexOf(element) >= 0;
    }

    /**
     * target needs room for size elements from offset; returns how many were written.
     */
    @Override
    public int copyIntoArray(Object[] target, int offset) {

        int count = size();
        for (int i = 0; i < count; i++) {

            target[offset + i] = get(i);
        }

        return count;
    }

    /**
     * Follows the List contract: equal to any List with equal elements in the same order, such as
     * an ArrayList holding the same items.
     */
    @Override
    public final boolean equals(final Object object) {

        if (object == this) {

            return true;
        }

        if (!(object instanceof List)) {

            return false;
        }

        List<?> that = (List<?>)object;
        int size = size();

        if (size != that.size()) {

            return false;
        }

        // Random-access lists are compared by index; others are walked by iterator so a linked
        // list is not scanned with get.
        if (that instanceof RandomAccess) {

            for (int i = 0; i < size; i++) {

                if (!Objects.equals(get(i), that.get(i))) {

                    return false;
                }
            }

            return true;

        } else {

            Iterator<?> ourItr = this.iterator();
            Iterator<?> theirItr = that.iterator();

            while (ourItr.hasNext()) {

                if (!theirItr.hasNext()) {
                    return false;
                }

                Object ourNext = ourItr.next();
                Object theirNext = theirItr.next();

                if (!Objects.equals(ourNext, theirNext)) {
                    return false;
                }
            }

            return !theirItr.hasNext();
        }
    }

    /**
     * Same formula as List.hashCode, so it matches java.util lists: a one-element list [x] hashes
     * to 31 + x.hashCode().
     */
    @Override
    public final int hashCode() {

        int size = size();
        int hashCode = 1;
        for (int i = 0; i < size; i++) {

            hashCode = 31 * hashCode + get(i).hashCode();
        }

        return hashCode;
    }

    @Override
    public int indexOf(Object o) {

        // Null answers -1 without a scan, in line with the non-null elements the factories
        // enforce.
        if (o == null) {
            return -1;
        }

        int count = size();
        for (int i = 0; i < count; i++) {

            if (o.equals(get(i))) {

                return i;
            }
        }

        return -1;
    }

    @Override
    public final Iterator iterator() {

        return listIterator(0);
    }

    @Override
    public int lastIndexOf(Object o) {

        if (o == null) {
            return -1;
        }

        for (int i = size() - 1; i >= 0; i--) {

            if (o.equals(get(i))) {

                return i;
            }
        }

        return -1;
    }

    @Override
    public final ListIterator listIterator() {

        return listIterator(0);
    }

    /**
     * Every empty list shares EMPTY_ITERATOR; otherwise a new iterator starts at index.
     */
    @Override
    public final UnmodifiableListIterator listIterator(int index) {

        Preconditions.checkPositionIndex(index, size(), "index");

        return isEmpty() ? EMPTY_ITERATOR : new ImmutableListIterator(this, index);
    }

    /**
     * Example: on a list of size 5, subList(1, 4) becomes a view with offset 1 and length 3; the
     * full range returns this list and an empty range returns EMPTY.
     */
    @Override
    public ImmutableList subList(int fromIndex, int toIndex) {

        Preconditions.checkRange(fromIndex, toIndex, size());
        int length = toIndex - fromIndex;

        if (length == size()) {

            return this;

        } else if (length == 0) {

            return RegularImmutableList.EMPTY;

        } else {

            return new ImmutableSubList(this, fromIndex, length);
        }
    }

    /**
     * Lists of zero or one element are their own reverse.
     */
    public ImmutableList reverse() {

        return (size() <= 1) ? this : new ReversedImmutableList(this);
    }

    public static final UnmodifiableListIterator EMPTY_ITERATOR = new ImmutableListIterator(RegularImmutableList.EMPTY, 0);


    @Override
    public final void add(int index, Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(int index, Collection newElements) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object remove(int index) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object set(int index, Object element) {
        throw new UnsupportedOperationException();
    }
}
