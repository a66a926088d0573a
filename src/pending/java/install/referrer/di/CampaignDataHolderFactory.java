/*
 * Builds CampaignDataHolder objects for dependency injection from a single settings repository
 * provider; each get() reads that provider and creates a new holder.
 */
package install.referrer.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import com.quanorix.framework.settings.SettingsServiceModule;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class CampaignDataHolderFactory implements Factory<CampaignDataHolder> {
    public final Provider<SettingsServiceModule> settingsRepositoryProvider;

    public CampaignDataHolderFactory(Provider<SettingsServiceModule> provider) {
        this.settingsRepositoryProvider = provider;
    }

    /**
     * create only stores the provider, and nothing is read from it until get().
     */
    public static CampaignDataHolderFactory create(Provider<SettingsServiceModule> provider) {
        return new CampaignDataHolderFactory(provider);
    }

    public static CampaignDataHolder newInstance(SettingsServiceModule settingsRepository) {
        return new CampaignDataHolder(settingsRepository);
    }

    @Override
    public CampaignDataHolder get() {
        // Each holder gets a new property delegate, but the value itself is kept in the repository
        // under CAMPAIGN_DATA, not in the holder.
        return newInstance(this.settingsRepositoryProvider.get());
    }
}
