/*
 * Holds a navigation history as one merged list plus the index of the current entry, and checks on
 * construction that the pair is consistent. The three-argument constructor merges previous
 * entries, the current one and next entries, so the current index equals the number of previous
 * entries; the no-argument constructor gives the empty history. equals and hashCode compare both
 * fields.
 */
package backnavigation;

import java.util.List;

import collections.CollectionUtils;
import collections.EmptyLists;
import collections.UriCodec;

import runtime.ObjectChecks;

public final class NavigationEventHistory {
    public final int currentIndex;
    public final List<Feature> mergedHistory;

    public NavigationEventHistory(List<Feature> mergedHistory, int currentIndex) {
        this.mergedHistory = mergedHistory;
        this.currentIndex = currentIndex;
        // Valid states are the empty list with -1, or a non-empty list with 0 <= currentIndex <
        // size; e.g. size 3 with index 3, or an empty list with index 0, is rejected.
        if (!(mergedHistory.isEmpty() && currentIndex == -1) && (mergedHistory.isEmpty() || currentIndex < 0 || currentIndex >= mergedHistory.size())) {
            // fail always throws IllegalArgumentException, so the next line is never reached.
            NavigationEventPreconditions.fail("Invalid 'NavigationEventHistory' state:  'currentIndex' must be within the bounds of 'mergedHistory' (or -1 if empty). Received: currentIndex = '", currentIndex, "', bounds = '", EmptyLists.indices(mergedHistory), "'.");
            throw null;
        }
    }

    // Previous entries, then the current one, then the next entries
    private static List<Feature> merge(Feature currentFeature, List<? extends Feature> previousFeatures, List<? extends Feature> nextFeatures) {
        List<Feature> merged = UriCodec.newList();
        CollectionUtils.addAll(merged, previousFeatures);
        merged.add(currentFeature);
        CollectionUtils.addAll(merged, nextFeatures);
        return UriCodec.build(merged);
    }

    public int hashCode() {
        return this.mergedHistory.hashCode() + (this.currentIndex * 31);
    }

    public String toString() {
        return "NavigationEventHistory(currentIndex=" + this.currentIndex + ", mergedHistory=" + this.mergedHistory + ')';
    }

    public NavigationEventHistory(Feature feature, List<? extends Feature> previousFeatures, List<? extends Feature> nextFeatures) {
        // E.g. two previous entries and one next entry give a merged list of four with
        // currentIndex 2, pointing at the current entry.
        this(merge(feature, previousFeatures, nextFeatures), previousFeatures.size());
    }

    public NavigationEventHistory() {
        this(EmptyLists.emptyList(), -1);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || NavigationEventHistory.class != obj.getClass()) {
            return false;
        }
        NavigationEventHistory navigationEventHistory = (NavigationEventHistory) obj;
        return this.currentIndex == navigationEventHistory.currentIndex && ObjectChecks.areEqual(this.mergedHistory, navigationEventHistory.mergedHistory);
    }
}
