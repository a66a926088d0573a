/*
 * Dagger Factory that builds a ConfigHolder from an AppConfig provider.
 */
package app.factories2;

import app.common.AppConfig;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ConfigHolderFactory implements Factory<ConfigHolder> {
    public final Provider<AppConfig> configProvider;

    public ConfigHolderFactory(Provider<AppConfig> configProvider) {
        this.configProvider = configProvider;
    }

    @Override
    public ConfigHolder get() {
        // Asks the provider for a config on every call and wraps it in a new holder, so no two
        // calls return the same ConfigHolder.
        return newInstance(configProvider.get());
    }

    public static ConfigHolderFactory create(Provider<AppConfig> configProvider) {
        return new ConfigHolderFactory(configProvider);
    }

    /**
     * A null config throws NullPointerException in the constructor.
     */
    public static ConfigHolder newInstance(AppConfig config) {
        return new ConfigHolder(config);
    }
}
