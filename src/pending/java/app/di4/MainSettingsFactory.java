/*
 * Dagger factory for the main-settings SettingsRepository. get() casts the provider's value to
 * SettingsManager and converts it through AppProvidesModule.asOwner inside the static
 * provideMainSettings, which create() callers and direct callers share.
 */
package app.di4;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.policy.storage.SettingsManager;
import settings.SettingsRepository;

/**
 * Supplies the SettingsRepository under the main-settings qualifier. AppProvidesModule.asOwner
 * builds it from the SettingsManager.
 */
@QualifierMetadata("com.quanorix.framework.settings.hilt.qualifier.MainSettings")
@DaggerGenerated
@ScopeMetadata
public final class MainSettingsFactory implements Factory<SettingsRepository> {
    public final AppProvidesModule module;

    /**
     * Must be bound to a SettingsManager; otherwise the cast in get() throws ClassCastException.
     */
    public final Provider provider;

    public MainSettingsFactory(AppProvidesModule module, Provider provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public SettingsRepository get() {
        // The SettingsManager is read from the provider on every get(); this factory caches
        // nothing.
        return provideMainSettings(module, (SettingsManager) provider.get());
    }

    public static MainSettingsFactory create(AppProvidesModule module, Provider provider) {
        return new MainSettingsFactory(module, provider);
    }

    public static SettingsRepository provideMainSettings(AppProvidesModule instance,
                                                         SettingsManager settingsManager) {
        // checkNotNullFromProvides turns a null from asOwner into a NullPointerException here,
        // rather than letting it reach injection sites. Whether repeated calls share one
        // repository depends on asOwner alone.
        return (SettingsRepository) Preconditions.checkNotNullFromProvides(instance.asOwner(settingsManager));
    }
}
