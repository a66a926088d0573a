/*
 * Supplies PermissionRuleStore instances for dependency injection from a single settings-store
 * provider.
 */
package permission.status;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import com.quanorix.framework.settings.SettingsServiceModule;

/**
 * Singleton scope is recorded only as metadata; get itself creates a new store each time.
 */
@ScopeMetadata("javax.inject.Singleton")
@DaggerGenerated
@QualifierMetadata
public final class PermissionRuleStoreFactory implements Factory<PermissionRuleStore> {
    public final Provider<SettingsServiceModule> databaseProvider;

    public PermissionRuleStoreFactory(Provider<SettingsServiceModule> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    @Override 
    public PermissionRuleStore get() {
        // The provider is queried on every call and its result is cast before construction.
        return newInstance((SettingsServiceModule) this.databaseProvider.get());
    }

    public static PermissionRuleStoreFactory create(Provider<SettingsServiceModule> databaseProvider) {
        return new PermissionRuleStoreFactory(databaseProvider);
    }

    /**
     * Bypasses the provider and wraps the given store directly.
     */
    public static PermissionRuleStore newInstance(SettingsServiceModule database) {
        return new PermissionRuleStore(database);
    }
}
