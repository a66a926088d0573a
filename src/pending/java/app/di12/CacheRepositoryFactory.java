/*
 * Builds SettingsBackupManager instances for Dagger from eight providers, one per constructor
 * argument, with the Context taken under the application-context qualifier. Dagger calls create()
 * once to wrap the providers. Each later get() asks every provider for a value and hands them to
 * newCacheRepository(), which calls the constructor. Nothing is cached here, so any sharing of
 * instances depends on the providers and their scopes.
 */
package app.di12;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.backup.BackupImporter;
import app.backup.ConfigExporter;
import app.backup.ExportConfigProvider;
import app.backup.PolicySubmitter;

import app.licensing.logging.Logger2;

import settings2.SettingsChangeNotifier;

import threading.ConfigProvider;

@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@ScopeMetadata
public final class CacheRepositoryFactory implements Factory<SettingsBackupManager> {
    /**
     * Field names do not follow the types they hold. The constructor and get() pair them by type,
     * so reordering arguments must keep each provider matched to its type.
     */
    public final Provider<SettingsChangeNotifier> analyticsProvider;
    public final Provider<Context> contextProvider;
    public final Provider<PolicySubmitter> dataProvider;
    public final Provider<ExportConfigProvider> loggerProvider;
    public final Provider<Logger2> reporterProvider;
    public final Provider<BackupImporter> schedulerProvider;
    public final Provider<ConfigProvider> sessionProvider;
    public final Provider<ConfigExporter> settingsProvider;

    /**
     * Parameters come in SettingsBackupManager constructor order, which differs from the field
     * order above. Assignments are by name, so the order of these lines does not matter.
     */
    public CacheRepositoryFactory(Provider<Context> contextProvider, Provider<ConfigExporter> settingsProvider, Provider<ExportConfigProvider> loggerProvider, Provider<BackupImporter> schedulerProvider, Provider<PolicySubmitter> dataProvider, Provider<SettingsChangeNotifier> analyticsProvider, Provider<ConfigProvider> sessionProvider, Provider<Logger2> reporterProvider) {
        this.contextProvider = contextProvider;
        this.dataProvider = dataProvider;
        this.loggerProvider = loggerProvider;
        this.schedulerProvider = schedulerProvider;
        this.settingsProvider = settingsProvider;
        this.analyticsProvider = analyticsProvider;
        this.sessionProvider = sessionProvider;
        this.reporterProvider = reporterProvider;
    }

    @Override
    public SettingsBackupManager get() {
        // Each call queries all eight providers in constructor order, so an unscoped provider
        // yields a new dependency per call.
        return newCacheRepository(this.contextProvider.get(), this.settingsProvider.get(), this.loggerProvider.get(), this.schedulerProvider.get(), this.dataProvider.get(), this.analyticsProvider.get(), this.sessionProvider.get(), this.reporterProvider.get());
    }

    public static CacheRepositoryFactory create(Provider<Context> contextProvider, Provider<ConfigExporter> settingsProvider, Provider<ExportConfigProvider> loggerProvider, Provider<BackupImporter> schedulerProvider, Provider<PolicySubmitter> dataProvider, Provider<SettingsChangeNotifier> analyticsProvider, Provider<ConfigProvider> sessionProvider, Provider<Logger2> reporterProvider) {
        return new CacheRepositoryFactory(contextProvider, settingsProvider, loggerProvider, schedulerProvider, dataProvider, analyticsProvider, sessionProvider, reporterProvider);
    }

    /**
     * Builds the manager directly where all dependencies are already at hand. Argument order must
     * match the SettingsBackupManager constructor.
     */
    public static SettingsBackupManager newCacheRepository(Context context, ConfigExporter settings, ExportConfigProvider logger, BackupImporter scheduler, PolicySubmitter dataService, SettingsChangeNotifier analytics, ConfigProvider session, Logger2 reporter) {
        return new SettingsBackupManager(context, settings, logger, scheduler, dataService, analytics, session, reporter);
    }
}
