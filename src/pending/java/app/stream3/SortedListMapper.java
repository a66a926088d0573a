/*
 * Sorts a list of ChannelEntry values twice, first by first key and then by second key, and
 * returns the result of the second sort.
 */
package app.stream3;

import functional2.ValueFunction;

import java.util.List;

import collections.ListSorter;

public final class SortedListMapper implements ValueFunction {

    public static final SortedListMapper INSTANCE = new SortedListMapper();

    @SuppressWarnings("unchecked")
    @Override
    public Object apply(Object value) {
        return sortByKeys((List) value);
    }

    public final List sortByKeys(List values) {
        List sortedById = ListSorter.sortedWith(values, new ByFirstKeyComparator());
        // The final order is by second key; the first pass only settles ties if ListSorter's sort
        // is stable.
        List sortedByName = ListSorter.sortedWith(sortedById, new BySecondKeyComparator());
        return sortedByName;
    }
}
