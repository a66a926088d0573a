/*
 * Dagger factory for ModulesUpdateStore, holding one provider per constructor argument. Each get
 * pulls fresh values from the three providers and builds a new store, since no scope is declared.
 */
package update;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlin.time.Clock;

import java.io.File;

/**
 * The listed qualifiers match those on the store's String and File constructor parameters, letting
 * Dagger pick the right bindings.
 */
@ScopeMetadata
@QualifierMetadata({"com.quanorix.core.annotation.api.qualifier.BuildVersionName", "com.quanorix.next.hilt.qualifier.LogsDirectory"})
@DaggerGenerated
public final class ModulesUpdateStoreFactory implements Factory<ModulesUpdateStore> {
    public final Provider nameProvider;

    public final Provider logsDirProvider;

    // Despite its name, this provider supplies the Clock argument.
    public final Provider settingsProvider;

    public ModulesUpdateStoreFactory(Provider nameProvider, Provider logsDirProvider,
            Provider settingsProvider) {
        this.nameProvider = nameProvider;
        this.logsDirProvider = logsDirProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public ModulesUpdateStore get() {
        // The casts and their order must follow the constructor: name, logs directory, then clock.
        return newInstance((String) nameProvider.get(), (File) logsDirProvider.get(), (Clock) settingsProvider.get());
    }

    public static ModulesUpdateStoreFactory create(Provider<String> nameProvider,
            Provider<File> logsDirProvider, Provider<Clock> settingsProvider) {
        return new ModulesUpdateStoreFactory(nameProvider, logsDirProvider, settingsProvider);
    }

    public static ModulesUpdateStore newInstance(String name, File logsDir, Clock settings) {
        return new ModulesUpdateStore(name, logsDir, settings);
    }
}
