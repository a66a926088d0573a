/*
 * List type of this package plus a range view over it. a_2.a wraps a source list and bounds in
 * b_2, which stores the offset Z and the length h1 and reads every element from the source. Views
 * of views are flattened onto the original source.
 */
package fu0;

import java.util.List;

public interface c_2 extends List, fu0.b_2, kotlin.jvm.internal.markers.KMappedMarker {
    abstract class a_2 {
        public static c_2 a(c_2 source, int fromIndex, int toIndex) {
            return new b_2(source, fromIndex, toIndex);
        }
    }

    // View of a range of the source list
    final class b_2 extends kotlin.collections.AbstractList implements c_2 {
        public final c_2 Y;
        public final int Z;
        public final int g1;
        public int h1;

        public b_2(c_2 source, int fromIndex, int toIndex) {
            super();
            Y = source;
            Z = fromIndex;
            this.g1 = toIndex;
            ku0.d_2.c(fromIndex, toIndex, source.size());
            // Length of the view; for fromIndex 2 and toIndex 5 it is 3.
            h1 = toIndex - fromIndex;
        }

        @Override
        public int c() {
            return h1;
        }

        @Override
        public c_2 subList(int fromIndex, int toIndex) {
            ku0.d_2.c(fromIndex, toIndex, h1);
            int offset = Z;
            // Nested ranges are shifted by this view's offset so the new view points straight at
            // Y: a view starting at 2 given subList(1, 3) covers source range 3 to 5, exclusive.
            return new c_2.b_2(Y, fromIndex + offset, offset + toIndex);
        }

        @Override
        public Object get(int index) {
            ku0.d_2.a(index, h1);
            // Index 1 in a view starting at 2 reads source index 3.
            return Y.get(Z + index);
        }
    }
}
