package app.activitylog;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

/**
 * The interface providing methods for writing {@link ActivityLogItem}
 */
public interface ActivityLogWriter {
    /**
     * Save the {@link ActivityLogItem}
     *
     * @param item item for saving
     * @return a {@link b_2} representing this action
     */
    Completable saveItem(ActivityLogItem item);

    /**
     * Save the {@link ActivityLogItem}
     *
     * @param item item for saving
     * @return a {@link w_2} representing this action
     */
    Single saveItemAsync(ActivityLogItem item);

}
