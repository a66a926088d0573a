/*
 * Supplies the code that constructs PeriodicRefreshWorker, with a holder singleton so generated
 * factories can share one module object.
 */
package app.refresh.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.quanorix.shared.domain.periodicrefresher.PeriodicRefreshWorker;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RefreshWorkerModule {
    /**
     * Holder is initialized only when getInstance first touches it, so JVM class initialization
     * creates INSTANCE once, on first use.
     */
    public abstract static class Holder {
        public static final RefreshWorkerModule INSTANCE = new RefreshWorkerModule();
    }

    public RefreshWorkerModule() {
    }

    public static RefreshWorkerModule getInstance() {

        return Holder.INSTANCE;
    }

    /**
     * The instance method forwards to the static provideWorker, so both paths yield a fresh worker
     * per call.
     */
    public PeriodicRefreshWorker createWorker(Context context, WorkerParameters workerParameters) {
        return provideWorker(context,workerParameters);
    }

    public static PeriodicRefreshWorker provideWorker(Context context,
        WorkerParameters workerParameters) {
        return new PeriodicRefreshWorker(context,workerParameters);
    }
}
