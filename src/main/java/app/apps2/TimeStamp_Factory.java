/*
 * Dagger factory that builds TimeStamp objects from a TimeSource provider. get() pulls a
 * TimeSource from the provider and passes it to newInstance. create() only stores the provider and
 * builds nothing.
 */
package app.apps2;

import app.time.TimeSource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class TimeStamp_Factory implements Factory<TimeStamp> {
    public final Provider<TimeSource> valueProvider;

    public TimeStamp_Factory(Provider<TimeSource> valueProvider) {
        this.valueProvider = valueProvider;
    }

    // Each call constructs a new TimeStamp that reads the clock again, because this class caches
    // nothing.
    @Override
    public TimeStamp get() {
        return newInstance(valueProvider.get());
    }

    public static TimeStamp_Factory create(Provider<TimeSource> valueProvider) {
        return new TimeStamp_Factory(valueProvider);
    }

    public static TimeStamp newInstance(TimeSource value) {
        return new TimeStamp(value);
    }
}
