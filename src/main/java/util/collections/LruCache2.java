/*
 * Wraps a LinkedHashMap kept in access order, so reading or writing a key moves it to the end of
 * iteration and the least recently used entry comes first. Keys, and values passed to put, are
 * null-checked with getClass before the map is touched.
 */
package util.collections;

import java.util.LinkedHashMap;
import java.util.Set;

public final class LruCache2 {
    public final LinkedHashMap map;

    public LruCache2(int i, float f) {
        // The true flag selects access order over insertion order.
        this.map = new LinkedHashMap(i, f, true);
    }

    public final Object get(Object obj) {
        obj.getClass();
        return this.map.get(obj);
    }

    public final Set entries() {
        return this.map.entrySet();
    }

    public final boolean isEmpty() {
        return this.map.isEmpty();
    }

    public final Object put(Object obj, Object obj2) {
        obj.getClass();
        obj2.getClass();
        return this.map.put(obj, obj2);
    }

    public final Object remove(Object obj) {
        obj.getClass();
        return this.map.remove(obj);
    }
}
