package app.dorlenor;

import com.quanorix.next.feature.dorlenor.reporting.persistence.DorleNorLogDatabase;
import com.quanorix.dorlenor.reporting.worker.SendDorleNorLogsWorker;

import io.reactivex.rxjava3.core.CompletableSource;

import androidx.work.OneTimeWorkRequest;
import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.WorkManager;
import androidx.work.NetworkType;

import com.quanorix.framework.android.IAndroidApi;

import app.brivivia.DorleNorSettings;

import decision.AppDecision;
import decision.Feature;
import decision.DecisionRecord;

import com.quanorix.framework.settings.SettingsServiceModule;

/**
 * Dorlenor log service implementation
 */
public class DorleNorLogManager implements IAndroidApi {

    public final SettingsServiceModule settings;
    public final DorleNorLogDatabase database;
    public final WorkManager workManager;

    public DorleNorLogManager(SettingsServiceModule settings, DorleNorLogDatabase database, WorkManager workManager) {
        this.settings = settings;
        this.database = database;
        this.workManager = workManager;
    }

    /**
     * Disable log reporting
     */
    public void disableLogReporting() {
        settings.write(DorleNorSettings.loggingEnabled, false);
    }

    /**
     * Disable web guard
     */
    public void disableWebProtection() {
        settings.write(DorleNorSettings.webProtectionEnabled, false);
    }

    /**
     * Enable log reporting
     */
    public void enableLogReporting() {
        settings.write(DorleNorSettings.loggingEnabled, true);
    }

    /**
     * Enable web guard
     */
    public void enableWebProtection() {
        settings.write(DorleNorSettings.webProtectionEnabled, true);
    }

    /**
     * Enqueues a unique one-time work that sends the current log entries once a network connection is available.
     */
    public void enqueueForceSendLogs() {
        // The work carries a constraint that it runs only while the network is connected.
        OneTimeWorkRequest logeRequest =
                (OneTimeWorkRequest) ((OneTimeWorkRequest.Builder) new OneTimeWorkRequest.Builder(SendDorleNorLogsWorker.class)
                        .setConstraints(new Constraints.Builder()
                                .setRequiredNetworkType(NetworkType.CONNECTED)
                                .build()))
                        .build();

        // Under the KEEP policy, an already pending work with this unique name stays and this
        // request is dropped, so repeated calls do not queue duplicates.
        workManager.enqueueUniqueWork("dorlenor_force_send_logs", ExistingWorkPolicy.KEEP, logeRequest);
    }

    /**
     * Send a test log to test the log sending capability.
     */
    public void sendTestLog() {
        // create a simple log
        DecisionRecord decision = new DecisionRecord(System.currentTimeMillis(),
                "www.vendor.example/sk/",
                AppDecision.ALLOW_EXPLICIT, "vendor.example");
        // The decision row is inserted first so that its generated id can be referenced by the
        // entry of type 272 that buildLogRequest creates.
        database.getDecisionStore().submit(decision)
                .flatMapCompletable(id -> buildLogRequest(272 /* 0x110 */, (Long) id))
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .subscribe();
    }

    /**
     * Stores a Feature row holding the given type and decision id, and returns the insert
     * operation without running it here.
     */
    public final CompletableSource buildLogRequest(int typ, Long value) {
        return database.getDecisionProvider().evaluate(new Feature(typ, value));
    }
}
