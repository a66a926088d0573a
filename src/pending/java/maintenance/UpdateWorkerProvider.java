/*
 * Builds UpdateWorker objects by joining the two arguments given at worker creation, a context and
 * the worker parameters, with a ConfigProvider and an UpdateScheduler. Both of these come from
 * Dagger providers and are fetched again on each createWorker call.
 */
package maintenance;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.quanorix.commoncore.core.module.modules.updater.UpdateWorker;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.Provider;

import threading.ConfigProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UpdateWorkerProvider {
    /**
     * These are raw providers, so the ConfigProvider and UpdateScheduler types are enforced only
     * by the casts in createWorker.
     */
    public final Provider preferencesProvider;
    public final Provider schedulerProvider;

    public UpdateWorkerProvider(Provider preferencesProvider, Provider schedulerProvider) {
        this.preferencesProvider = preferencesProvider;
        this.schedulerProvider = schedulerProvider;
    }

    public UpdateWorker createWorker(Context context, WorkerParameters workerParameters) {
        // The argument order must match the UpdateWorker constructor.
        return newInstance(context, workerParameters, (ConfigProvider) this.preferencesProvider.get(), (UpdateScheduler) this.schedulerProvider.get());
    }

    /**
     * The providers are only stored here, so neither dependency is resolved until a worker is
     * actually created.
     */
    public static UpdateWorkerProvider create(Provider<ConfigProvider> preferencesProvider, Provider<UpdateScheduler> schedulerProvider) {
        return new UpdateWorkerProvider(preferencesProvider, schedulerProvider);
    }

    /**
     * This path skips the providers entirely, so the caller supplies every constructor argument
     * itself.
     */
    public static UpdateWorker newInstance(Context context, WorkerParameters workerParameters, ConfigProvider appPreferences, UpdateScheduler updateScheduler) {
        return new UpdateWorker(context, workerParameters, appPreferences, updateScheduler);
    }
}
