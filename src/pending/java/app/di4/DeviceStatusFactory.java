/*
 * Dagger factory for TimeSourceContract. get() casts the provider's value to TimeSource and passes
 * it through AppProvidesModule.asTimeSource inside the static provideDeviceStatus, which direct
 * callers can also use.
 */
package app.di4;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.di10.TimeSourceContract;
import app.time.TimeSource;

/**
 * Supplies TimeSourceContract from the TimeSource through AppProvidesModule.asTimeSource. Nothing
 * is cached, so every get() reads the provider again.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class DeviceStatusFactory implements Factory<TimeSourceContract> {
    public final AppProvidesModule module;

    public final Provider provider;

    public DeviceStatusFactory(AppProvidesModule module, Provider provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public TimeSourceContract get() {
        // The provider must be bound to a TimeSource, or this cast throws ClassCastException.
        return provideDeviceStatus(module, (TimeSource) provider.get());
    }

    public static DeviceStatusFactory create(AppProvidesModule module, Provider provider) {
        return new DeviceStatusFactory(module, provider);
    }

    public static TimeSourceContract provideDeviceStatus(AppProvidesModule instance,
                                                         TimeSource status) {
        // checkNotNullFromProvides throws NullPointerException if asTimeSource returns null, so a
        // null never reaches the injection site.
        return (TimeSourceContract) Preconditions.checkNotNullFromProvides(instance.asTimeSource(status));
    }
}
