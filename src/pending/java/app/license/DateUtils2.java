package app.license;

import com.quanorix.framework.components.ApplicationComponents;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import com.quanorix.logger.Logger;
import app.time.TimeSource;
import com.quanorix.utilities.StringUtils;

/**
 * Date helpers. Shared formatters are per-thread because SimpleDateFormat keeps mutable state
 * during format and parse.
 */
public abstract class DateUtils2 {
    /**
     * The "GMT" id has zero offset and is the default zone for every formatter built here.
     */
    public static final TimeZone UTC = TimeZone.getTimeZone("GMT");

    public static final ThreadLocal DATE_FORMAT = new ThreadLocal() {
        @Override
        public SimpleDateFormat initialValue() {
            // 2011-01-01
            return newFormat("yyyy-MM-dd");
        }
    };

    public static final ThreadLocal DATE_TIME_FORMAT = new ThreadLocal() {
        @Override
        public SimpleDateFormat initialValue() {
            // 2011-01-01T03:05:06Z
            return newFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        }
    };

    public static final ThreadLocal DATE_TIME_MILLIS_FORMAT = new ThreadLocal() {
        @Override
        public SimpleDateFormat initialValue() {
            // 2011-01-01T03:05:06.012Z
            return newFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        }
    };

    public static final ThreadLocal DATE_TIME_NO_ZONE_FORMAT = new ThreadLocal() {
        @Override
        public SimpleDateFormat initialValue() {
            // 2011-01-01T03:05:06
            return newFormat("yyyy-MM-dd'T'HH:mm:ss");
        }
    };

    /**
     * Formatters use Locale.US and UTC unless a zone is given. The 'Z' in the patterns is a
     * literal character, not a parsed zone.
     */
    public static SimpleDateFormat newFormat(String pattern) {
        return newFormatDefault(pattern);
    }

    /**
     * Formats the given date into string
     *
     * @param time Timestamp in millis
     * @return Formated date like "2011-05-29"
     */
                        public static String formatDate(long time) {
        return ((SimpleDateFormat) DATE_FORMAT.get()).format(new Date(time));
    }

    /**
     * Formats the given date into string
     *
     * @param time Timestamp in millis
     * @return Formated date like "2011-05-29T03:05:06Z"
     */
                        public static String formatDateTime(long time) {
        return ((SimpleDateFormat) DATE_TIME_FORMAT.get()).format(new Date(time));
    }

    /**
     * @param time timestamp in millis
     * @param timeZone time zone used for formatting
     * @return formated date like "2011-05-29T03:05:06Z" in given timeZone
     */
    public static String formatDateTimeZone(long time, TimeZone timeZone) {
        // Builds a new formatter on each call. The literal 'Z' is appended even in a non-UTC zone,
        // so 00:00 UTC in a +02:00 zone gives "…T02:00:00Z".
        return newFormatWithZone("yyyy-MM-dd'T'HH:mm:ss'Z'", timeZone).format(new Date(time));
    }

    /**
     * Returns Calendar set to current date
     * @return Calendar set to current date
     */
    public static Calendar currentCalendar() {
        Calendar cal = Calendar.getInstance(currentTimeZone());
        cal.setTimeInMillis(currentTimeMillis());
        return cal;
    }

    /**
     * Returns timestamp in millis
     *
     * @return Timestamp in millis
     */
    public static long currentTimeMillis() {
        // Time comes from the injected TimeSource, so it can differ from the system clock.
        TimeSource ts = ApplicationComponents.getAndroidApi(TimeSource.class);
        return ts.getCurrentTimeMillis();
    }

    /**
     * Returns current time zone
     *
     * @return Current time zone
     */
    public static TimeZone currentTimeZone() {
        TimeSource ts = ApplicationComponents.getAndroidApi(TimeSource.class);
        return ts.getTimeZone();
    }

    public static SimpleDateFormat newFormatDefault(String pattern) {
        return newFormatWithZone(pattern, null);
    }

    public static SimpleDateFormat newFormatWithZone(String pattern, TimeZone timeZone) {
        SimpleDateFormat result = null;

        try {
            result = new SimpleDateFormat(pattern, Locale.US);

            if (timeZone == null)
                result.setTimeZone(UTC);
            else
                result.setTimeZone(timeZone);
        } catch (Exception e) {
            Logger.verbose(DateUtils2.class, "f56b9bd9612e130b888b305d168eef53970351cc057be915ba86a81b89cd3421");
        }

        // Falls back to a default-pattern formatter, so callers never receive null.
        return result == null ? new SimpleDateFormat() : result;
    }

    /**
     * Return difference in [s] between actual time zone and UTC time.
     *
     * @return The number of seconds that the default time zone is offset from UTC
     */
    public static int timeZoneOffsetSeconds() {
        // Uses the device default zone, not currentTimeZone(). At UTC+2, DST included, this
        // returns 7200.
        return TimeZone.getDefault().getOffset(currentTimeMillis()) / 1000;
    }

    /**
     * Parses as local midnight in the device default zone. Blank or unparsable input returns 0,
     * the same as the epoch.
     */
    public static long parseDate(String date) {
        if (!StringUtils.isNullOrEmpty(date)) {
            try {
                SimpleDateFormat dateFormat = newFormatWithZone("yyyy-MM-dd", TimeZone.getDefault());
                Date parsedDate = dateFormat.parse(date);
                return parsedDate.getTime();
            }
            catch (ParseException pE) {
                Logger.verbose(DateUtils2.class, "9182f6c3edbe95bd53ec6cdd4d214f047691296c49ccccbda8427cf0caa4c5bd", date);
            }
        }

        return 0;
    }

    /**
     * Both patterns parse as UTC. Input with millis such as "…:06.012Z" fails the first pattern.
     * The second pattern accepts the "…:06" prefix and drops the millis. Blank or unparsable input
     * returns 0.
     */
    public static long parseDateTime(String dateTime) {
        if (!StringUtils.isNullOrEmpty(dateTime)) {
            try {
                //try UTC timezone
                SimpleDateFormat dateFormat = (SimpleDateFormat) DATE_TIME_FORMAT.get();
                Date parsedDate = dateFormat.parse(dateTime);
                return parsedDate.getTime();
            }
            catch (ParseException pE1) {
                //try without the zone designator
                try {
                    SimpleDateFormat dateFormat = (SimpleDateFormat) DATE_TIME_NO_ZONE_FORMAT.get();
                    Date parsedDate = dateFormat.parse(dateTime);
                    return parsedDate.getTime();
                }
                catch (ParseException pE2) {
                    Logger.verbose(DateUtils2.class, "969c9f6aaad39fb0337bbe362c2179f3e2d577ac8f89740eef0307e0785efd3e", dateTime);
                }
            }
        }

        return 0;
    }
}
