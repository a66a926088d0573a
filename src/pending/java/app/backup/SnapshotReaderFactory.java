/*
 * A Dagger factory that creates a new ExportConfigProvider on each get call. It wraps whatever
 * SettingsExporter its provider returns at that moment.
 */
package app.backup;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SnapshotReaderFactory implements Factory<ExportConfigProvider> {
    public final Provider<SettingsExporter> provider;

    public SnapshotReaderFactory(Provider<SettingsExporter> provider) {
        this.provider = provider;
    }

    public static SnapshotReaderFactory create(Provider<SettingsExporter> provider) {
        return new SnapshotReaderFactory(provider);
    }

    /**
     * This is the static form for callers that already hold a SettingsExporter.
     */
    public static ExportConfigProvider newInstance(SettingsExporter settingsExporter) {
        return new ExportConfigProvider(settingsExporter);
    }

    @Override
    public ExportConfigProvider get() {
        return newInstance(this.provider.get());
    }
}
