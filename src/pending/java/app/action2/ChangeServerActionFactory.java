package app.action2;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import settings.SettingsStore;

/**
 * Builds the action around the SettingsStore from the provider.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ChangeServerActionFactory implements Factory<ChangeRepositoryServerAction> {
    public final Provider provider;

    public ChangeServerActionFactory(Provider provider) {
        this.provider = provider;
    }

    public static ChangeServerActionFactory create(Provider<SettingsStore> provider) {
        return new ChangeServerActionFactory(provider);
    }

    public static ChangeRepositoryServerAction newInstance(SettingsStore settings) {
        return new ChangeRepositoryServerAction(settings);
    }

    /**
     * Resolves the provider on every call and returns a new action each time.
     */
    @Override
    public ChangeRepositoryServerAction get() {
        return newInstance((SettingsStore) provider.get());
    }
}
