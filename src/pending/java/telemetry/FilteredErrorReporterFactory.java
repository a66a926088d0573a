/*
 * Dagger factory for FilteredErrorReporter. get asks the provider for an AnalyticsManager on every
 * call and wraps it through newInstance, so each call yields a new reporter.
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
public final class FilteredErrorReporterFactory implements Factory<FilteredErrorReporter> {
  public final Provider<AnalyticsManager> provider;

  public FilteredErrorReporterFactory(Provider<AnalyticsManager> provider) {
    this.provider = provider;
  }

  @Override
  public FilteredErrorReporter get() {
    return newInstance(provider.get());
  }

  public static FilteredErrorReporterFactory create(Provider<AnalyticsManager> provider) {
    return new FilteredErrorReporterFactory(provider);
  }

  /**
   * Static route for callers that already hold a manager; it skips the provider entirely.
   */
  public static FilteredErrorReporter newInstance(AnalyticsManager sink) {
    return new FilteredErrorReporter(sink);
  }
}
