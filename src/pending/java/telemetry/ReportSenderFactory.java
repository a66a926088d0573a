/*
 * Dagger factory for ReportSender. get fetches an AnalyticsManager from the provider each time and
 * hands it to newInstance, so each call creates a new sender.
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
public final class ReportSenderFactory implements Factory<ReportSender> {
  public final Provider<AnalyticsManager> provider;

  public ReportSenderFactory(Provider<AnalyticsManager> provider) {
    this.provider = provider;
  }

  @Override
  public ReportSender get() {
    return newInstance(provider.get());
  }

  public static ReportSenderFactory create(Provider<AnalyticsManager> provider) {
    return new ReportSenderFactory(provider);
  }

  /**
   * Static route for callers that already have a manager, skipping the provider.
   */
  public static ReportSender newInstance(AnalyticsManager sink) {
    return new ReportSender(sink);
  }
}
