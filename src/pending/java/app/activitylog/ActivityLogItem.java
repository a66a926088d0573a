package app.activitylog;

import com.quanorix.activitylog.ActivityLogId;
import com.quanorix.utilities.StringUtils;

import log.ActivityLogEntry;

/**
 * Item for storing in the activity log database
 */
public class ActivityLogItem implements ActivityLogEntry {

    /**
     * Shared placeholder of type NO_ID. Its fields are public and mutable, so a change made
     * through EMPTY is seen by every user of it.
     */
    public static final ActivityLogItem EMPTY = new ActivityLogItem(ActivityLogId.NO_ID);

    /**
     * Activity log item index (sequence number). It points to an item's position in the {@code ActivityLog} database table
     */
    public Integer index;

    /**
     * Id of {@link ActivityLogId}
     */
    public ActivityLogId activityLogId;

    /**
     * Time when the activity log item was created
     */
    public Long time;

    /**
     * Any additional integer-typed information
     */
    public int additionalInfoNumber;

    /**
     * Any additional integer-typed information (secondary)
     */
    public int additionalInfoNumber2;

    /**
     * Any additional integer-typed information (tertiary)
     */
    public int additionalInfoNumber3;

    /**
     * Any additional string-typed information
     */
    public String additionalInfoString;

    /**
     * Any additional string-typed information (secondary)
     */
    public String additionalInfoString2;

    /**
     * When true, equals ignores additionalInfoNumber, so items that differ only in that number
     * compare equal and can be merged.
     */
    public boolean dataAggregationEnabled;

    /**
     * Only the type is set here. The numbers start at 0, time and the strings start as null, and
     * aggregation is off.
     */
    public ActivityLogItem(ActivityLogId activityLogId) {
        this.activityLogId = activityLogId;
    }

    /**
     * Get id of activity log item
     *
     * @return activity log item id
     */
    public ActivityLogId getActivityLogId() {
        return activityLogId;
    }

    /**
     * Get any additional integer-typed information
     *
     * @return additional integer-typed information
     */
    public int getAdditionalInfoNumber() {
        return additionalInfoNumber;
    }

    /**
     * Get any additional string-typed information
     *
     * @return additional string-typed information
     */
    public String getAdditionalInfoString() {
        // Never returns null. A null string reads as empty, so equals and hashCode treat null and
        // "" alike.
        return StringUtils.nonNull(additionalInfoString);
    }

    /**
     * Get any additional string-typed information (secondary)
     *
     * @return additional string-typed information (secondary)
     */
    public String getAdditionalInfoString2() {
        return StringUtils.nonNull(additionalInfoString2);
    }

    /**
     * Check if this activity log item should be aggregated in terms of the additional integer-typed information
     *
     * @return true if should otherwise false
     */
    public boolean isDataAggregationEnabled() {
        return dataAggregationEnabled;
    }

    /**
     * Set the additional integer-typed information
     *
     * @param additionalInfoNumber additional integer-typed information
     * @return this
     */
    public ActivityLogItem setAdditionalInfoNumber(int additionalInfoNumber) {
        this.additionalInfoNumber = additionalInfoNumber;
        return this;
    }

    /**
     * Set the additional string-typed information
     *
     * @param additionalInfoString additional string-typed information
     * @return this
     */
    public ActivityLogItem setAdditionalInfoString(String additionalInfoString) {
        this.additionalInfoString = additionalInfoString;
        return this;
    }

    /**
     * Set the additional string-typed information
     *
     * @param additionalInfoString2 additional string-typed information
     * @return this
     */
    public ActivityLogItem setAdditionalInfoString2(String additionalInfoString2) {
        this.additionalInfoString2 = additionalInfoString2;
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        // Also false for null.
        if (!(obj instanceof ActivityLogItem)) {
            return false;
        }

        ActivityLogItem other = (ActivityLogItem) obj;

        // Only this object's aggregation flag decides whether the numbers are compared, so the
        // result can depend on which side is the receiver. Index, time and the secondary and
        // tertiary numbers are never compared. Example: two items with the same type and strings,
        // numbers 3 and 5, and the flag set on the receiver are equal.
        return this.getActivityLogId().equals(other.getActivityLogId()) &&
                this.getAdditionalInfoString().equals(other.getAdditionalInfoString()) &&
                this.getAdditionalInfoString2().equals(other.getAdditionalInfoString2()) &&
                (this.getAdditionalInfoNumber() == other.getAdditionalInfoNumber() || this.isDataAggregationEnabled());
    }

    @Override
    public int hashCode() {
        // Adds the type id and both string hashes. Index, time and the numbers do not contribute,
        // since equals may ignore the primary number.
        return this.activityLogId.getId() +
                this.getAdditionalInfoString().hashCode() +
                this.getAdditionalInfoString2().hashCode();
    }

    /**
     * Set the flag if this activity log item should be aggregated in terms of the additional integer-typed information
     *
     * @param dataAggregationEnabled enable or disable the flag
     * @return this
     */
    public ActivityLogItem setDataAggregationEnabled(boolean dataAggregationEnabled) {
        this.dataAggregationEnabled = dataAggregationEnabled;
        return this;
    }

    /**
     * Set the time of this activity log item
     *
     * @param time time of this activity log item
     * @return this
     */
    public ActivityLogItem setTime(Long time) {
        this.time = time;
        return this;
    }

    @Override
    public String toString() {
        // Prints the raw fields, so a null string shows as null rather than the empty string the
        // getters return.
        return "ActivityLogItem{" +
                "m_index=" + index +
                ", m_activityLogId=" + activityLogId +
                ", m_time=" + time +
                ", m_additionalInfoNumber=" + additionalInfoNumber +
                ", m_additionalInfoNumber2=" + additionalInfoNumber2 +
                ", m_additionalInfoNumber3=" + additionalInfoNumber3 +
                ", m_additionalInfoString='" + additionalInfoString + '\'' +
                ", m_additionalInfoString2='" + additionalInfoString2 + '\'' +
                ", m_dataAggregationEnabled=" + dataAggregationEnabled +
                '}';
    }
}
