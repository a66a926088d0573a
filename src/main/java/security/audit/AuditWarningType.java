/*
 * Defines the audit warning kinds that are reported as statistics events in the security-audit
 * category, each with a fixed integer code: UNDEFINED is -1, ROAMING_DETECTED is 0 and
 * PUBLIC_WIFI_DETECTED is 1.
 */
package security.audit;

import app.statistics.EventCategory;
import app.statistics.StatisticEventInfo;

/**
 * Audit warning types.
 */
public enum AuditWarningType implements StatisticEventInfo {
    UNDEFINED(-1),
    ROAMING_DETECTED(0),
    PUBLIC_WIFI_DETECTED(1);

    public int code;

    private AuditWarningType(int code) {
        this.code = code;
    }

    @Override
    public int getValue() {
        return code;
    }

    @Override
    public EventCategory getCategory() {
        return EventCategory.SECURITY_AUDIT;
    }

    /**
     * Builds a new array on every call, in declaration order.
     */
    public static AuditWarningType[] allValues() {
        return new AuditWarningType[] {
            UNDEFINED,
            ROAMING_DETECTED,
            PUBLIC_WIFI_DETECTED };
    }
}
