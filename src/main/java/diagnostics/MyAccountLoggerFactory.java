/*
 * Builds MyAccountLogger instances for dependency injection: create wraps three providers, and
 * each get call pulls one value from each provider and passes them to newInstance, which calls the
 * logger's constructor.
 */
package diagnostics;

import kotlin.time.Clock;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.io.File;

@ScopeMetadata
@DaggerGenerated
@QualifierMetadata({"com.quanorix.core.annotation.api.qualifier.BuildVersionName", "com.quanorix.next.hilt.qualifier.LogsDirectory"})
public final class MyAccountLoggerFactory implements Factory<MyAccountLogger> {
  public final Provider<String> versionProvider;

  public final Provider<File> logsDirProvider;

  public final Provider<Clock> dependencyProvider;

  public MyAccountLoggerFactory(Provider<String> versionProvider,
      Provider<File> logsDirProvider, Provider<Clock> dependencyProvider) {
    this.versionProvider = versionProvider;
    this.logsDirProvider = logsDirProvider;
    this.dependencyProvider = dependencyProvider;
  }

  // Returns a new factory on every call; nothing is cached here.
  public static MyAccountLoggerFactory create(Provider<String> versionProvider,
      Provider<File> logsDirProvider, Provider<Clock> dependencyProvider
  ) {
    return new MyAccountLoggerFactory(versionProvider, logsDirProvider, dependencyProvider);
  }

  public static MyAccountLogger newInstance(String version, File logsDir, Clock clock) {
    return new MyAccountLogger(version, logsDir, clock);
  }

  @Override
  public MyAccountLogger get() {
    // Providers are read in constructor order (version, logs directory, then clock), and a new
    // logger is built on every call, so two calls give two distinct instances.
    return newInstance(versionProvider.get(), logsDirProvider.get(), dependencyProvider.get());
  }
}
