/*
 * Builds SendDorleNorLogsWorker instances for WorkManager. It combines the context and
 * WorkerParameters, which are known only at run time, with a LogUploader, a DecisionStore and a
 * TimeSource taken from injected providers. SendLogsWorkerFactory calls createWorker. This class
 * does not implement Factory, because the worker cannot be built without those two run-time
 * arguments.
 */
package dorlenor.logs;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.quanorix.dorlenor.reporting.worker.SendDorleNorLogsWorker;

import app.time.TimeSource;
import app.webcontrol.LogUploader;

import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import decision.DecisionStore;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DorleNorLogsWorkerFactory {
    /**
     * Supplies the LogUploader, the worker's third constructor argument.
     */
    public final Provider<LogUploader> reporterProvider;
    /**
     * Supplies the TimeSource, the worker's last constructor argument.
     */
    public final Provider<TimeSource> loggerProvider;
    /**
     * Supplies the DecisionStore, the worker's fourth constructor argument.
     */
    public final Provider<DecisionStore> storageProvider;

    /**
     * The parameter order is uploader, decision store, time source, and create repeats it; keep
     * the two in step when adding a dependency.
     */
    public DorleNorLogsWorkerFactory(Provider<LogUploader> uploaderProvider, Provider<DecisionStore> decisionStoreProvider, Provider<TimeSource> timeSourceProvider) {
        this.reporterProvider = uploaderProvider;
        this.storageProvider = decisionStoreProvider;
        this.loggerProvider = timeSourceProvider;
    }

    public static DorleNorLogsWorkerFactory create(Provider<LogUploader> uploaderProvider, Provider<DecisionStore> decisionStoreProvider, Provider<TimeSource> timeSourceProvider) {
        return new DorleNorLogsWorkerFactory(uploaderProvider, decisionStoreProvider, timeSourceProvider);
    }

    /**
     * Static, so a worker can be built with explicit dependencies without going through the
     * providers.
     */
    public static SendDorleNorLogsWorker newInstance(Context context, WorkerParameters workerParameters, LogUploader logUploader, DecisionStore decisionStore, TimeSource timeSource) {
        return new SendDorleNorLogsWorker(context, workerParameters, logUploader, decisionStore, timeSource);
    }

    public SendDorleNorLogsWorker createWorker(Context context, WorkerParameters workerParameters) {
        // Providers are read on every call. The argument order must match the
        // SendDorleNorLogsWorker constructor.
        return newInstance(context, workerParameters, this.reporterProvider.get(), this.storageProvider.get(), this.loggerProvider.get());
    }
}
