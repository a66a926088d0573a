/*
 * Immutable holder that bundles seven collaborators so they can be injected as a single object.
 */
package app.wiring;

import static java.util.Objects.requireNonNull;

import app.http.HttpClient;

import security.digest.DigestInput;
import app.storage3.ByteHolder;
import app.storage3.CacheStore;
import app.storage3.StoreHolder;
import kit.adapters.KitAdapter;
import threading.ConfigProvider;

public final class Dependencies {

    public final HttpClient client;
    public final DigestInput resolver;
    public final ByteHolder scheduler;
    public final CacheStore cache;
    public final StoreHolder settings;
    public final KitAdapter logger;
    public final ConfigProvider analytics;

    public Dependencies(HttpClient client, DigestInput resolver, ByteHolder scheduler, CacheStore cache, StoreHolder settings, KitAdapter logger, ConfigProvider analytics) {
        // Each argument goes through requireNonNull, so a missing dependency fails here with a
        // NullPointerException instead of later at first use.
        this.client = requireNonNull(client);
        this.resolver = requireNonNull(resolver);
        this.scheduler = requireNonNull(scheduler);
        this.cache = requireNonNull(cache);
        this.settings = requireNonNull(settings);
        this.logger = requireNonNull(logger);
        this.analytics = requireNonNull(analytics);
    }
}
