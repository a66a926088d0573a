/*
 * Compares values by their own compareTo through one shared instance, whose reversed() returns the
 * matching reverse-order singleton instead of building a wrapping comparator.
 */
package app.comparison;

import java.util.Comparator;

public final class NaturalOrderComparator implements Comparator {

    public static final NaturalOrderComparator INSTANCE = new NaturalOrderComparator();

    public int compareNatural(Comparable left, Comparable right) {
        return left.compareTo(right);
    }

    @Override
    public int compare(Object left, Object right) {
        // Both arguments are cast, so a value that is not Comparable throws ClassCastException and
        // a null left argument throws NullPointerException.
        return compareNatural((Comparable) left, (Comparable) right);
    }

    @Override
    public final Comparator reversed() {
        return ReverseOrderComparator.INSTANCE;
    }
}
