/*
 * Pair predicate that treats two lists as equal when Kotlin's null-safe equality holds: both are
 * null, or the first equals the second.
 */
package app.stream3;

import functional2.PairPredicate;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ListEqualityPredicate implements PairPredicate {

    public static final ListEqualityPredicate INSTANCE = new ListEqualityPredicate();

    @SuppressWarnings("unchecked")
    @Override
    public boolean test(Object v1, Object v2) {
        // A non-null argument that is not a List throws ClassCastException here.
        return sameElements((List) v1, (List) v2);
    }

    public final boolean sameElements(List oldList, List newList) {
        return Intrinsics.areEqual(oldList, newList);    }
}
