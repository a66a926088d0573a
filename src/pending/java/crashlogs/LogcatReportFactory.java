/*
 * Dagger factory that builds a LogcatReport from a version name, a logs directory and a Clock,
 * resolving all three providers on each get; create builds the factory and newInstance builds a
 * report directly.
 */
package crashlogs;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.io.File;

import kotlin.time.Clock;

/**
 * No scope is recorded; the qualifiers pick the String version name and the File logs directory.
 */
@ScopeMetadata
@QualifierMetadata({"com.quanorix.core.annotation.api.qualifier.BuildVersionName",
                   "com.quanorix.next.hilt.qualifier.LogsDirectory"})
@DaggerGenerated
public final class LogcatReportFactory implements Factory<LogcatReport> {
    public final Provider<String> nameProvider;
    public final Provider<File> dirProvider;
    public final Provider<Clock> settingsProvider;

    public LogcatReportFactory(Provider<String> nameProvider, Provider<File> dirProvider, Provider<Clock> settingsProvider) {
        this.nameProvider = (Provider<String>) nameProvider;
        this.dirProvider = (Provider<File>) dirProvider;
        this.settingsProvider = (Provider<Clock>) settingsProvider;
    }

    @Override
    public LogcatReport get() {
        // A new LogcatReport on each call, so the path cached inside one instance is not shared
        // with the next.
        return newInstance(this.nameProvider.get(), this.dirProvider.get(), this.settingsProvider.get());
    }

    public static LogcatReportFactory create(Provider<String> nameProvider, Provider<File> dirProvider, Provider<Clock> settingsProvider) {
        return new LogcatReportFactory(nameProvider, dirProvider, settingsProvider);
    }

    public static LogcatReport newInstance(String appVersionName, File dir, Clock clock) {
        return new LogcatReport(appVersionName, dir, clock);
    }
}
