/*
 * Orders values opposite to their compareTo by calling it with the arguments swapped; reversed()
 * returns the natural-order singleton, so reversing twice gives back the natural comparator.
 */
package app.comparison;

import java.util.Comparator;

public final class ReverseOrderComparator implements Comparator {

    public static final ReverseOrderComparator INSTANCE = new ReverseOrderComparator();

    public int compareReverse(Comparable left, Comparable right) {
        // Example: for 2 and 5 this returns 5.compareTo(2), a positive value, so 5 sorts before 2.
        return right.compareTo(left);
    }

    @Override
    public int compare(Object left, Object right) {
        return compareReverse((Comparable) left, (Comparable) right);
    }

    @Override
    public final Comparator reversed() {
        return NaturalOrderComparator.INSTANCE;
    }
}
