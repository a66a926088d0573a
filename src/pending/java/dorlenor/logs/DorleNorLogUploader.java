package dorlenor.logs;

import app.async.Config;
import app.async.ContextHelper;
import app.async.NetworkRequirement;
import app.async.PeriodicRequest;
import app.async.UniqueWorkPolicy;

import com.quanorix.next.feature.dorlenor.reporting.worker.SendDorleNorLogsWorker;

import java.util.concurrent.TimeUnit;

public class DorleNorLogUploader {
    /**
     * Cancel and schedule must use the same name, or cancelUpload would miss the scheduled work.
     */
    private static final String WORK_TAG = "dorlenor_logs_upload";
    public final ContextHelper workManager;

    public DorleNorLogUploader(ContextHelper contextHelper) {
        this.workManager = contextHelper;
    }

    public void cancelUpload() {
        this.workManager.cancelNamedWork(WORK_TAG);
    }

    public void scheduleUpload() {
        // REPLACE keeps a single hourly job across repeated calls. The job runs only while a
        // network is connected.
        this.workManager.enqueueNamedPeriodicWork(WORK_TAG, UniqueWorkPolicy.REPLACE, new PeriodicRequest.Builder(SendDorleNorLogsWorker.class, 1L, TimeUnit.HOURS).setConstraints(new Config.Builder().setRequiredNetwork(NetworkRequirement.CONNECTED).build()).build());
    }
}
