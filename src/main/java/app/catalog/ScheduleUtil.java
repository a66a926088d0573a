package app.catalog;

import android.icu.util.TimeZone;

import java.util.Iterator;

import callfilter.model.WeekDay;
import kotlin.time.Clock;

public abstract class ScheduleUtil {

    /**
     * @return bitmask all days of the week.
     */
    public static final int getAllDaysMask() {
        return ALL_DAYS_MASK;
    }

    /**
     * Approximates minutes to the nearest hour rounding up.
     */
    public static final int roundUpHours(int timeMinutes, int timezoneOffsetInMinutes) {
        return ceilHours(timeMinutes, timezoneOffsetInMinutes);
    }

    /**
     * Returns the bitmask representation of the day.
     */
    public static final int getDayBit(WeekDay day) {
        return toDayBit(day);
    }

    /**
     * Returns the current offset of the default time zone in minutes.
     */
    public static final int getTimeZoneOffsetMinutes() {
        // getOffset includes any daylight saving offset at the current instant. Example: 3,600,000
        // ms / 1000 / 60 = 60 minutes. Integer division drops leftover seconds.
        return TimeZone.getDefault()
                .getOffset(
                        Clock.System.INSTANCE.now().toEpochMilliseconds()
                ) / 1000 / 60;
    }

    public static final int ALL_DAYS_MASK;

    static {
        // Each day's bit is ORed into the mask. For the seven days in toDayBit the result is 127,
        // bits 0 to 6.
        Iterator<WeekDay> iterator = WeekDay.getEntries().iterator();
        int mask = 0;
        while (iterator.hasNext()) {
            mask |= toDayBit(iterator.next());
        }
        ALL_DAYS_MASK = mask;
    }

    /**
     * Approximates minutes to the nearest hour rounding up.
     */
    public static final int ceilHours(int totalMin, int zone) {
        // Example: 90 minutes plus a 60 minute offset gives 150, which is 2 hours with 30 left
        // over, so the result is 3.
        int sum = totalMin + zone;
        int off = sum % 60;
        int hours = sum / 60;
        return off > 0 ? hours + 1 : hours;
    }

    /**
     * Returns the bitmask representation of the day.
     */
    public static final int toDayBit(WeekDay day) {
        switch (day) {
            // Sunday takes bit 0 (value 1), and Monday through Saturday take bits 1 to 6.
            case MONDAY:
                return 1 << 1;
            case TUESDAY:
                return 1 << 2;
            case WEDNESDAY:
                return 1 << 3;
            case THURSDAY:
                return 1 << 4;
            case FRIDAY:
                return 1 << 5;
            case SATURDAY:
                return 1 << 6;
            case SUNDAY:
                return 1;
            default:
                // No other day exists; the Kotlin when's default branch throws.
                throw new kotlin.NoWhenBranchMatchedException();
        }
    }
}
