/*
 * Dagger factory for ReportingStore. get pulls the version name, logs directory and clock from
 * their providers and passes them through newInstance to the injected constructor.
 */
package reporting.store;

import kotlin.time.Clock;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.io.File;

@ScopeMetadata
@QualifierMetadata({"com.quanorix.core.annotation.api.qualifier.BuildVersionName", "com.quanorix.next.hilt.qualifier.LogsDirectory"})
@DaggerGenerated
public final class ReportingStoreFactory implements Factory<ReportingStore> {
  public final Provider<String> versionNameProvider;

  public final Provider<File> logsDirProvider;

  // Supplies the Clock passed as the third constructor argument.
  public final Provider<Clock> configProvider;

  public ReportingStoreFactory(Provider<String> versionNameProvider, Provider<File> logsDirProvider,
      Provider<Clock> configProvider) {
    this.versionNameProvider = versionNameProvider;
    this.logsDirProvider = logsDirProvider;
    this.configProvider = configProvider;
  }

  @Override
  public ReportingStore get() {
    // Provider order must match the constructor's order of version, directory and clock; each call
    // builds a new store.
    return newInstance(versionNameProvider.get(), logsDirProvider.get(), configProvider.get());
  }

  public static ReportingStoreFactory create(Provider<String> versionNameProvider,
      Provider<File> logsDirProvider, Provider<Clock> configProvider) {
    return new ReportingStoreFactory(versionNameProvider, logsDirProvider, configProvider);
  }

  public static ReportingStore newInstance(String appVersion, File tempLogDir, Clock time) {
    return new ReportingStore(appVersion, tempLogDir, time);
  }
}
