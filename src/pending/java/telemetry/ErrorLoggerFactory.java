/*
 * Dagger factory for ErrorLogger. get pulls an AnalyticsManager from the injected provider on each
 * call and passes it to newInstance, so every call returns a new ErrorLogger.
 */
package telemetry;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import report.AnalyticsManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ErrorLoggerFactory implements Factory<ErrorLogger> {
  public final Provider<AnalyticsManager> provider;

  public ErrorLoggerFactory(Provider<AnalyticsManager> provider) {
    this.provider = provider;
  }

  @Override
  public ErrorLogger get() {
    return newInstance(provider.get());
  }

  public static ErrorLoggerFactory create(Provider<AnalyticsManager> provider) {
    return new ErrorLoggerFactory(provider);
  }

  /**
   * Static path for callers that already hold a manager, bypassing the provider.
   */
  public static ErrorLogger newInstance(AnalyticsManager sink) {
    return new ErrorLogger(sink);
  }
}
