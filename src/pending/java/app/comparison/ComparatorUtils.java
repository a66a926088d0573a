/*
 * Builds comparators that order objects by a sequence of key selectors, placing null keys first
 * and stopping at the first selector that finds a difference. combine captures the selectors in a
 * lambda. The lambda calls compareWith, compareWith calls compareAll, and compareAll calls
 * compareNullsFirst once per selector. naturalOrder returns the shared natural-order comparator.
 */
package app.comparison;

import java.util.Comparator;

import kotlin.jvm.functions.Function1;

public abstract class ComparatorUtils {

    /**
     * At least one selector is required. With none, it throws IllegalArgumentException (failed
     * requirement) instead of building a comparator.
     */
    public static Comparator combine(Function1... extraParams) {
        if (extraParams.length > 0) {
            // The lambda keeps the varargs array, so each comparison runs the selectors again on
            // both objects.
            return (o1, o2) -> { return compareWith(extraParams, o1, o2);};
        }
        kotlin.jvm.internal.Intrinsics.throwIllegalArgument("Failed requirement.");
        return null;
    }

    public static final int compareWith(final Function1[] extraParams, Object o1, Object o2) {
        return compareAll(o1, o2, extraParams);
    }

    public static int compareNullsFirst(Comparable comparable1, Comparable comparable2) {
        // The identity check comes first, so the same object or two nulls compare as 0 without
        // calling compareTo.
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
    public static final int compareAll(Object o1, Object o2, Function1[] extraParams) {
        for (Function1 selector : extraParams) {
            // Each selector runs once on each object, and a key that is not Comparable throws
            // ClassCastException. Example: with a length selector and then a text selector on "ab"
            // and "cd", the lengths are 2 and 2 and give 0, so the text decides and the result is
            // negative.
            int result = compareNullsFirst((Comparable) selector.invoke(o1), (Comparable) selector.invoke(o2));
            if (result != 0) {
                return result;
            }
        }

        // Reached when every selector ties, or when the array is empty.
        return 0;
    }

    public static Comparator naturalOrder() {
        return NaturalOrderComparator.INSTANCE;
    }
}
