/*
 * A Dagger factory that creates a new PreferenceSettingsStore on each get call from one
 * PreferenceMerger and one Logger2.
 */
package app.backup;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.licensing.logging.Logger2;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class MergerFactory implements Factory<PreferenceSettingsStore> {
    public final Provider<PreferenceMerger> mergerProvider;
    /**
     * Despite its name, this field supplies the Logger2 that becomes the store's second argument.
     */
    public final Provider<Logger2> settingsProvider;

    public MergerFactory(Provider<PreferenceMerger> mergerProvider, Provider<Logger2> settingsProvider) {
        this.mergerProvider = mergerProvider;
        this.settingsProvider = settingsProvider;
    }

    public static MergerFactory create(Provider<PreferenceMerger> mergerProvider, Provider<Logger2> settingsProvider) {
        return new MergerFactory(mergerProvider, settingsProvider);
    }

    public static PreferenceSettingsStore newInstance(PreferenceMerger preferenceMerger, Logger2 logger2) {
        return new PreferenceSettingsStore(preferenceMerger, logger2);
    }

    @Override
    public PreferenceSettingsStore get() {
        // Both providers are resolved on every call, so any scoping comes from them and not from
        // this factory.
        return newInstance(this.mergerProvider.get(), this.settingsProvider.get());
    }
}
