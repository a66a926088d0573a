/*
 * Dagger factory for ThrottleTracker. Each get returns a new tracker with its own empty lastSeen
 * map, so labels recorded in one instance are not seen by another.
 */
package app.filter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.time.TimeSource;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ThrottleTrackerFactory implements Factory<ThrottleTracker> {
    public final Provider<TimeSource> provider;

    public ThrottleTrackerFactory(Provider<TimeSource> provider) {
        this.provider = provider;
    }

    @Override
    public ThrottleTracker get() {
        return newInstance(this.provider.get());
    }

    public static ThrottleTrackerFactory create(Provider<TimeSource> provider) {
        return new ThrottleTrackerFactory(provider);
    }

    public static ThrottleTracker newInstance(TimeSource clock) {
        return new ThrottleTracker(clock);
    }
}
