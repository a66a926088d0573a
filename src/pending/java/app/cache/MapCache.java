/*
 * Keeps a volatile reference to a map, initially empty, and looks keys up in whichever map it
 * currently holds; the public field updater targets that reference for atomic replacement.
 */
package app.cache;

import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import collections.Maps;

import org.jetbrains.annotations.NotNull;

public final class MapCache {
    public static final AtomicReferenceFieldUpdater UPDATER =
            AtomicReferenceFieldUpdater.newUpdater(MapCache.class, Object.class, "current");

    @NotNull
    private volatile Object current = Maps.emptyMap();

    public final Object get4(Object key) {
        Objects.requireNonNull(key);
        return ((Map) this.current).get(key);
    }
}
