/*
 * Read-only collection of LocaleItem backed by a list given at construction. Every mutating
 * Collection method throws UnsupportedOperationException, and queries delegate to the backing
 * list. Equality, hashing and toString follow that list. The companion exposes a shared EMPTY
 * instance and the current list from LocaleProviderHolder.
 */
package locale.list;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.function.Predicate;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.markers.KMappedMarker;

import kotlin.jvm.internal.CollectionToArray;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LocaleListWrapper
implements Collection,
KMappedMarker {
    public final List<LocaleItem> list;
    /**
     * Captured once in the constructor. If the caller later changes the backing list, size() no
     * longer matches iteration, so the list must stay unchanged after wrapping.
     */
    public final int size;
    public static final Companion Companion;
    public static final LocaleListWrapper EMPTY;

    @Override
    public void clear() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public boolean add(Object element) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public boolean remove(Object element) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public boolean retainAll(Collection elements) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public boolean addAll(Collection elements) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public boolean removeAll(Collection elements) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public boolean removeIf(Predicate filter) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public int getSize() {
        return this.size;
    }

    @Override
    public final int size() {
        return this.getSize();
    }

    @Override
    public boolean containsAll(Collection elements) {
        return this.list.containsAll(elements);
    }

    @Override
    public Iterator iterator() {
        return this.list.iterator();
    }

    @Override
    public Object[] toArray() {
        return CollectionToArray.toArray(this);
    }

    @Override
    public Object[] toArray(Object[] array) {
        return CollectionToArray.toArray(this, array);
    }

    @Override
    public final boolean contains(Object element) {
        // Anything other than a LocaleItem, including null, returns false without touching the
        // list.
        if (element instanceof LocaleItem) {
            return this.containsLocale((LocaleItem)element);
        }
        return false;
    }

    public final List<LocaleItem> getList() {
        return this.list;
    }

    /**
     * Matches through LocaleItem.equals, so any item with the same language tag counts as
     * contained.
     */
    public boolean containsLocale(LocaleItem item) {
        return this.list.contains(item);
    }

    @Override
    public boolean isEmpty() {
        return this.list.isEmpty();
    }

    /**
     * Delegates to List.get, whose contract throws IndexOutOfBoundsException for an index outside
     * 0 to size minus one.
     */
    public final LocaleItem getLocaleAt(int index) {
        return this.list.get(index);
    }

    public LocaleListWrapper(List<LocaleItem> list) {
        this.list = list;
        this.size = list.size();
    }

    @Override
    public String toString() {
        return "LocaleList(localeList=" + this.list + ")";
    }

    @Override
    public int hashCode() {
        return this.list.hashCode();
    }

    /**
     * Two wrappers are equal when their backing lists hold items with the same language tags in
     * the same order.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LocaleListWrapper)) {
            return false;
        }
        LocaleListWrapper localeListWrapper = (LocaleListWrapper)other;
        if (!Intrinsics.areEqual(this.list, localeListWrapper.list)) {
            return false;
        }
        return true;
    }

    static {
        Companion = new Companion(null);
        // A shared empty instance built on Kotlin's empty list, returned by Companion.getEmpty.
        EMPTY = new LocaleListWrapper(CollectionsKt.emptyList());
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Asks the shared provider on each call, so the result reflects the current default and
         * that provider's cache.
         */
        public final LocaleListWrapper getCurrent() {
            return LocaleProviderHolder.getProvider().getLocaleList();
        }

        public final LocaleListWrapper getEmpty() {
            return EMPTY;
        }

        public Companion() {
        }
    }
}
