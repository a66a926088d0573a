/*
 * Supplies ConfigHolder instances to Dagger, turning a stored ConfigSource provider into a fresh
 * lazy handle on each get call.
 */
package injection;

import app.config2.ConfigSource;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ConfigHolderFactory implements Factory<ConfigHolder> {
    public final Provider<ConfigSource> provider;

    public ConfigHolderFactory(Provider<ConfigSource> provider) {
        this.provider = provider;
    }

    @Override
    public ConfigHolder get() {
        // DoubleCheck.lazy calls the provider only on the handle's first get and caches that
        // result for later gets.
        return provideInstance(DoubleCheck.lazy(this.provider));
    }

    public static ConfigHolderFactory create(Provider<ConfigSource> provider) {
        return new ConfigHolderFactory(provider);
    }

    /**
     * Builds a holder from a handle that already exists, without using any provider.
     */
    public static ConfigHolder provideInstance(Lazy<ConfigSource> config) {
        return new ConfigHolder(config);
    }
}
