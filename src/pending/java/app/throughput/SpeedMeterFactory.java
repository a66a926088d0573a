/*
 * Dagger factory that builds a new SpeedMeter on every get(), using the TimeSource from its
 * provider. Each meter's start time is read from that clock at construction, so it marks when
 * get() was called.
 */
package app.throughput;

import app.time.TimeSource;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SpeedMeterFactory implements Factory<SpeedMeter>
{
    public final Provider provider;

    public SpeedMeterFactory(Provider provider)
    {
        this.provider = provider;
    }

    public static SpeedMeterFactory create(Provider<TimeSource> provider)
    {
        return new SpeedMeterFactory(provider);
    }

    /**
     * Static path for callers that already have a clock; the start time is still read here.
     */
    public static SpeedMeter newInstance(TimeSource clock)
    {
        return new SpeedMeter(clock);
    }

    @Override
    public SpeedMeter get()
    {
        return newInstance((TimeSource) provider.get());
    }
}
