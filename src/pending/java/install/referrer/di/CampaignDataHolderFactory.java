package install.referrer.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import settings.SettingsRepository;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class CampaignDataHolderFactory implements Factory<CampaignDataHolder> {
    public final Provider<SettingsRepository> settingsRepositoryProvider;

    public CampaignDataHolderFactory(Provider<SettingsRepository> provider) {
        this.settingsRepositoryProvider = provider;
    }

    public static CampaignDataHolderFactory create(Provider<SettingsRepository> provider) {
        return new CampaignDataHolderFactory(provider);
    }

    public static CampaignDataHolder newInstance(SettingsRepository settingsRepository) {
        return new CampaignDataHolder(settingsRepository);
    }

    @Override
    public CampaignDataHolder get() {
        return newInstance(this.settingsRepositoryProvider.get());
    }
}
