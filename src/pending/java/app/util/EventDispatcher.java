package app.util;

import app.cache.MapCache;

public final class EventDispatcher {
    public final MapCache cache = new MapCache();

    /**
     * obj is ignored; the cached entry for emptyHolder must be present.
     */
    public final void dispatch(EmptyHolder emptyHolder, Object obj) {
        this.cache.get(emptyHolder).getClass();
    }
}
