package app.comparison;

import java.util.Comparator;

import ww0.d_2;

import yq0.l_2;

public abstract class ComparatorUtils {

    /**
     * At least one selector is required. With none, it reports a failed requirement instead of
     * building a comparator.
     */
    public static Comparator combine(l_2... extraParams) {
        if (extraParams.length > 0) {
            return (o1, o2) -> { return compareWith(extraParams, o1, o2);};
        }
        d_2.a("Failed requirement.");
        return null;
    }

    public static final int compareWith(final l_2[] extraParams, Object o1, Object o2) {
        return compareAll(o1, o2, extraParams);
    }

    public static int compareNullsFirst(Comparable comparable1, Comparable comparable2) {
        // The same reference, including two nulls, gives 0. Otherwise null sorts before any
        // non-null value.
        if (comparable1 == comparable2) {
            return 0;
        } else if (comparable1 == null) {
            return -1;
        } else if (comparable2 == null) {
            return 1;
        } else {
            return (comparable1).compareTo(comparable2);
        }
    }

    // The first selector whose values differ decides the order.
    public static final int compareAll(Object o1, Object o2, l_2[] extraParams) {
        // With no selectors, or when every selector matches, the two objects count as equal.
        for (l_2 selector : extraParams) {
            int result = compareNullsFirst((Comparable) selector.n(o1), (Comparable) selector.n(o2));
            if (result != 0) {
                return result;
            }
        }

        return 0;
    }

    public static Comparator naturalOrder() {
        return NaturalOrderComparator.INSTANCE;
    }
}
