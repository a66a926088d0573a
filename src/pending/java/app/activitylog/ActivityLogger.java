package app.activitylog;

import app.viewmodel.ViewModelHolder;
import app.viewmodel.ViewModelMarker;

/**
 * The convenient class to store log items
 */
public class ActivityLogger implements ViewModelMarker {
    /**
     * Store the activity log item
     *
     * @param item activity log item
     */
    public void log(final ActivityLogItem item) {
        // The recorder is looked up on every call. When none is registered, the item is dropped
        // without any error.
        ActivityLogRecorder recorder = ViewModelHolder.getInstance().get(ActivityLogRecorder.class);
        if (recorder != null) {
            recorder.record(item);
        }
    }
}
