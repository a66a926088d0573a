/*
 * Reversed view of another ImmutableList: index i maps to size - 1 - i, so with size 5 get(0)
 * reads list.get(4). Reversing again returns the wrapped list.
 */
package support;

public final class ReversedImmutableList extends ImmutableList {

    public final transient ImmutableList list;

    public ReversedImmutableList(ImmutableList list) {

        this.list = list;
    }

    @Override
    public final boolean contains(Object target) {

        return list.contains(target);
    }

    public final int reverseIndex(int index) {

        return (list.size() - 1) - index;
    }

    @Override
    public final ImmutableList reverse() {

        return list;
    }

    @Override
    public final Object get(int index) {

        Preconditions.checkIndex(index, list.size(), "index");

        return list.get(reverseIndex(index));
    }

    @Override
    public final ImmutableList subList(int fromIndex, int toIndex) {

        Preconditions.checkRange(fromIndex, toIndex, list.size());

        // Example with size 5: subList(1, 3) becomes list.subList(2, 4).reverse().
        return list.subList(list.size() - toIndex, list.size() - fromIndex).reverse();
    }

    @Override
    public final int indexOf(Object o) {

        // The first match here is the last match in the wrapped list: for [a, b, a], lastIndexOf
        // gives 2, which maps back to 0.
        int index = list.lastIndexOf(o);

        return (index >= 0) ? reverseIndex(index) : -1;
    }

    @Override
    public final int lastIndexOf(Object o) {

        int index = list.indexOf(o);

        return (index >= 0) ? reverseIndex(index) : -1;
    }

    @Override
    public final int size() {

        return list.size();
    }
}
