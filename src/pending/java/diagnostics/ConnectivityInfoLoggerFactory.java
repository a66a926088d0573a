/*
 * Builds ConnectivityInfoLogger objects from three providers for dependency injection; because get
 * constructs a new logger each time, loggers from separate get calls do not share the
 * duplicate-message state.
 */
package diagnostics;

import kotlin.time.Clock;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.io.File;

/**
 * Lists the two qualifiers used on the version string and the logs directory; the clock binding is
 * unqualified.
 */
@ScopeMetadata
@DaggerGenerated
@QualifierMetadata({"com.quanorix.core.annotation.api.qualifier.BuildVersionName", "com.quanorix.next.hilt.qualifier.LogsDirectory"})
public final class ConnectivityInfoLoggerFactory implements Factory<ConnectivityInfoLogger> {
  public final Provider<String> versionProvider;

  public final Provider<File> logsDirProvider;

  public final Provider<Clock> dependencyProvider;

  public ConnectivityInfoLoggerFactory(Provider<String> versionProvider,
      Provider<File> logsDirProvider, Provider<Clock> dependencyProvider) {
    this.versionProvider = versionProvider;
    this.logsDirProvider = logsDirProvider;
    this.dependencyProvider = dependencyProvider;
  }

  public static ConnectivityInfoLoggerFactory create(Provider<String> versionProvider,
      Provider<File> logsDirProvider, Provider<Clock> dependencyProvider
  ) {
    return new ConnectivityInfoLoggerFactory(versionProvider, logsDirProvider, dependencyProvider);
  }

  public static ConnectivityInfoLogger newInstance(String version, File logsDir, Clock clock) {
    return new ConnectivityInfoLogger(version, logsDir, clock);
  }

  @Override
  public ConnectivityInfoLogger get() {
    // Fetches in the order version, logs directory, clock, matching the constructor's parameter
    // order.
    return newInstance(versionProvider.get(), logsDirProvider.get(), dependencyProvider.get());
  }
}
