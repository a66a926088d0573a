/*
 * Derives Android accessibility collection metadata for semantics nodes from their property maps,
 * which are read through p(). setCollectionInfo describes a container in one of two ways: from an
 * explicit range value under key a(), or, when key G() is present, by counting the children that
 * carry key H(). setCollectionItemInfo gives such a child its row or column index among those
 * siblings. Both paths call isEvenlySpaced to choose between one row with many columns and one
 * column with many rows. FalseSupplier supplies the default selected flag for item info.
 */
package accessibility.collection;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import util2.b_2;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.CollectionsKt;

import o4.e_2;

import semantics.a0_2;
import semantics.c_2;
import semantics.o_2;
import semantics.u_2;

public abstract class CollectionSemantics {
    /**
     * Sums the distances between neighbouring items and reports whether the vertical total is smaller than the horizontal one.
     */
    public static final boolean isEvenlySpaced(List items) {
        // Zero or one item has no neighbour pair, so the result is true without reading any
        // position.
        if (items.size() < 2) return true;

        // Each entry holds one neighbour pair's absolute X difference in the high 32 bits and its
        // Y difference in the low 32 bits, both as raw float bits.
        List itemsSlidingWindow = items.size() <= 1 ? CollectionsKt.emptyList() : new ArrayList();
        // A one-slot array holds the previous item so the loop can step through the list pair by
        // pair.
        Object[] previousNode = {items.get(0)};
        int lastIndex = CollectionsKt.getLastIndex(items);
        if (1 <= lastIndex) {
            int nextIndex = 1;

            int index;
            do {
                index = nextIndex++;
                Object nextNode = items.get(index);
                u_2 previous = (u_2) previousNode[0];
                u_2 next = (u_2) nextNode;
                // k().g() packs a position as two floats in one long, with X in the high half and
                // Y in the low half, so each coordinate is unpacked with a shift or a mask before
                // subtracting.
                float deltaX = Math.abs(Float.intBitsToFloat((int) (previous.k().g() >> 32))
                        - Float.intBitsToFloat((int) (next.k().g() >> 32)));
                float deltaY = Math.abs(Float.intBitsToFloat((int) (previous.k().g() & 0xFFFFFFFFL))
                        - Float.intBitsToFloat((int) (next.k().g() & 0xFFFFFFFFL)));
                itemsSlidingWindow.add(e_2.d(e_2.e((long) Float.floatToRawIntBits(deltaX) << 32
                        | Float.floatToRawIntBits(deltaY) & 0xFFFFFFFFL)));
                previousNode[0] = nextNode;
            } while (index != lastIndex);
        }

        long sum;
        // With exactly one pair, its deltas are the total: items at (0,0) and (10,2) give (10,2),
        // and since 2 < 10 the method returns true.
        if (itemsSlidingWindow.size() == 1) {
            sum = ((e_2) CollectionsKt.first(itemsSlidingWindow)).t();
        } else {
            if (itemsSlidingWindow.isEmpty()) {
                b_2.g("Empty collection can't be reduced.");
            }

            // Longer lists fold each remaining packed delta into the first one with e_2.q.
            Object accumulator = CollectionsKt.first(itemsSlidingWindow);
            int lastIndexed = CollectionsKt.getLastIndex(itemsSlidingWindow);
            if (1 <= lastIndexed) {
                int nextIndex = 1;

                int index;
                do {
                    index = nextIndex++;

                    long delta = ((e_2) itemsSlidingWindow.get(index)).t();
                    accumulator = e_2.d(e_2.q(((e_2) accumulator).t(), delta));

                } while (index != lastIndexed);
            }

            sum = ((e_2) accumulator).t();
        }

        float sumX = Float.intBitsToFloat((int) (sum >> 32));
        float sumY = Float.intBitsToFloat((int) (sum & 0xFFFFFFFFL));

        // True means the items spread further horizontally than vertically; equal totals give
        // false.
        return sumY < sumX;
    }

    public static final boolean isCollectionOrScrollable(u_2 node) {
        // Either key a() or key G() in the node's properties is enough.
        return o_2.a(node.p(), a0_2.a_5.a()) != null || o_2.a(node.p(), a0_2.a_5.G()) != null;
    }

    public static final boolean isUnsetRange(c_2 range) {
        // A negative count in either field marks the range as not set.
        return range.b() < 0 || range.a() < 0;
    }

    public static final void setCollectionInfo(u_2 node, AccessibilityNodeInfoCompat nodeInfo) {
        // An explicit range value takes precedence over counting children.
        c_2 rangeInfo = (c_2) o_2.a(node.p(), a0_2.a_5.a());
        if (rangeInfo != null) {
            nodeInfo.setCollectionInfo(toRangeInfo(rangeInfo));
        } else {
            List selectedChildren = new ArrayList();
            // Children are counted only when key G() is present; otherwise the list stays empty
            // and no collection info is set.
            if (o_2.a(node.p(), a0_2.a_5.G()) != null) {
                List children = node.v();
                int index = 0;
                for (int size = children.size(); index < size; ++index) {
                    Object element = children.get(index);
                    u_2 it = (u_2) element;
                    if (it.p().d(a0_2.a_5.H())) {
                        selectedChildren.add(element);
                    }
                }
            }
            if (!selectedChildren.isEmpty()) {
                boolean isEvenlySpaced = isEvenlySpaced(selectedChildren);
                // Three children laid out side by side yield one row and three columns, while
                // three stacked vertically yield three rows and one column; the info is never
                // hierarchical and uses selection mode 0.
                nodeInfo.setCollectionInfo(AccessibilityNodeInfoCompat.CollectionInfoCompat.obtain(isEvenlySpaced ? 1 : selectedChildren.size(), isEvenlySpaced ? selectedChildren.size() : 1, false, 0));
            }

        }

    }

    public static final void setCollectionItemInfo(u_2 node, AccessibilityNodeInfoCompat nodeInfo) {
        Object itemInfo = o_2.a(node.p(), a0_2.a_5.b());
        f.e_2.a(itemInfo);
        u_2 parentNode = node.t();
        if (parentNode == null) {
            return;
        }
        // Item info is set only for children of a container carrying key G().
        if (o_2.a(parentNode.p(), a0_2.a_5.G()) == null) {
            return;
        }
        c_2 parentRangeInfo = (c_2) o_2.a(parentNode.p(), a0_2.a_5.a());
        boolean hasUnsetRangeInfo;
        // A parent without a range value counts as set, so item info is still derived from the
        // siblings.
        if (parentRangeInfo != null) {
            hasUnsetRangeInfo = isUnsetRange(parentRangeInfo);
        } else {
            hasUnsetRangeInfo = false;
        }

        if (!hasUnsetRangeInfo) {
            // Only children carrying key H() get an index.
            if (node.p().d(a0_2.a_5.H())) {
                List selectedChildren = new ArrayList();
                List selectedDepth = new ArrayList();
                List children = parentNode.v();
                int index = 0;
                for (int size = children.size(); index < size; ++index) {
                    Object element = children.get(index);
                    u_2 it = (u_2) element;
                    if (it.p().d(a0_2.a_5.H())) {
                        selectedChildren.add(element);
                        // Siblings whose s().A0() is below this node's are counted, and that count
                        // becomes the node's index.
                        if (it.s().A0() < node.s().A0()) {
                            selectedDepth.add(element);
                        }
                    }
                }
                if (!selectedChildren.isEmpty()) {
                    boolean isEvenlySpaced = isEvenlySpaced(selectedChildren);
                    // In a horizontal list the count is the column index and the row index is 0,
                    // otherwise the reverse; for example, two lower siblings in a horizontal list
                    // give row 0, column 2. The selected flag is the node's H() value, or FALSE
                    // when it is missing.
                    AccessibilityNodeInfoCompat.CollectionItemInfoCompat info = AccessibilityNodeInfoCompat.CollectionItemInfoCompat.obtain(isEvenlySpaced ? 0 : selectedDepth.size(), 1, isEvenlySpaced ? selectedDepth.size() : 0, 1, false, (Boolean) node.p().j(a0_2.a_5.H(), FalseSupplier.INSTANCE));
                    if (info != null) {
                        AccessibilityNodeInfoCompat.CollectionItemInfoCompat itemInfoCompat = info;
                        nodeInfo.setCollectionItemInfo(itemInfoCompat);
                    }

                }
            }
        }
    }

    public static final AccessibilityNodeInfoCompat.CollectionInfoCompat toRangeInfo(c_2 rangeInfo) {
        // b() becomes the row count and a() the column count, with no hierarchy and selection mode
        // 0.
        return AccessibilityNodeInfoCompat.CollectionInfoCompat.obtain(rangeInfo.b(), rangeInfo.a(), false, 0);
    }

    /**
     * A zero-argument Kotlin function that always returns FALSE, shared through INSTANCE as the
     * default value for absent property lookups.
     */
    public static final class FalseSupplier extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
        public static final FalseSupplier INSTANCE = new FalseSupplier();

        public FalseSupplier() {
            super(0);
        }

        @Override
        public final Boolean invoke() {
            return Boolean.FALSE;
        }
    }
}
