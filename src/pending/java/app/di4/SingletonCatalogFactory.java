/*
 * Dagger factory that derives a DeviceInfo.DeviceType from a DeviceInfo via
 * CatalogModule.provideSettings. The Singleton scope is only recorded in ScopeMetadata; this class
 * itself computes a new value on every get().
 */
package app.di4;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import com.quanorix.commoncore.androidapi.DeviceInfo;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class SingletonCatalogFactory implements Factory<DeviceInfo.DeviceType> {
    public final Provider<DeviceInfo> providerProvider;

    public final CatalogModule module;

    public SingletonCatalogFactory(CatalogModule module, Provider<DeviceInfo> providerProvider) {
        this.module = module;
        this.providerProvider = providerProvider;
    }

    @Override
    public DeviceInfo.DeviceType get() {
        return provide(module, providerProvider.get());
    }

    public static SingletonCatalogFactory create(CatalogModule module,
            Provider<DeviceInfo> providerProvider) {
        return new SingletonCatalogFactory(module, providerProvider);
    }

    public static DeviceInfo.DeviceType provide(CatalogModule instance, DeviceInfo provider) {
        // The cast is checked at runtime, so a result that is not a DeviceType raises
        // ClassCastException here; a null result raises NullPointerException first.
        return (DeviceInfo.DeviceType) Preconditions.checkNotNullFromProvides(instance.provideSettings(provider));
    }
}
