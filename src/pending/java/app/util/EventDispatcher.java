package app.util;

import app.cache.MapCache;
import diagnostics.ErrorReporter;

public final class EventDispatcher {
    public final MapCache cache = new MapCache();

    /**
     * obj is ignored; only the cached entry for emptyHolder is reported.
     */
    public final void dispatch(EmptyHolder emptyHolder, Object obj) {
        ErrorReporter.report(this.cache.get(emptyHolder));
    }
}
