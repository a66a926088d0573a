/*
 * Creates EcpRequestsHistory objects for injection in the same way that EcpReportFactory creates
 * the report. It holds the build-version, logs-directory and clock providers and resolves them
 * only inside get(). It passes the three values to newInstance, which calls the injected
 * EcpRequestsHistory constructor. The qualifier metadata matches the constructor's annotations, so
 * the first two providers must come from the qualified bindings and the clock provider from an
 * unqualified one.
 */
package ecp.report;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.io.File;

import kotlin.time.Clock;

/**
 * Dagger factory with no scope, so every get() builds a new EcpRequestsHistory from the current
 * provider values.
 */
@ScopeMetadata
@QualifierMetadata({"com.quanorix.core.annotation.api.qualifier.BuildVersionName", "com.quanorix.next.hilt.qualifier.LogsDirectory"})
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EcpRequestsHistoryFactory implements Factory<EcpRequestsHistory> {
  public final Provider<String> buildVersionProvider;

  public final Provider<File> logsDirProvider;

  public final Provider<Clock> clientProvider;

  public EcpRequestsHistoryFactory(Provider<String> buildVersionProvider,
      Provider<File> logsDirProvider, Provider<Clock> clientProvider) {
    this.buildVersionProvider = buildVersionProvider;
    this.logsDirProvider = logsDirProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public EcpRequestsHistory get() {
    // The three get() calls run in argument order each time, so a provider that yields different
    // values gives each history a different configuration.
    return newInstance(buildVersionProvider.get(), logsDirProvider.get(), clientProvider.get());
  }

  // create wraps the providers. newInstance takes values that have already been resolved.
  public static EcpRequestsHistoryFactory create(Provider<String> buildVersionProvider,
      Provider<File> logsDirProvider, Provider<Clock> clientProvider) {
    return new EcpRequestsHistoryFactory(buildVersionProvider, logsDirProvider, clientProvider);
  }

  public static EcpRequestsHistory newInstance(String buildVersion, File logsDirectory,
      Clock client) {
    return new EcpRequestsHistory(buildVersion, logsDirectory, client);
  }
}
