/*
 * Supplies a QrSource by resolving an EventPublisher from its provider and handing it to
 * ProvidersModule.adaptQrSource. That method returns the same object typed as QrSource.
 */
package app.di4;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.events5.EventPublisher;
import app.source.QrSource;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ResultAdapterFactory implements Factory<QrSource> {
    public final ProvidersModule module;

    public final Provider provider;

    public ResultAdapterFactory(ProvidersModule module, Provider provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public QrSource get() {
        // The provider's untyped result is cast to EventPublisher, and any other type fails here
        // with ClassCastException.
        return provideQrSource(module, (EventPublisher) provider.get());
    }

    public static ResultAdapterFactory create(ProvidersModule module, Provider provider) {
        return new ResultAdapterFactory(module, provider);
    }

    public static QrSource provideQrSource(ProvidersModule instance,
                                           EventPublisher disposerGroup) {
        // Null from adaptQrSource is rejected with NullPointerException.
        return (QrSource) Preconditions.checkNotNullFromProvides(instance.adaptQrSource(disposerGroup));
    }
}
