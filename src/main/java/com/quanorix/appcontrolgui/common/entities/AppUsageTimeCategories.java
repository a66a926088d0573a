/*
 * Sorts a total usage time into one of four bands or DEFAULT_VALUE, and exposes the two ids
 * attached to each band.
 */
package com.quanorix.appcontrolgui.common.entities;

public enum AppUsageTimeCategories {
    DEFAULT_VALUE(0, 0, 0),
    LOW(2131559257, 2131034146, 3 * 60 * 1000),
    NORMAL(2131559258, 2131034148, 10 * 60 * 1000),
    MEDIUM(2131559255, 2131034147, 20 * 60 * 1000),
    HIGH(2131559256, 2131034145, 40 * 60 * 1000);

    public int m_stringId;
    public int m_colorId;
    public long m_maxTime;

    AppUsageTimeCategories(int stringId, int colorId, long maxTime) {
        m_maxTime = maxTime;
        m_stringId = stringId;
        m_colorId = colorId;
    }

    /**
     * Each constant's m_maxTime acts as the lower edge of its band. Below 180000 gives
     * DEFAULT_VALUE, up to 599999 gives LOW, up to 1199999 gives NORMAL, up to 2399999 gives
     * MEDIUM, and 2400000 or more gives HIGH. For example, 300000 passes the HIGH, MEDIUM and
     * NORMAL checks but fails LOW's, so it yields LOW.
     */
    public static AppUsageTimeCategories getUsageValue(long totalTime) {
        AppUsageTimeCategories result = DEFAULT_VALUE;
        if (totalTime < HIGH.m_maxTime) {
            if (totalTime < MEDIUM.m_maxTime) {
                if (totalTime < NORMAL.m_maxTime) {
                    if (totalTime < LOW.m_maxTime) {
                        return result;
                    }
                    result = LOW;
                } else {
                    result = NORMAL;
                }
            } else {
                result = MEDIUM;
            }
        } else {
            result = HIGH;
        }
        return result;
    }

    public int getColorResourceId() {
        return m_colorId;
    }

    public int getStringResourceId() {
        return m_stringId;
    }
}
