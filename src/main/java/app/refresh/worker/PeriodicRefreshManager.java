/*
 * Turns a daily WorkManager job into a stream of REFRESH events. Subscribing through
 * observeRefreshEvents enqueues the unique periodic work and starts watching its WorkInfo
 * LiveData. Each RUNNING report, and each requestRefresh call, pushes REFRESH into one shared
 * subject. When a subscription ends and no subscriber is left, the LiveData observer is removed.
 */
package app.refresh.worker;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.quanorix.shared.domain.periodicrefresher.PeriodicRefreshWorker;

import io.reactivex.rxjava3.core.Observable;

import io.reactivex.rxjava3.subjects.BehaviorSubject;

import com.quanorix.framework.android.IAndroidApi;

import androidx.work.PeriodicWorkRequest;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class PeriodicRefreshManager implements IAndroidApi {
    public enum RefreshRequest {
        REFRESH
    }

    public final WorkManager workManager;
    /**
     * BehaviorSubject replays the latest REFRESH to each new subscriber, so a late subscriber
     * still gets the last request.
     */
    public final BehaviorSubject refreshRequests = BehaviorSubject.create();
    public final Observer workObserver = workInfos -> onWorkInfoChanged((List) workInfos);
    public LiveData workLiveData;

    public PeriodicRefreshManager(WorkManager workManager) {
        this.workManager = workManager;

    }

    private void onWorkInfoChanged(List<WorkInfo> workInfos) {
        if (!workInfos.isEmpty()) {
            WorkInfo firstInfo = workInfos.get(0);
            // Only the first WorkInfo is checked, and only its RUNNING state emits; ENQUEUED or
            // finished states emit nothing.
            if (firstInfo.getState() == WorkInfo.State.RUNNING) {
                refreshRequests.onNext(RefreshRequest.REFRESH);
            }
        }
    }

    private void onRefreshEvent(Disposable event) {
        scheduleRefresh();
        // The isObserving check keeps a second subscriber from registering the LiveData observer
        // twice.
        if (!isObserving()) {
            observeWork();
        }
    }

    public final void observeWork() {
        workLiveData = workManager.getWorkInfosForUniqueWorkLiveData("periodic_refresh");
        workLiveData.observeForever(workObserver);
    }

    public final void scheduleRefresh() {
        PeriodicWorkRequest workRequest =
                new PeriodicWorkRequest.Builder(PeriodicRefreshWorker.class, 24, TimeUnit.HOURS).setInitialDelay(24, TimeUnit.HOURS).build();
        // KEEP leaves an existing request untouched, so a new subscription neither duplicates the
        // job nor restarts its 24-hour initial delay.
        workManager.enqueueUniquePeriodicWork("periodic_refresh", ExistingPeriodicWorkPolicy.KEEP, workRequest);
    }

    public void requestRefresh() {
        refreshRequests.onNext(RefreshRequest.REFRESH);
    }

    public final void stopObserving() {
        if (isObserving()) {
            workLiveData.removeObserver(workObserver);
            workLiveData = null;
        }
    }

    public final void stopIfIdle() {
        if (!refreshRequests.hasObservers()) {
            stopObserving();
        }
    }

    public Observable observeRefreshEvents() {
        // subscribeOn runs the subscribe side effects on the main thread, which observeForever
        // requires. doFinally lets the observer go once the last subscriber has left.
        return refreshRequests.doOnSubscribe(event -> onRefreshEvent((Disposable) event))
                .doFinally(() -> stopIfIdle())
                .subscribeOn(AndroidSchedulers.mainThread());
    }

    public final boolean isObserving() {
        return workLiveData != null;
    }
}
