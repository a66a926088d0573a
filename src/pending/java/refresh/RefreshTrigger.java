/*
 * Publishes refresh events on a BehaviorSubject. requestRefresh emits REFRESH directly.
 * onWorkStatusChanged, exposed as statusObserver for androidx LiveData, emits REFRESH when the
 * first WorkInfo in an update is RUNNING.
 */
package refresh;

import androidx.lifecycle.Observer;

import androidx.work.WorkManager;
import androidx.work.WorkInfo;
import com.quanorix.framework.android.IAndroidApi;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

import java.util.List;

public class RefreshTrigger implements IAndroidApi {
    /**
     * A BehaviorSubject replays its latest event to each new subscriber, so a late subscriber
     * still sees the last REFRESH.
     */
    public final BehaviorSubject subject = BehaviorSubject.create();
    public final WorkManager statusSource;

    public final Observer<List<WorkInfo>> statusObserver = this::onWorkStatusChanged;

    public RefreshTrigger(WorkManager statusSource) {
        this.statusSource = statusSource;
    }

    public void requestRefresh() {
        subject.onNext(RefreshEvent.REFRESH);
    }

    public final void onWorkStatusChanged(List<WorkInfo> lastStatuses) {
        // An empty list is ignored, only index 0 is checked, and any state other than RUNNING
        // emits nothing.
        if (!lastStatuses.isEmpty()) {
            WorkInfo workStatus = lastStatuses.get(0);
            if (workStatus.getState() == WorkInfo.State.RUNNING) {
                requestRefresh();
            }
        }
    }

    public enum RefreshEvent {
        REFRESH
    }
}
