package refresh;

import androidx.lifecycle.Observer;

import app.async.ContextHelper;
import app.async.WorkStatus;
import com.quanorix.framework.android.IAndroidApi;
import app.model.BehaviorSubject2;

import java.util.List;

public class RefreshTrigger implements IAndroidApi {
    public final BehaviorSubject2 subject = BehaviorSubject2.create();
    public final ContextHelper statusSource;

    public final Observer<List<WorkStatus>> statusObserver = this::onWorkStatusChanged;

    public RefreshTrigger(ContextHelper statusSource) {
        this.statusSource = statusSource;
    }

    /**
     * Emits REFRESH to the subject's subscribers.
     */
    public void requestRefresh() {
        subject.onNext(RefreshEvent.REFRESH);
    }

    /**
     * Only the first status in the list is checked, and a refresh is requested only while that
     * work is RUNNING. An empty list is ignored.
     */
    public final void onWorkStatusChanged(List<WorkStatus> lastStatuses) {
        if (!lastStatuses.isEmpty()) {
            WorkStatus workStatus = lastStatuses.get(0);
            if (workStatus.getState() == WorkStatus.State.RUNNING) {
                requestRefresh();
            }
        }
    }

    public enum RefreshEvent {
        REFRESH
    }
}
