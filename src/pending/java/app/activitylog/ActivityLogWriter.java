package app.activitylog;

import cp0.b_2;
import cp0.w_2;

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
    b_2 saveItem(ActivityLogItem item);

    /**
     * Save the {@link ActivityLogItem}
     *
     * @param item item for saving
     * @return a {@link w_2} representing this action
     */
    w_2 saveItemAsync(ActivityLogItem item);

}
