/*
 * Lets Hilt's worker factory setup build PeriodicRefreshWorker with the Context and
 * WorkerParameters that WorkManager supplies at run time.
 */
package app.refresh.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.quanorix.shared.domain.periodicrefresher.PeriodicRefreshWorker;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;


import androidx.hilt.work.WorkerAssistedFactory;

/**
 * Every create call produces a new PeriodicRefreshWorker through RefreshWorkerModule.
 */
@DaggerGenerated
public final class RefreshWorkerFactory implements WorkerAssistedFactory<PeriodicRefreshWorker> {
    public final RefreshWorkerModule workerModule;

    public RefreshWorkerFactory(RefreshWorkerModule workerModule) {
        this.workerModule = workerModule;
    }

    @Override
    public PeriodicRefreshWorker create(Context context,
        WorkerParameters workerParameters) {
        // Construction is handed to the module, so this class holds no worker state of its own.
        return workerModule.createWorker(context,workerParameters);
    }

    /**
     * The returned provider wraps one factory instance and hands back that same instance on every
     * get.
     */
    public static javax.inject.Provider create(RefreshWorkerModule workerModule) {
        return InstanceFactory.create(new RefreshWorkerFactory(workerModule));
    }
}
