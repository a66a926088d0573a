/*
 * Lists the antivirus statistic events; each constant carries a fixed integer code, returned by
 * getValue, and all report the antivirus statistics category.
 */
package app.antivirus3;

import app.statistics.EventCategory;
import app.statistics.StatisticEventInfo;

public enum ScanEventType implements StatisticEventInfo {
    /**
     * UNDEFINED uses -1, which is below the codes of every other event.
     */
    UNDEFINED(-1),
    NEW_APP_SCANNED(0),
    NEW_THREAT(1),
    VIRUS_DATABASE_UPDATED(2),
    FILES_SCANNED(3),
    NEW_DETECTION(4);

    public final int code;

    private ScanEventType(int val) {
        this.code = val;
    }

    @Override
    public int getValue() {
        return this.code;
    }

    @Override
    public EventCategory getCategory() {
        return EventCategory.ANTIVIRUS;
    }
}
