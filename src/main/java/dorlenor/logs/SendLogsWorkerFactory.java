/*
 * Plugs the log upload worker into the WorkerAssistedFactory interface of the Hilt WorkManager
 * integration, so WorkManager can have this worker built. The create method returns the adapter
 * wrapped in an InstanceFactory, a provider that hands back that one adapter.
 */
package dorlenor.logs;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.quanorix.dorlenor.reporting.worker.SendDorleNorLogsWorker;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;


/**
 * Adapts DorleNorLogsWorkerFactory to ChildWorkerFactory. All creation is delegated, so the
 * worker's dependencies are chosen there.
 */
@DaggerGenerated
public final class SendLogsWorkerFactory implements WorkerAssistedFactory<SendDorleNorLogsWorker> {
    public final DorleNorLogsWorkerFactory delegateFactory;

    public SendLogsWorkerFactory(DorleNorLogsWorkerFactory dorleNorLogsWorkerFactory) {
        this.delegateFactory = dorleNorLogsWorkerFactory;
    }

    public static javax.inject.Provider create(DorleNorLogsWorkerFactory dorleNorLogsWorkerFactory) {
        // InstanceFactory returns the same adapter on every get, so one adapter is built per
        // create call.
        return InstanceFactory.create(new SendLogsWorkerFactory(dorleNorLogsWorkerFactory));
    }

    @Override // androidx.hilt.work.WorkerAssistedFactory
    public SendDorleNorLogsWorker create(Context context, WorkerParameters workerParameters) {
        // Each call yields a new worker, built with this run's context and parameters.
        return this.delegateFactory.createWorker(context, workerParameters);
    }
}
