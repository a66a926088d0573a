package app.auth;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import settings.SettingsRepository;

/**
 * Unscoped: each get() builds a new IdentityStore. The stored ID lives in the SettingsRepository,
 * not in the IdentityStore itself.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class IdentityStoreFactory implements Factory<IdentityStore> {
    public final Provider<SettingsRepository> preferencesProvider;

    public IdentityStoreFactory(Provider<SettingsRepository> preferencesProvider) {
        this.preferencesProvider = preferencesProvider;
    }

    public static IdentityStoreFactory create(Provider<SettingsRepository> preferencesProvider) {
        return new IdentityStoreFactory(preferencesProvider);
    }

    public static IdentityStore newInstance(SettingsRepository settingsRepository) {
        return new IdentityStore(settingsRepository);
    }

    @Override
    public IdentityStore get() {
        return newInstance((SettingsRepository) this.preferencesProvider.get());
    }
}
