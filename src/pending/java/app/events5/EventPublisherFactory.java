/*
 * Dagger factory for EventPublisher. get resolves an AnalyticsManager from the provider on every
 * call and builds a new publisher, so no instance is reused.
 */
package app.events5;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import report.AnalyticsManager;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class EventPublisherFactory implements Factory<EventPublisher> {
    public final Provider<AnalyticsManager> provider;

    public EventPublisherFactory(Provider<AnalyticsManager> analyticsManagerProvider) {
        this.provider = analyticsManagerProvider;
    }

    @Override // javax.inject.Provider
    public EventPublisher get() {
        // The provider is asked again on each get, so a change in what it returns reaches later
        // publishers.
        return newInstance(this.provider.get());
    }

    /**
     * create and newInstance are static entry points that build the factory and the publisher
     * directly, without a factory instance.
     */
    public static EventPublisherFactory create(Provider<AnalyticsManager> analyticsManagerProvider) {
        return new EventPublisherFactory(analyticsManagerProvider);
    }

    public static EventPublisher newInstance(AnalyticsManager analyticsManager) {
        return new EventPublisher(analyticsManager);
    }
}
