/*
 * Schedules module update work through WorkManager and relays updater events to observers.
 * updateNow cancels the pending delayed request and replaces any immediate one under its own
 * unique name, while enqueueDelayed books the next update under the delayed name with the caller's
 * policy. publish pushes events into a PublishSubject that observeUpdates exposes on the Android
 * main thread, so subscribers see only events published after they subscribe.
 */
package maintenance;

import androidx.work.Data;

import com.quanorix.framework.android.IAndroidApi;

import com.quanorix.commoncore.core.module.modules.updater.UpdateWorker;
import com.quanorix.commoncore.core.module.modules.updater.UpdaterEvent;

import io.reactivex.rxjava3.core.Observable;

import io.reactivex.rxjava3.subjects.PublishSubject;

import androidx.work.OneTimeWorkRequest;
import androidx.work.ExistingWorkPolicy;
import androidx.work.WorkManager;
import androidx.work.NetworkType;

import java.util.concurrent.TimeUnit;

public final class UpdateScheduler implements IAndroidApi {
    public final PublishSubject updates;
    public final WorkManager workManager;

    public UpdateScheduler(WorkManager workManager) {
        PublishSubject subject = PublishSubject.create();

        this.updates = subject;
        this.workManager = workManager;
    }

    public final void publish(UpdaterEvent event) {
        this.updates.onNext(event);
    }

    public final OneTimeWorkRequest buildWorkRequest(long delayMillis, boolean bootupUpdate, boolean requireNetwork) {
        // bootupUpdate reaches the worker as input data under bootup_update; requireNetwork picks
        // a CONNECTED constraint or none.
        OneTimeWorkRequest.Builder requestBuilder = (OneTimeWorkRequest.Builder) ((OneTimeWorkRequest.Builder) ((OneTimeWorkRequest.Builder) new OneTimeWorkRequest.Builder(UpdateWorker.class)
                .setInputData(new Data.Builder().putBoolean("bootup_update", bootupUpdate).build())).setInitialDelay(delayMillis, TimeUnit.MILLISECONDS))
                .setConstraints(new androidx.work.Constraints.Builder().setRequiredNetworkType(requireNetwork ? NetworkType.CONNECTED : NetworkType.NOT_REQUIRED).build());

        return (OneTimeWorkRequest) requestBuilder.build();
    }

    public final Observable observeUpdates() {

        Observable observable = this.updates.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread());

        return observable;
    }

    public final void updateNow(boolean bootupUpdate) {
        this.workManager.cancelUniqueWork("modules_update_next");
        this.workManager.enqueueUniqueWork("modules_update_now", ExistingWorkPolicy.REPLACE, buildWorkRequest(0L, bootupUpdate, false));
    }

    public final void enqueueDelayed(long triggerAtMillis, ExistingWorkPolicy workPolicy) {
        // The absolute trigger time becomes a delay clamped at zero: a time 5000 ms ahead gives
        // 5000, and one already past gives 0. Delayed runs always require a network and are never
        // bootup runs.
        this.workManager.enqueueUniqueWork("modules_update_next", workPolicy, buildWorkRequest(Math.max(0L, triggerAtMillis - System.currentTimeMillis()), false, true));
    }
}
