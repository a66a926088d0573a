/*
 * Dagger-generated factory that pairs a repository taken from the provider with a key supplied by
 * the caller to build a SettingFlow. Each get call asks the provider for the repository again and
 * returns a new SettingFlow. Flows built for the same key therefore do not share one stream.
 */
package settings;

import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@DaggerGenerated
@QualifierMetadata
public final class SettingFlowProvider<T> {
    public final Provider<SettingsRepository> provider;

    public SettingFlowProvider(Provider<SettingsRepository> provider) {
        this.provider = provider;
    }

    public static <T> SettingFlowProvider<T> create(Provider<SettingsRepository> provider) {
        return new SettingFlowProvider<>(provider);
    }

    public static SettingFlow newInstance(SettingsRepository repository, SettingKey key) {
        return new SettingFlow(repository, key);
    }

    public SettingFlow get(SettingKey key) {
        return newInstance(this.provider.get(), key);
    }
}
