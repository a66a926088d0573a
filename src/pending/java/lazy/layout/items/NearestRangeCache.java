/*
 * Caches the keys of the items inside a clamped index window, so key-to-index and index-to-key
 * lookups avoid the item provider. The constructor walks each interval overlapping the window
 * through fillRange, filling a key-to-index map and a key array indexed from startIndex.
 */
package lazy.layout.items;

import base.Unit;
import checks.Assertions;
import kotlin.jvm.functions.Function1;
import maps.KeyIndexMap;
import maps.KeyIndexMaps;
import maps.MutableKeyIndexMap;
import kotlin.ranges.IntRange;

public final class NearestRangeCache implements ItemIndexLookup {

    public final Object[] contentArray;

    public final int startIndex;

    public final KeyIndexMap indexMap;

    public NearestRangeCache(final IntRange nearestRange, final LazyItemsProvider itemsProvider) {
        ItemIntervals itemProvider = itemsProvider.getItems();
        int first = nearestRange.getFirst();
        boolean greaterEq = first >= 0;
        if (!greaterEq) {
            Assertions.fail("negative nearestRange.first");
        }

        // Clamped to the last item: a range of 10..20 over 15 items gives 10..14, and a start past
        // the end leaves the cache empty.
        int last = Math.min(nearestRange.getLast(), itemProvider.getSize() - 1);
        if (last < first) {
            this.indexMap = KeyIndexMaps.empty();
            this.contentArray = new Object[0];
            this.startIndex = 0;
        } else {
            MutableKeyIndexMap map = new MutableKeyIndexMap(last - first + 1);
            this.contentArray = new Object[last - first + 1];
            this.startIndex = first;
            itemProvider.forEachInRange(first, last, (it) -> fillRange(first, last, map, this, (ItemIntervals.Span) it));
            this.indexMap = map;
        }

    }

    @Override
    public int getIndex(final Object key) {
        KeyIndexMap map = this.indexMap;
        int indexOfIndex = map.indexOf(key);
        return indexOfIndex >= 0 ? map.indices[indexOfIndex] : -1;
    }

    @Override
    public Object getKey(final int index) {
        int localIndex = index - this.startIndex;
        Object[] keys = this.contentArray;
        // Indices outside the cached window return null rather than throwing.
        return localIndex >= 0 && localIndex < keys.length ? keys[localIndex] : null;
    }

    public static Unit fillRange(int nearestRangeFirst, int nearestRangeLast, MutableKeyIndexMap map, NearestRangeCache cache, ItemIntervals.Span span) {
        LazyItemsProvider.Item item = (LazyItemsProvider.Item) span.component1();
        Function1 key = item.getKey();
        // Intersects the span with the window: a span starting at 8 with 5 items (8..12) and a
        // window of 10..14 gives 10..12.
        int first = Math.max(nearestRangeFirst, span.getStartIndex());
        int last = Math.min(nearestRangeLast, span.getStartIndex() + span.getSize() - 1);
        if (first <= last) {
            int i = first;

            while (true) {
                // The item's key function takes the index within its span; a missing function or a
                // null key falls back to a default key for the global index.
                Object keyValue = key != null ? key.invoke(i - span.getStartIndex()) : null;
                if (keyValue == null) {
                    keyValue = DefaultKeys.getDefaultKey(i);
                }

                map.put(keyValue, i);
                cache.contentArray[i - cache.startIndex] = keyValue;
                if (i == last) {
                    break;
                }

                ++i;
            }
        }

        return Unit.INSTANCE;
    }

}
