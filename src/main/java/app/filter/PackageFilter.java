/*
 * Tests a key set against a KeySource: secondary keys mean BLACK_LIST, extra keys WARN_LIST, and
 * containsAnyListed checks the primary keys. Each test works on a copied HashSet, so neither the
 * caller's set nor the source's sets change.
 */
package app.filter;

import java.util.HashSet;
import java.util.Set;

import app.collections.KeySource;

/**
 * Checks key sets against the black and warn lists.
 */
public class PackageFilter {

    public enum ListStatus {
        NONE, BLACK_LIST, WARN_LIST
    }

    public final KeySource lists;

    public PackageFilter(KeySource lists) {
        this.lists = lists;
    }

    public static Set intersect(Set keys, Set patterns) {
        Set hits = new HashSet(keys);
        hits.retainAll(patterns);
        return hits;
    }

    public ListStatus classify(Set keys) {
        ListStatus result = ListStatus.NONE;
        // Checked first, so a key in both secondary and extra keys yields BLACK_LIST; an empty key
        // set yields NONE.
        if (inBlackList(keys)) {
            result = ListStatus.BLACK_LIST;
        } else if (inWarnList(keys)) {
            result = ListStatus.WARN_LIST;
        }
        return result;
    }

    public boolean containsAnyListed(Set keys) {
        Set allListed = new HashSet(lists.primaryKeys());
        allListed.retainAll(keys);
        return !allListed.isEmpty();
    }

    public final boolean inBlackList(Set keys) {
        return !intersect(keys, lists.secondaryKeys()).isEmpty();
    }

    public final boolean inWarnList(Set keys) {
        return !intersect(keys, lists.extraKeys()).isEmpty();
    }
}
