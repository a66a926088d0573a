/*
 * Lets the Hilt work integration build SendCharonReportWorker objects: create forwards the context
 * and worker parameters to a SendCharonWorkerProvider, which supplies the ReportSender.
 */
package app.charon;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.quanorix.charon.next.feature.charon.domain.dispatcher.SendCharonReportWorker;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import androidx.hilt.work.WorkerAssistedFactory;


@DaggerGenerated
public final class SendCharonWorkerFactory implements WorkerAssistedFactory<SendCharonReportWorker> {
  public final SendCharonWorkerProvider provider;

  public SendCharonWorkerFactory(SendCharonWorkerProvider provider) {
    this.provider = provider;
  }

  @Override
  public SendCharonReportWorker create(Context appContext, WorkerParameters workerParams) {
    return provider.get(appContext, workerParams);
  }

  /**
   * Wraps one factory object in an InstanceFactory, so every get() on the returned provider yields
   * that same factory.
   */
  public static javax.inject.Provider create(SendCharonWorkerProvider provider) {
    return InstanceFactory.create(new SendCharonWorkerFactory(provider));
  }
}
