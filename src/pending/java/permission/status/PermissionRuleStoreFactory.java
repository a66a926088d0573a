package permission.status;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import settings.SettingsRepository;

/**
 * Injection factory. Each get() wraps the repository the provider returns at that moment in a new
 * store. Singleton scope is applied by the component.
 */
@ScopeMetadata("javax.inject.Singleton")
@DaggerGenerated
@QualifierMetadata
public final class PermissionRuleStoreFactory implements Factory<PermissionRuleStore> {
    public final Provider<SettingsRepository> databaseProvider;

    public PermissionRuleStoreFactory(Provider<SettingsRepository> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    @Override 
    public PermissionRuleStore get() {
        return newInstance((SettingsRepository) this.databaseProvider.get());
    }

    public static PermissionRuleStoreFactory create(Provider<SettingsRepository> databaseProvider) {
        return new PermissionRuleStoreFactory(databaseProvider);
    }

    /**
     * Static path for direct construction by the component.
     */
    public static PermissionRuleStore newInstance(SettingsRepository database) {
        return new PermissionRuleStore(database);
    }
}
