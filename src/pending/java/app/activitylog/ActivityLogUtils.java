package app.activitylog;

public abstract class ActivityLogUtils {
    /**
     * Returns the type's own id unchanged, with no mapping to ActivityLogCategory. A null argument
     * throws NullPointerException.
     */
    public static int toCategoryId(ActivityLogType logTypeId) {
        return logTypeId.getId();
    }
}
