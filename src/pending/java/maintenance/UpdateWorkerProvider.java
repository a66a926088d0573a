package maintenance;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.quanorix.commoncore.core.module.modules.updater.UpdateWorker;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.l_2;

import preferences.AppPreferences;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UpdateWorkerProvider {
    public final l_2 preferencesProvider;
    public final l_2 schedulerProvider;

    public UpdateWorkerProvider(l_2 preferencesProvider, l_2 schedulerProvider) {
        this.preferencesProvider = preferencesProvider;
        this.schedulerProvider = schedulerProvider;
    }

    public UpdateWorker createWorker(Context context, WorkerParameters workerParameters) {
        // The argument order must match the UpdateWorker constructor.
        return newInstance(context, workerParameters, (AppPreferences) this.preferencesProvider.get(), (UpdateScheduler) this.schedulerProvider.get());
    }

    public static UpdateWorkerProvider create(l_2<AppPreferences> preferencesProvider, l_2<UpdateScheduler> schedulerProvider) {
        return new UpdateWorkerProvider(preferencesProvider, schedulerProvider);
    }

    public static UpdateWorker newInstance(Context context, WorkerParameters workerParameters, AppPreferences appPreferences, UpdateScheduler updateScheduler) {
        return new UpdateWorker(context, workerParameters, appPreferences, updateScheduler);
    }
}
