/*
 * Builds SendCharonReportWorker objects for the worker factory, combining the context and
 * parameters given by WorkManager with a ReportSender taken from a provider.
 */
package app.charon;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.quanorix.charon.next.feature.charon.domain.dispatcher.SendCharonReportWorker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import unnamed.ReportSender;

@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
public final class SendCharonWorkerProvider {
  public final Provider<ReportSender> reportSenderProvider;

  public SendCharonWorkerProvider(Provider<ReportSender> reportSenderProvider) {
    this.reportSenderProvider = reportSenderProvider;
  }

  /**
   * The ReportSender is fetched on each call, so whether workers share one sender depends on how
   * that provider is bound.
   */
  public SendCharonReportWorker get(Context appContext, WorkerParameters workerParams) {
    return newInstance(appContext, workerParams, reportSenderProvider.get());
  }

  public static SendCharonWorkerProvider create(Provider<ReportSender> reportSenderProvider) {
    return new SendCharonWorkerProvider(reportSenderProvider);
  }

  /**
   * Static construction without a provider, for callers that already hold a ReportSender.
   */
  public static SendCharonReportWorker newInstance(Context appContext,
      WorkerParameters workerParams, ReportSender reportSender) {
    return new SendCharonReportWorker(appContext, workerParams, reportSender);
  }
}
