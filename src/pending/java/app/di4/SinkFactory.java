/*
 * Dagger factory that casts the provider's value to ForegroundInfoHolder and passes it through the
 * static provideSink to NotificationFactory.adapt, which returns the object it is given.
 */
package app.di4;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.notify.ForegroundInfoHolder;
import app.notify.ForegroundInfoProvider;

/**
 * Exposes the ForegroundInfoHolder from the provider as a ForegroundInfoProvider.
 * NotificationFactory.adapt null-checks it and returns the same object.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SinkFactory implements Factory<ForegroundInfoProvider> {
    public final NotificationFactory module;

    /**
     * Read on every get(), so the holder returned tracks whatever the provider yields at that
     * moment.
     */
    public final Provider provider;

    public SinkFactory(NotificationFactory module, Provider provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public ForegroundInfoProvider get() {
        // The provider must be bound to a ForegroundInfoHolder, or this cast throws
        // ClassCastException. A null value throws NullPointerException inside adapt.
        return provideSink(module, (ForegroundInfoHolder) provider.get());
    }

    public static SinkFactory create(NotificationFactory module, Provider provider) {
        return new SinkFactory(module, provider);
    }

    public static ForegroundInfoProvider provideSink(NotificationFactory instance,
                                                     ForegroundInfoHolder callback) {
        // adapt returns its argument only after null-checking it, so checkNotNullFromProvides does
        // not fire here, and the caller gets the holder object itself.
        return (ForegroundInfoProvider) Preconditions.checkNotNullFromProvides(instance.adapt(callback));
    }
}
