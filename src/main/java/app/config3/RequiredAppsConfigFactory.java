/*
 * Supplies RequiredAppsConfig objects to the dependency graph. create only stores the three
 * providers. Each get() resolves the build version name, the logs directory and the clock, in that
 * order, and calls the constructor through newInstance.
 */
package app.config3;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlin.time.Clock;

import java.io.File;

/**
 * The qualifiers listed here match those on the constructor's string and file parameters; the
 * clock is unqualified and is matched by type alone.
 */
@ScopeMetadata
@QualifierMetadata({"com.quanorix.core.annotation.api.qualifier.BuildVersionName", "com.quanorix.next.hilt.qualifier.LogsDirectory"})
@DaggerGenerated
public final class RequiredAppsConfigFactory implements Factory<RequiredAppsConfig> {
  public final Provider<String> buildVersionNameProvider;

  public final Provider<File> logsDirProvider;

  public final Provider<Clock> settingsProvider;

  public RequiredAppsConfigFactory(Provider<String> buildVersionNameProvider,
      Provider<File> logsDirProvider, Provider<Clock> settingsProvider) {
    this.buildVersionNameProvider = buildVersionNameProvider;
    this.logsDirProvider = logsDirProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public RequiredAppsConfig get() {
    // Providers are read anew on each call, so every call yields a separate instance.
    return newInstance(buildVersionNameProvider.get(), logsDirProvider.get(), settingsProvider.get());
  }

  public static RequiredAppsConfigFactory create(Provider<String> buildVersionNameProvider,
      Provider<File> logsDirProvider, Provider<Clock> settingsProvider) {
    return new RequiredAppsConfigFactory(buildVersionNameProvider, logsDirProvider, settingsProvider);
  }

  // Lets callers that already hold the three values build an instance without any providers.
  public static RequiredAppsConfig newInstance(String buildVersionName, File logsDir,
      Clock settings) {
    return new RequiredAppsConfig(buildVersionName, logsDir, settings);
  }
}
