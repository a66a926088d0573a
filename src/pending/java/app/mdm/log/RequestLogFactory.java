/*
 * Dagger factory that builds a new RequestLog from three providers: build version, logs directory
 * and clock. create wraps the providers in a factory. newInstance builds the logger directly from
 * ready values, without any providers.
 */
package app.mdm.log;

import kotlin.time.Clock;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.io.File;

@ScopeMetadata
@QualifierMetadata({
    "com.quanorix.core.annotation.api.qualifier.BuildVersionName",
    "com.quanorix.next.hilt.qualifier.LogsDirectory"
})
@DaggerGenerated
public final class RequestLogFactory implements Factory<RequestLog> {
  public final Provider buildVersionProvider;

  public final Provider logsDirectoryProvider;

  // Despite its name, this provider supplies the Clock that get() passes to the logger.
  public final Provider settingsProvider;

  public RequestLogFactory(Provider buildVersionProvider,
      Provider logsDirectoryProvider, Provider settingsProvider) {
    this.buildVersionProvider = buildVersionProvider;
    this.logsDirectoryProvider = logsDirectoryProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public RequestLog get() {
    return newInstance((String) buildVersionProvider.get(), (File) logsDirectoryProvider.get(),
        (Clock) settingsProvider.get());
  }

  public static RequestLogFactory create(Provider<String> buildVersionProvider,
      Provider<File> logsDirectoryProvider, Provider<Clock> settingsProvider) {
    return new RequestLogFactory(buildVersionProvider, logsDirectoryProvider, settingsProvider);
  }

  public static RequestLog newInstance(String buildVersion, File logsDirectory, Clock settings) {
    return new RequestLog(buildVersion, logsDirectory, settings);
  }
}
