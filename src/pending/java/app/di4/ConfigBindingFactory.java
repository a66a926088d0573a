/*
 * Dagger factory that builds AppConfig by resolving a LimitsLoader on each get() and passing it to
 * ConfigModule.provideEventSource. No result is cached here, so every get() runs the module method
 * again.
 */
package app.di4;

import app.common.AppConfig;
import app.sync4.LimitsLoader;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ConfigBindingFactory implements Factory<AppConfig> {
    public final Provider<LimitsLoader> providerProvider;

    public final ConfigModule module;

    public ConfigBindingFactory(ConfigModule module, Provider<LimitsLoader> providerProvider) {
        this.module = module;
        this.providerProvider = providerProvider;
    }

    @Override
    public AppConfig get() {
        return provide(module, providerProvider.get());
    }

    public static ConfigBindingFactory create(ConfigModule module,
                                              Provider<LimitsLoader> providerProvider) {
        return new ConfigBindingFactory(module, providerProvider);
    }

    public static AppConfig provide(ConfigModule instance, LimitsLoader provider) {
        // A null from provideEventSource is turned into a NullPointerException here instead of
        // reaching the caller.
        return Preconditions.checkNotNullFromProvides(instance.provideEventSource(provider));
    }
}
