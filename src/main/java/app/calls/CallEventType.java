/*
 * Enumerates call statistic events, each carrying an integer code reported as its statistic value;
 * every constant belongs to the antispam category.
 */
package app.calls;

import app.statistics.EventCategory;
import app.statistics.StatisticEventInfo;

public enum CallEventType implements StatisticEventInfo {
    UNDEFINED(-1),
    NEW_OUTGOING_CALL(0),
    NEW_INCOMING_CALL(1),
    NEW_BLOCKED_COMMUNICATION(2);

    public int code;

    CallEventType(int code) {
        this.code = code;
    }

    @Override
    public EventCategory getCategory() {
        return EventCategory.ANTISPAM;
    }

    @Override
    public int getValue() {
        return code;
    }

    /**
     * Returns a new array of the four constants in declaration order on each call, so callers can
     * change it freely.
     */
    public static CallEventType[] allTypes() {
        return new CallEventType[] {
                UNDEFINED,
                NEW_OUTGOING_CALL,
                NEW_INCOMING_CALL,
                NEW_BLOCKED_COMMUNICATION
        };
    }
}
