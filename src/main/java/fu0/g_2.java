/*
 * Map type whose putAll_2 and B1 take a map and return a g_2, with a mutable builder a_2 whose
 * build() yields one.
 */
package fu0;

import java.util.Map;

public interface g_2 extends d_2 {
    g_2 B1(Map map);

    a_2 builder();

    g_2 putAll_2(Map map);

    interface a_2 extends Map, kotlin.jvm.internal.markers.KMutableMap {
        g_2 build();
    }

    abstract class b_2 {
        public static g_2 a(g_2 persistentMap, Map map) {
            return persistentMap.putAll_2(map);
        }
    }
}
