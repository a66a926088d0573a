/*
 * Dagger factory that builds a new ConfigHolder on each get call from the current values of its
 * two providers. create wraps the providers, and newInstance is the direct constructor path.
 */
package app.config;

import com.quanorix.commoncore.androidapi.DeviceInfo;
import app.profile.ProfileSource;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.Factory;
import dagger.internal.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ConfigHolderFactory implements Factory<ConfigHolder> {

    /**
     * Both fields are raw Provider types, so get casts each value, and a provider of another type
     * fails there with ClassCastException.
     */
    public final Provider configProvider;

    public final Provider providerProvider;

    public ConfigHolderFactory(Provider configProvider, Provider providerProvider) {
        this.configProvider = configProvider;
        this.providerProvider = providerProvider;
    }

    public static ConfigHolderFactory create(Provider<ProfileSource> configProvider, Provider<DeviceInfo> providerProvider) {
        return new ConfigHolderFactory(configProvider, providerProvider);
    }

    @Override
    public ConfigHolder get() {
        return newInstance((ProfileSource) configProvider.get(), (DeviceInfo) providerProvider.get());
    }

    public static ConfigHolder newInstance(ProfileSource profileSource, DeviceInfo deviceInfo) {
        return new ConfigHolder(profileSource, deviceInfo);
    }
}
