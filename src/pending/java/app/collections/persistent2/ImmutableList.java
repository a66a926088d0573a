/*
 * List type that hands out range views through subList_2. A SubList keeps a reference to the
 * source and shifts each index by its start offset. Nested sublists point back to the original
 * source rather than wrapping the outer view, so every lookup stays one hop deep.
 */
package app.collections.persistent2;

import java.util.List;

import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.collections.AbstractList;

/** @noinspection ALL*/
public interface ImmutableList<E> extends List<E>, ImmutableCollection<E>, KMappedMarker {

    default ImmutableList<E> subList_2(int fromIndex, int toIndex) {
        return new SubList<>(this, fromIndex, toIndex);
    }

    final class SubList<E> extends AbstractList<E> implements ImmutableList<E> {
        public final ImmutableList<E> source;
        public final int fromIndex;
        public final int toIndex;
        public int size;

        public SubList(ImmutableList<E> source, int fromIndex, int toIndex) {
            super();
            this.source = source;
            this.fromIndex = fromIndex;
            this.toIndex = toIndex;
            z3.d_2.c(fromIndex, toIndex, source.size());
            // Size is fixed at construction: fromIndex 2 and toIndex 5 give size 3, covering
            // source positions 2, 3 and 4.
            this.size = toIndex - fromIndex;
        }

        @Override
        public int getSize() {
            return this.size;
        }

        @Override
        public E get(int index) {
            z3.d_2.a(index, this.size);
            // Shifts the view index into the source, so with fromIndex 2, index 0 reads source
            // element 2.
            return this.source.get(this.fromIndex + index);
        }

        // Override the default implementation
        @Override
        public ImmutableList<E> subList_2(int fromIndex, int toIndex) {
            z3.d_2.c(fromIndex, toIndex, this.size);
            // Both bounds are offset by this view's start, so the new view refers to the original
            // source; a view starting at 2 asked for 1 to 3 covers source range 3 to 5, end
            // exclusive.
            return new SubList<>(this.source, this.fromIndex + fromIndex, this.fromIndex + toIndex);
        }

        @Override
        public List<E> subList(int fromIndex, int toIndex) {
            // Standard subList delegates here, so it also returns an ImmutableList view.
            return subList_2(fromIndex, toIndex);
        }
    }
}
