/*
 * Dagger factory for IdentityStore. create keeps the settings provider. Each get takes one
 * SettingsServiceModule from it and passes it to newInstance, which calls the IdentityStore
 * constructor.
 */
package app.auth;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import com.quanorix.framework.settings.SettingsServiceModule;

/**
 * Unscoped: each get() builds a new IdentityStore. The stored ID lives in the SettingsServiceModule,
 * not in the IdentityStore itself.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class IdentityStoreFactory implements Factory<IdentityStore> {
    public final Provider<SettingsServiceModule> preferencesProvider;

    public IdentityStoreFactory(Provider<SettingsServiceModule> preferencesProvider) {
        this.preferencesProvider = preferencesProvider;
    }

    public static IdentityStoreFactory create(Provider<SettingsServiceModule> preferencesProvider) {
        return new IdentityStoreFactory(preferencesProvider);
    }

    public static IdentityStore newInstance(SettingsServiceModule settingsRepository) {
        return new IdentityStore(settingsRepository);
    }

    @Override
    public IdentityStore get() {
        // Two stores built here see the same saved ID only if their SettingsServiceModule objects
        // read the same stored settings.
        return newInstance((SettingsServiceModule) this.preferencesProvider.get());
    }
}
