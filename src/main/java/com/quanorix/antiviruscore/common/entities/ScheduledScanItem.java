/*
 * Holds a daily scan schedule made of a time of day, in minutes after midnight, and a days value,
 * and serializes it through a properties holder. For CONFIG_ENGINE properties the time is stored
 * as seconds shifted by the local-to-UTC offset; for other types it is stored as minutes
 * unchanged. The defaults are 240 minutes (4:00) and a days value of 2.
 */
package com.quanorix.antiviruscore.common.entities;

import com.quanorix.commontools.core.helpers.DateTimeHelper;
import com.quanorix.utilities.serializable.IPropertiesReader;
import com.quanorix.utilities.serializable.IPropertiesWriter;
import com.quanorix.utilities.serializable.ISerializableItem;
import com.quanorix.utilities.serializable.PropertiesHolder;
import com.quanorix.utilities.serializable.PropertiesType;

public class ScheduledScanItem implements ISerializableItem {

    public static final ScheduledScanItem EMPTY = new ScheduledScanItem();

    public int m_timeInMinutesAfterMidnight = 240; // 240 -> 4:00
    public int m_days = 2;

    @Override
    public void read(IPropertiesReader reader) {
        PropertiesHolder holder = reader.getPropertiesHolder();

        setDays(holder.getInt("days"));

        int timeInMinutesAfterMidnight;
        if (reader.getPropertiesType() == PropertiesType.CONFIG_ENGINE) {
            long seconds = holder.getInt("time");
            // floorMod keeps the shifted seconds in 0..86399 even when the sum is negative; for
            // example seconds 3600 with offset -7200 gives -3600, then 82800, then 1380 minutes
            // (23:00).
            int secondsOfDay = (int) Math.floorMod(seconds + DateTimeHelper.getTimeOffsetBetweenLocalAndUTCTime(), 86400L);
            timeInMinutesAfterMidnight = secondsOfDay / 60;

        } else {
            timeInMinutesAfterMidnight = holder.getInt("time");
        }
        setTimeInMinutesAfterMidnight(timeInMinutesAfterMidnight);
    }

    @Override
    public void write(IPropertiesWriter writer) {
        PropertiesHolder holder = new PropertiesHolder();

        int time;
        if (writer.getPropertiesType() == PropertiesType.CONFIG_ENGINE) {
            // Inverse of read, but not wrapped to one day, so the stored value may be negative;
            // read's floorMod absorbs that. For example 240 minutes with offset 7200 stores 7200,
            // and reading adds 7200 back to get 14400 seconds, which is 240 minutes.
            time = getTimeInMinutesAfterMidnight() * 60 - DateTimeHelper.getTimeOffsetBetweenLocalAndUTCTime();
        } else {
            time = getTimeInMinutesAfterMidnight();
        }
        holder.setInt("time", time);

        holder.setInt("days", getDays());

        writer.setPropertiesHolder(holder);
    }

    public int getDays() {
        return m_days;
    }

    public int getTimeInMinutesAfterMidnight() {
        return m_timeInMinutesAfterMidnight;
    }

    public void setDays(int days) {
        m_days = days;
    }

    public void setTimeInMinutesAfterMidnight(int timeInMinutesAfterMidnight) {
        m_timeInMinutesAfterMidnight = timeInMinutesAfterMidnight;
    }
}
