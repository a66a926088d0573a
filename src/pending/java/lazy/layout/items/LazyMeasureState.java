/*
 * Holds the mutable state a lazy layout reads while measuring: layout info, an optional content
 * lambda, an item provider and index fields set from outside. collectPinnedItems runs the content
 * lambda against a PinnedItemCollector, which asks the current item provider to build content for
 * each index it is handed. measure forwards to the same provider. Both pass the one shared
 * measureScope. Until setItemProvider is called, collecting yields an empty list and measure
 * returns EmptyMeasureHandle.
 */
package lazy.layout.items;

import java.util.ArrayList;
import java.util.List;

import collections.EmptyLists;
import kotlin.jvm.functions.Function1;

/**
 * Per-layout measure state. firstIndex and targetIndex use -1 to mean "not set", and
 * measuredItemCount records the size of the last pinned-item collection.
 */
public final class LazyMeasureState {

    /**
     * Created once per state and passed to every createContent and measure call on the provider,
     * so all items see the same scope.
     */
    public final MeasureScope measureScope = new MeasureScope();

    public LayoutInfo layoutInfo;

    public Function1 contentLambda;

    public int firstIndex = -1;

    public ItemProvider itemProvider;

    public int targetIndex = -1;

    public int measuredItemCount;

    /**
     * Leaves layoutInfo and contentLambda null, so collectPinnedItems returns an empty list until
     * a lambda is supplied through the other constructor.
     */
    public LazyMeasureState() {
    }

    public LazyMeasureState(final LayoutInfo layoutInfo, final Function1 contentLambda) {
        this();
        this.layoutInfo = layoutInfo;
        this.contentLambda = contentLambda;
    }

    /**
     * Without a content lambda this returns an empty list and leaves measuredItemCount unchanged.
     * Otherwise the lambda runs against a collector that starts at firstIndex.
     */
    public final List collectPinnedItems() {
        Function1 contentLambda = this.contentLambda;
        if (contentLambda == null) {
            return EmptyLists.emptyList();
        }
        // The collector reports firstIndex as its start index, so an unset firstIndex reaches the
        // lambda as -1.
        PinnedItemCollector collector = new PinnedItemCollector(this.firstIndex);
        contentLambda.invoke(collector);
        List items = collector.getItems();
        // Counts only items actually added, so collect calls made while no provider is set lower
        // the count.
        this.measuredItemCount = items.size();
        return items;
    }

    public final int getTargetIndex() {
        return this.targetIndex;
    }

    public final int getMeasuredItemCount() {
        return this.measuredItemCount;
    }

    public final ItemProvider getItemProvider() {
        return this.itemProvider;
    }

    public final LayoutInfo getLayoutInfo() {
        return this.layoutInfo;
    }

    public final void setTargetIndex(final int targetIndex) {
        this.targetIndex = targetIndex;
    }

    public final void setItemProvider(final ItemProvider itemProvider) {
        this.itemProvider = itemProvider;
    }

    public final void setFirstIndex(final int firstIndex) {
        this.firstIndex = firstIndex;
    }

    public static MeasureScope getMeasureScope(LazyMeasureState state) {
        return state.measureScope;
    }

    public final MeasureHandle measure(final int index, final long constraints, final boolean includeSpacing, final Function1 onMeasureResult) {
        MeasureHandle provider;
        ItemProvider itemProvider = this.itemProvider;
        // Never returns null. EmptyMeasureHandle stands in when no provider is set or the provider
        // returns null.
        return itemProvider != null && (provider = itemProvider.measure(index, constraints, getMeasureScope(this), includeSpacing, onMeasureResult)) != null ? provider : EmptyMeasureHandle.INSTANCE;
    }

    /**
     * An inner class, so it reads the enclosing state's provider and scope rather than copies of
     * them.
     */
    public final class PinnedItemCollector implements IndexCollector {
        public final int startIndex;
        public final List items;

        public PinnedItemCollector(final int startIndex) {
            this.startIndex = startIndex;
            this.items = new ArrayList<>();
        }

        @Override
        public int getStartIndex() {
            return this.startIndex;
        }

        @Override
        public void collect(int index) {
            // Read on every collect call, so a provider set during collection is used for the
            // indices that follow.
            ItemProvider provider = LazyMeasureState.this.getItemProvider();
            if (provider != null) {
                this.items.add(provider.createContent(index, getMeasureScope(LazyMeasureState.this)));
            }
        }

        public final List getItems() {
            return this.items;
        }
    }

    public interface MeasureHandle {
        void release();

        void cancel();
    }

    public interface ItemInfoSource {
        long getItemOffset(int index);

        int getItemCount();
    }
}
