/*
 * Keeps at most a fixed number of items in insertion order and drops the oldest when adding would
 * exceed the capacity.
 */
package com.quanorix.debugmonitor;

import java.util.LinkedList;

public class BoundedCapacityCache<T> {
    public final LinkedList<T> m_cachedObjects;
    public final int m_capacity;

    public BoundedCapacityCache(int cacheCapacity) {
        m_capacity = cacheCapacity;
        m_cachedObjects = new LinkedList<T>();
    }

    public void add(T object) {
        // With capacity 3 holding a, b and c, adding d removes a and leaves b, c and d.
        if (m_cachedObjects.size() >= m_capacity) {
            m_cachedObjects.removeFirst();
        }
        m_cachedObjects.add(object);
    }

    public void clear() {
        m_cachedObjects.clear();
    }

    public T get(int index) {
        return m_cachedObjects.get(index);
    }

    public int size() {
        return m_cachedObjects.size();
    }
}
