/*
 * Supplies SessionTracker instances from a factory and wraps them with an ActivityFlowSource in a
 * CacheHolder.
 */
package app.hub;

import app.util.LazyProvider;

import app.feature.StateSource;

import app.cache.CacheHolder;

public abstract class ServiceModule {
    /**
     * Passes the string straight to the factory.
     */
    public static SessionTracker provideService(SessionTracker.Factory factory, String s) {
        return factory.create( s);
    }

    // The tracker is only created once the lazy value is first requested
    public static final CacheHolder provideLazy(SessionTracker.Factory factory, String value, StateSource stateSource) {
        // The flow source is built eagerly from the state source, unlike the tracker.
        ActivityFlowSource source = new ActivityFlowSource(stateSource);
        return new CacheHolder(source, LazyProvider.lazy(() -> ServiceModule.provideService(factory, value)));
    }
}
