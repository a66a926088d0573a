/*
 * Converts an activity log id to its integer form by returning getId.
 */
package app.activitylog;

import com.quanorix.activitylog.ActivityLogId;

public abstract class ActivityLogUtils {
    public static int toCategoryId(ActivityLogId logTypeId) {
        return logTypeId.getId();
    }
}
