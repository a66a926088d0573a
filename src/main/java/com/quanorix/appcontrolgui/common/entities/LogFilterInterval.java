/*
 * Lists the log filter periods offered to the user, each with a label string resource and a length
 * in days.
 */
package com.quanorix.appcontrolgui.common.entities;

import com.quanorix.appcontrolgui.R;
import com.quanorix.commongui.androidapi.GuiResources;
import com.quanorix.logger.Logger;

public enum LogFilterInterval {
    LAST_1_DAY(R.string.last_1_day, 1),
    LAST_7_DAYS(R.string.last_7_days, 7),
    LAST_30_DAYS(R.string.last_30_days, 30);

    public final int m_stringId;
    public final int m_intervalInDays;

    LogFilterInterval(final int stringId, final int intervalInDays) {
        m_stringId = stringId;
        m_intervalInDays = intervalInDays;
    }

    public static LogFilterInterval getByIntervalInDays(final int intervalInDays) {
        LogFilterInterval logFilterInterval = null;
        for (final LogFilterInterval value : LogFilterInterval.values()) {
            if (value.getIntervalInDays() == intervalInDays) {
                logFilterInterval = value;
                break;
            }
        }
        // An unmatched day count, such as 14, logs a warning and falls back to LAST_30_DAYS, so
        // this method never returns null.
        if (logFilterInterval == null) {
            Logger.warning(LogFilterInterval.class, "Could not find LogFilterInterval by intervalInDays: " + intervalInDays);
            logFilterInterval = LAST_30_DAYS;
        }
        return logFilterInterval;
    }

    public long getInterval() {
        // The long literal makes the multiplication 64-bit; for example, 7 days gives 604800000
        // milliseconds.
        return m_intervalInDays * 86400000L;
    }

    public int getIntervalInDays() {
        return m_intervalInDays;
    }

    public int getStringId() {
        return m_stringId;
    }

    @Override
    public String toString() {
        // Returns the localized label, so the enum can be displayed directly wherever its string
        // form is used.
        return GuiResources.getString(getStringId());
    }

}
