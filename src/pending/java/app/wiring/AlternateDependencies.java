/*
 * Bundles seven collaborators into one holder whose public final fields are set once in the
 * constructor and never reassigned. AlternateDependenciesFactory builds it either from providers
 * or, through newInstance, from ready values.
 */
package app.wiring;

import static java.util.Objects.requireNonNull;

import app.http.HttpClient;

import security.digest.DigestInput;
import app.storage3.ByteHolder;
import app.storage3.CacheStore;
import app.storage3.StoreWrapper;
import kit.adapters.KitAlternateAdapter;
import threading.ConfigProvider;

public final class AlternateDependencies {

    /**
     * Because requireNonNull runs before each assignment, every field is non-null in any instance
     * that finishes construction.
     */
    public final HttpClient client;
    public final DigestInput resolver;
    public final ByteHolder scheduler;
    public final CacheStore cache;
    public final StoreWrapper settings;
    public final KitAlternateAdapter logger;
    public final ConfigProvider analytics;

    /**
     * Same contract as Dependencies, but settings is a StoreWrapper and logger is a
     * KitAlternateAdapter. Any null argument throws NullPointerException during construction.
     */
    public AlternateDependencies(HttpClient client, DigestInput resolver, ByteHolder scheduler, CacheStore cache, StoreWrapper settings, KitAlternateAdapter logger, ConfigProvider analytics) {
        // The checks run in parameter order, so if two arguments are null, the exception comes
        // from the first one and no instance is returned.
        this.client = requireNonNull(client);
        this.resolver = requireNonNull(resolver);
        this.scheduler = requireNonNull(scheduler);
        this.cache = requireNonNull(cache);
        this.settings = requireNonNull(settings);
        this.logger = requireNonNull(logger);
        this.analytics = requireNonNull(analytics);
    }
}
