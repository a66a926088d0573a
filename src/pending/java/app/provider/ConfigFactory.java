/*
 * Dagger factory for Config that forwards to AppModule.provideConfig, a Koin lookup. Both get()
 * and the static provideConfig pass through the null check, so a null from the module raises a
 * NullPointerException rather than being injected.
 */
package app.provider;

import config.Config;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class ConfigFactory implements dagger.internal.Factory<Config> {
    public final AppModule module;

    public ConfigFactory(AppModule module) {
        this.module = module;
    }

    public static ConfigFactory create(AppModule module) {
        return new ConfigFactory(module);
    }

    public static Config provideConfig(AppModule module) {
        return (Config) dagger.internal.Preconditions.checkNotNullFromProvides(module.provideConfig());
    }

    @Override
    public Config get() {
        return provideConfig(this.module);
    }
}
