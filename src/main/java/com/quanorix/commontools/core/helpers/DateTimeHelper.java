/*
 * Formats and parses the date strings used in XML data, and supplies the current time, the time
 * zone and time differences. Formatters are kept per thread in ThreadLocal holders because
 * SimpleDateFormat is not thread-safe. All of them are built through getDateFormat, which fixes
 * the US locale and uses GMT when no zone is given. The current time and zone come from the Tools
 * Android API when ApplicationComponents provides one, and otherwise from the system clock and the
 * JVM default zone. The parse methods return 0 for null, empty or unparseable input and log the
 * failure instead of throwing.
 */
package com.quanorix.commontools.core.helpers;

import com.quanorix.commoncore.androidapi.Tools;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.logger.Logger;
import com.quanorix.utilities.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateTimeHelper {

    /**
     * Zone given to every formatter that getDateFormat builds with a null zone.
     */
    public static final TimeZone TIME_ZONE_GMT = TimeZone.getTimeZone("GMT");

    /**
     * Each thread gets its own formatter, built on that thread's first get(), so no formatter
     * instance is used by two threads at once.
     */
    public static final ThreadLocal<SimpleDateFormat> DATE_FORMAT = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return getDateFormat("yyyy-MM-dd");
        }
    };

    /**
     * Writes a literal Z after the time, which matches because the formatter zone is GMT; for
     * example, 0 formats as 1970-01-01T00:00:00Z.
     */
    public static final ThreadLocal<SimpleDateFormat> DATE_TIME_FORMAT = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return getDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        }
    };

    /**
     * Same as DATE_TIME_FORMAT, with a three-digit millisecond field added before the Z.
     */
    private static final ThreadLocal<SimpleDateFormat> DATE_TIME_FORMAT_WITH_MILLISECONDS = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return getDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        }
    };

    /**
     * Pattern with no Z suffix; the text is still read as GMT because getDateFormat sets that
     * zone.
     */
    public static final ThreadLocal<SimpleDateFormat> DATE_TIME_FORMAT_NO_TIME_ZONE = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return getDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        }
    };

    /**
     * Changes the passed calendar in place to midnight of its current day, in the calendar's own
     * zone; the date fields are left as they are.
     */
    public static void clearCalendarTime(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    /**
     * Takes the date part of the instant in GMT, so a time late or early in the local day can give
     * the next or previous date.
     */
    public static String formatXmlDate(long time) {
        return DATE_FORMAT.get().format(new Date(time));
    }

    public static String formatXmlDateTime(long time) {
        return DATE_TIME_FORMAT.get().format(new Date(time));
    }

    /**
     * Both the zone and the time may come from the Tools API, so this calendar matches what the
     * app treats as now.
     */
    public static Calendar getCurrentCalendar() {
        Calendar calendar = Calendar.getInstance(getCurrentTimeZone());
        calendar.setTimeInMillis(getCurrentTime());
        return calendar;
    }

    /**
     * Preferable use Tools.getTimeInMiliseconds().
     *
     * @return Return the same as Tools.getTimeInMiliseconds()
     */
    @Deprecated
    public static long getCurrentTime() {
        long result = 0;
        // When no Tools API is registered the lookup returns null, and the system clock is used
        // instead.
        Tools tools = ApplicationComponents.getAndroidApi(Tools.class);
        if (tools != null) {
            result = tools.getTimeInMiliseconds();
        } else {
            result = System.currentTimeMillis();
        }
        return result;
    }

    public static TimeZone getCurrentTimeZone() {
        TimeZone timeZone = null;
        Tools tools = ApplicationComponents.getAndroidApi(Tools.class);
        if (tools != null) {
            timeZone = tools.getCurrentTimeZone();
        } else {
            timeZone = TimeZone.getDefault();
        }
        return timeZone;
    }

    /**
     * Returns the absolute gap in milliseconds, so the order of the arguments does not matter.
     */
    public static long getDateDiff(Date date1, Date date2) {
        long diff = date1.getTime() - date2.getTime();
        return Math.abs(diff);
    }

    public static SimpleDateFormat getDateFormat(String dateFormat) {
        return getDateFormat(dateFormat, null);
    }

    public static long getDayStartTime(long time) {
        return getDayStartTime(time, null);
    }

    /**
     * Each step truncates with integer division; for example, a gap of 7,199,999 ms gives 7199 s,
     * then 119 min, then 1 hour.
     */
    public static long getHoursDiff(Date date1, Date date2) {
        long diff = getMinutesDiff(date1, date2);
        diff = diff / 60;
        return diff;
    }

    public static long getMinutesDiff(Date date1, Date date2) {
        long diff = getSecondsDiff(date1, date2);
        diff = diff / 60;
        return diff;
    }

    public static long getSecondsDiff(Date date1, Date date2) {
        long diff = getDateDiff(date1, date2);
        diff = diff / 1000;
        return diff;
    }

    /**
     * Uses the JVM default zone, not getCurrentTimeZone, at the current instant, so daylight
     * saving is included; the result is in seconds, so UTC+2 gives 7200.
     */
    public static int getTimeOffsetBetweenLocalAndUTCTime() {
        TimeZone tz = TimeZone.getDefault();
        int offset = tz.getOffset(getCurrentTime());
        return offset / 1000;
    }

    /**
     * The result is in seconds: the raw offset in milliseconds divided by 1000, with daylight
     * saving not applied, so UTC+1 gives 3600.
     */
    public static int getTimeZoneOffsetMinutes() {
        return (getCurrentTimeZone().getRawOffset() / 1000);
    }

    /**
     * True only when the given time is strictly earlier than now; a time equal to now gives false.
     */
    public static boolean isBefore(long time) {
        return getCurrentTime() > time;
    }

    public static long parseXmlDate(String date) {
        long result = 0;

        if (!StringUtils.isNullOrEmpty(date)) {
            try {
                // Unlike the other XML readers, this parses in the app's current zone, so the
                // result is local midnight of that day; a new formatter is built on each call.
                SimpleDateFormat sdf = getDateFormat("yyyy-MM-dd", getCurrentTimeZone());
                Date parsedDate = sdf.parse(date);
                result = parsedDate.getTime();
            } catch (ParseException pe) {
                Logger.error(DateTimeHelper.class, "parseXmlDate() invalid xml date format received: ", date);
            }
        }

        return result;
    }

    public static long parseXmlDateTime(String dateTime) {
        long result = 0;

        if (!StringUtils.isNullOrEmpty(dateTime)) {
            try {
                // Tries the Z-suffixed form first. Text without the suffix fails here and is
                // retried with the second pattern, and both read the text as GMT. Text with
                // milliseconds also fails here, and the second pattern then reads only up to the
                // seconds, because parse does not need to consume the whole string.
                SimpleDateFormat sdf = DATE_TIME_FORMAT.get();
                Date parsedDate = sdf.parse(dateTime);
                result = parsedDate.getTime();
            } catch (ParseException e1) {
                try {
                    SimpleDateFormat sdf = DATE_TIME_FORMAT_NO_TIME_ZONE.get();
                    Date parsedDate = sdf.parse(dateTime);
                    result = parsedDate.getTime();
                } catch (ParseException e2) {
                    Logger.error(DateTimeHelper.class, "parseXmlDateTime() invalid xml time format received: ", dateTime);
                }
            }
        }

        return result;
    }

    public static String formatXmlDateTime(long time, TimeZone timeZone) {
        // Builds a new formatter on each call for the given zone, and a null zone means GMT; the
        // literal Z is written whatever zone is used.
        SimpleDateFormat dateFormat = getDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", timeZone);

        Date date = new Date(time);
        String timeString = dateFormat.format(date);

        return timeString;
    }

    public static SimpleDateFormat getDateFormat(String dateFormat, TimeZone timeZone) {
        SimpleDateFormat sdf = null;

        try {
            // The US locale keeps digits and month names independent of the device locale. An
            // invalid pattern makes this constructor throw, and the exception is logged.
            sdf = new SimpleDateFormat(dateFormat, Locale.US);
            if (timeZone == null) {
                sdf.setTimeZone(TIME_ZONE_GMT);
            } else {
                sdf.setTimeZone(timeZone);
            }
        } catch (Exception e) {
            Logger.error(DateTimeHelper.class, "getDateFormat() wrong format");
        }

        // After a failed build, a default-pattern formatter is returned, so callers never receive
        // null.
        if (sdf == null) {
            sdf = new SimpleDateFormat();
        }

        return sdf;
    }

    public static long getDayStartTime(long time, TimeZone timeZone) {
        // A null zone means the JVM default zone.
        Calendar calendar = timeZone == null ? Calendar.getInstance() : Calendar.getInstance(timeZone);
        calendar.setTimeInMillis(time);

        // The result is midnight starting that day in the chosen zone; for example,
        // 1970-01-01T15:00Z in GMT gives 0.
        clearCalendarTime(calendar);

        return calendar.getTimeInMillis();
    }
}
