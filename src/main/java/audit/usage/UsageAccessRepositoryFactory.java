/*
 * Dagger factory for UsageAccessRepository. get asks the settings provider for a
 * SettingsServiceModule and passes it through newInstance to the repository constructor, while
 * create only wraps a provider into a new factory.
 */
package audit.usage;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import com.quanorix.framework.settings.SettingsServiceModule;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class UsageAccessRepositoryFactory implements Factory<UsageAccessRepository> {
    public final Provider<SettingsServiceModule> preferencesProvider;

    public UsageAccessRepositoryFactory(Provider<SettingsServiceModule> preferencesProvider) {
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public UsageAccessRepository get() {
        // Builds a new repository on each call, querying the provider each time.
        return newInstance(preferencesProvider.get());
    }

    public static UsageAccessRepositoryFactory create(Provider<SettingsServiceModule> preferencesProvider) {
        return new UsageAccessRepositoryFactory(preferencesProvider);
    }

    public static UsageAccessRepository newInstance(SettingsServiceModule preferences) {
        return new UsageAccessRepository(preferences);
    }
}
