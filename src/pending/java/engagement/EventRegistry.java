/*
 * Holds the cache provider from which EventDispatcher resolves handlers, and lets it be cleared.
 */
package engagement;

import app.dispatch2.CompositeHandler;
import app.health.lib.CacheProvider;

public class EventRegistry implements CompositeHandler {
    /**
     * Static, so the most recently constructed registry replaces the provider seen through every
     * instance.
     */
    public static CacheProvider config;

    public EventRegistry(CacheProvider config) {
        this.config = config;
    }

    @Override
    public void dispose() {

    }

    public CacheProvider getConfig() {
        return config;
    }

    public void flush() {
        config.clear();
    }
}
