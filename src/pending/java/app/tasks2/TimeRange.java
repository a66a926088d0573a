/*
 * Defines look-back windows of 1, 7 and 30 days, each with a label resource that toString resolves
 * for display. fromDays finds a window by its day count, and toMillis converts the window's length
 * to milliseconds.
 */
package app.tasks2;

import com.quanorix.commongui.androidapi.GuiResources;
import app.resources.ids.ResourceIdBlockTwo;

public enum TimeRange {
    LAST_1_DAY(ResourceIdBlockTwo.last1Day, 1),
    LAST_7_DAYS(ResourceIdBlockTwo.last7Days, 7),
    LAST_30_DAYS(ResourceIdBlockTwo.last30Days, 30);

    public final int labelRes;
    public final int days;

    TimeRange(int labelRes, int days) {
        this.labelRes = labelRes;
        this.days = days;
    }

    public static TimeRange[] valuesArray() {
        return new TimeRange[]{
                LAST_1_DAY,
                LAST_7_DAYS,
                LAST_30_DAYS,
        };
    }

    public static TimeRange fromDays(int days) {
        TimeRange[] values = values();
        int len = values.length;

        TimeRange timeRange = null;
        int i = 0;

        // This is a linear scan over the constants that stops at the first match on the day count.
        while (i < len) {
            TimeRange item = values[i];

            if (item.getDays() == days) {
                timeRange = item;
                break;
            }

            i++;
        }

        // Day counts with no matching constant, such as 14, fall back to LAST_30_DAYS.
        if (timeRange == null) {
            timeRange = LAST_30_DAYS;
        }

        return timeRange;
    }

    public long toMillis() {
        // The long literal forces long arithmetic. For example, 30 days is 2,592,000,000 ms, which
        // exceeds the int range.
        return days * 86400000L;
    }

    public int getDays() {
        return days;
    }

    public int getLabelRes() {
        return labelRes;
    }

    @Override
    public String toString() {
        return GuiResources.getString(getLabelRes());
    }
}
