/*
 * Enumerates statistic event categories, each with a fixed integer code equal to its declaration
 * position, from COMMON at 0 to ANTITHEFT at 8.
 */
package app.statistics;

public enum EventCategory {
    COMMON(0),
    ANTIVIRUS(1),
    BANKING(2),
    CONNECTED_HOME(3),
    APPLOCK(4),
    SCAM_PROTECTION(5),
    ANTISPAM(6),
    SECURITY_AUDIT(7),
    ANTITHEFT(8);

    public final int value;

    EventCategory(int value) {
        this.value = value;
    }

    /**
     * Builds a new array in declaration order on each call.
     */
    public static EventCategory[] allValues() {
        return new EventCategory[]{COMMON, ANTIVIRUS, BANKING, CONNECTED_HOME, APPLOCK, SCAM_PROTECTION, ANTISPAM, SECURITY_AUDIT, ANTITHEFT};
    }

    public int getValue() {
        return this.value;
    }
}
