/*
 * Installation-related statistic events. Every constant reports the COMMON category, and the codes
 * are -1 for UNDEFINED, 0 for a new install and 1 for an update.
 */
package app.statistics;

public enum StatisticEvent implements StatisticEventInfo {
    UNDEFINED(-1),
    NEW_APP_INSTALLED(0),
    APPLICATION_UPDATED(1);

    public int value;

    public static StatisticEvent[] allValues() {
        return new StatisticEvent[]{UNDEFINED, NEW_APP_INSTALLED, APPLICATION_UPDATED};
    }

    StatisticEvent(int value) {
        this.value = value;
    }

    @Override // app.statistics.StatisticEventInfo
    public EventCategory getCategory() {
        return EventCategory.COMMON;
    }

    /**
     * StatisticEventStorage stores this code as the saved job's width.
     */
    @Override // app.statistics.StatisticEventInfo
    public int getValue() {
        return this.value;
    }
}
