/*
 * Set type shaped like the map type: addAll_2 and k take a collection and return an h_2, and the
 * mutable builder a_2 turns its contents back into an h_2 through build().
 */
package fu0;

import java.util.Collection;
import java.util.Set;

public interface h_2 extends e_2, fu0.b_2 {
    h_2 addAll_2(Collection elements);

    a_2 builder();

    h_2 k(Collection elements);

    interface a_2 extends Set, Collection, kotlin.jvm.internal.markers.KMutableCollection, kotlin.jvm.internal.markers.KMutableSet {
        h_2 build();
    }

    abstract class b_2 {
        public static h_2 a(h_2 set, Collection elements) {
            return set.addAll_2(elements);
        }
    }
}
