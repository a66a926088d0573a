/*
 * A Dagger factory that creates a new ConfigExporter on each get call. It builds it from a
 * SettingsExporter, a BackupEncoder, a Logger2 and a ConfigProvider, resolving each provider once
 * per call.
 */
package app.backup;

import codec.BackupEncoder;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.licensing.logging.Logger2;

import threading.ConfigProvider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class StoreFactory implements Factory<ConfigExporter> {
    public final Provider<Logger2> loggerProvider;
    /**
     * Despite its name, this field supplies the BackupEncoder.
     */
    public final Provider<BackupEncoder> mergerProvider;
    public final Provider<SettingsExporter> settingsProvider;
    /**
     * Despite its name, this field supplies the ConfigProvider, the last constructor argument.
     */
    public final Provider<ConfigProvider> storeProvider;

    /**
     * The parameter order here (exporter, encoder, logger, config) matches create, newInstance and
     * the ConfigExporter constructor.
     */
    public StoreFactory(Provider<SettingsExporter> settingsProvider, Provider<BackupEncoder> mergerProvider, Provider<Logger2> loggerProvider, Provider<ConfigProvider> storeProvider) {
        this.settingsProvider = settingsProvider;
        this.mergerProvider = mergerProvider;
        this.loggerProvider = loggerProvider;
        this.storeProvider = storeProvider;
    }

    public static StoreFactory create(Provider<SettingsExporter> settingsProvider, Provider<BackupEncoder> mergerProvider, Provider<Logger2> loggerProvider, Provider<ConfigProvider> storeProvider) {
        return new StoreFactory(settingsProvider, mergerProvider, loggerProvider, storeProvider);
    }

    public static ConfigExporter newInstance(SettingsExporter settingsExporter, BackupEncoder encoder, Logger2 logger2, ConfigProvider appPreferences) {
        return new ConfigExporter(settingsExporter, encoder, logger2, appPreferences);
    }

    @Override
    public ConfigExporter get() {
        return newInstance(this.settingsProvider.get(), this.mergerProvider.get(), this.loggerProvider.get(), this.storeProvider.get());
    }
}
