package com.quanorix.shared.domain.periodicrefresher;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

/**
 * The daily "periodic_refresh" work (written from its users: app/refresh/worker's
 * PeriodicRefreshManager schedules it and sends REFRESH to its subscribers while it is seen
 * RUNNING; RefreshWorkerModule creates it). The refresh itself is done by those subscribers.
 */
public class PeriodicRefreshWorker extends Worker {

    public PeriodicRefreshWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        return Result.success();
    }
}
