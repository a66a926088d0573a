/*
 * Positional iterator over an ImmutableList, starting at index and reading each element through
 * the list's get.
 */
package support;

public final class ImmutableListIterator extends IndexedIterator {

    public final ImmutableList list;

    public ImmutableListIterator(ImmutableList list, int index) {

        super(list.size(), index);

        this.list = list;
    }

    @Override
    public final Object get(int index) {

        return list.get(index);
    }
}
