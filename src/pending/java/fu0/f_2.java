/*
 * List type whose addAll_2 and k return an f_2, with the mutable builder a_2; the b_2 helpers
 * forward to addAll_2 or make a c_2.b_2 range view over the list.
 */
package fu0;

import java.util.Collection;
import java.util.List;

public interface f_2 extends fu0.c_2, fu0.b_2 {
    f_2 addAll_2(Collection elements);

    f_2.a_2 builder();

    f_2 k(Collection elements);

    interface a_2 extends List, Collection, kotlin.jvm.internal.markers.KMutableCollection, kotlin.jvm.internal.markers.KMutableList {
        f_2 build();
    }

    abstract class b_2 {
        public static f_2 a(f_2 list, Collection elements) {
            return list.addAll_2(elements);
        }

        public static fu0.c_2 b(f_2 list, int fromIndex, int toIndex) {
            return fu0.c_2.a_2.a(list, fromIndex, toIndex);
        }
    }
}
