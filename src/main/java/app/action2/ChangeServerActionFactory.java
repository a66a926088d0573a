/*
 * Dagger factory for ChangeRepositoryServerAction: get pulls a SettingsServiceModule from the
 * stored provider on each call and passes it to newInstance, so every call returns a new action.
 */
package app.action2;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import com.quanorix.framework.settings.SettingsServiceModule;

/**
 * Builds the action around the SettingsServiceModule from the provider.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ChangeServerActionFactory implements Factory<ChangeRepositoryServerAction> {
    /**
     * Held untyped; get casts its value to SettingsServiceModule, so a provider of another type
     * fails only when get runs, not at construction.
     */
    public final Provider provider;

    public ChangeServerActionFactory(Provider provider) {
        this.provider = provider;
    }

    public static ChangeServerActionFactory create(Provider<SettingsServiceModule> provider) {
        return new ChangeServerActionFactory(provider);
    }

    public static ChangeRepositoryServerAction newInstance(SettingsServiceModule settings) {
        return new ChangeRepositoryServerAction(settings);
    }

    @Override
    public ChangeRepositoryServerAction get() {
        return newInstance((SettingsServiceModule) provider.get());
    }
}
