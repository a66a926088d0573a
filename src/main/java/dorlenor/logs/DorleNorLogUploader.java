/*
 * Schedules and cancels a recurring log upload in WorkManager under one unique work name, so at
 * most one periodic job for it exists at a time.
 */
package dorlenor.logs;

import androidx.work.Constraints;
import androidx.work.WorkManager;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.ExistingPeriodicWorkPolicy;

import com.quanorix.dorlenor.reporting.worker.SendDorleNorLogsWorker;

import java.util.concurrent.TimeUnit;

public class DorleNorLogUploader {
    /**
     * Shared by scheduleUpload and cancelUpload; both must use the same name for the cancel to
     * find the job.
     */
    private static final String WORK_TAG = "dorlenor_logs_upload";
    public final WorkManager workManager;

    public DorleNorLogUploader(WorkManager contextHelper) {
        this.workManager = contextHelper;
    }

    public void cancelUpload() {
        this.workManager.cancelUniqueWork(WORK_TAG);
    }

    public void scheduleUpload() {
        // With REPLACE, calling this again cancels the existing job and enqueues a new one,
        // restarting its hourly period; each run waits for a connected network.
        this.workManager.enqueueUniquePeriodicWork(WORK_TAG, ExistingPeriodicWorkPolicy.REPLACE, new PeriodicWorkRequest.Builder(SendDorleNorLogsWorker.class, 1L, TimeUnit.HOURS).setConstraints(new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()).build());
    }
}
