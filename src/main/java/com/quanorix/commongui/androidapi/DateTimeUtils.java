package com.quanorix.commongui.androidapi;

import android.annotation.SuppressLint;
import android.text.format.DateUtils;

import com.quanorix.commoncore.R;
import com.quanorix.commoncore.androidapi.CoreResourceUtils;
import com.quanorix.commoncore.core.settings.SettingKey;
import com.quanorix.commontools.core.helpers.DateTimeHelper;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.framework.settings.SettingsHelper;
import com.quanorix.logger.Logger;
import com.quanorix.utilities.StringUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Helper class for converting date, time and formatting
 */
@SuppressLint("SimpleDateFormat")
public class DateTimeUtils {
    /**
     * Each constant holds a 24-hour and a 12-hour SimpleDateFormat pattern, chosen in formatTime
     * by the system 24-hour setting.
     */
    public enum TimeFormat {
        SHORT("HH:mm", "h:mm a"),
        LONG("HH:mm:ss", "h:mm:ss a");
        public final String m_hour12Format;
        public final String m_hour24Format;

        /**
         * The constructor takes the 24-hour pattern first, which is the reverse of the field
         * declaration order.
         */
        private TimeFormat(String hour24Format, String hour12Format) {
            m_hour24Format = hour24Format;
            m_hour12Format = hour12Format;
        }

        public String get12HourFormat() {
            return m_hour12Format;
        }

        public String get24HourFormat() {
            return m_hour24Format;
        }
    }

    private static final String TIME_FORMAT_WITH_DAYS = "%02d:%02d:%02d";
    public static final TimeZone TIME_ZONE_GMT = TimeZone.getTimeZone("GMT");
    /**
     * Return string representation of age given in days
     *
     */
    public static String formatAge(int days) {
		// Thresholds are tested from highest to lowest, so the first match wins: 10 days gives the
		// week-old string, and 0 or negative days give up-to-date.
		int id = 0;
        if (days >= 28) {
			id = R.string.common_age_month_old;
        } else if (days >= 7) {
			id = R.string.common_age_week_old;
        } else if (days >= 3) {
			id = R.string.common_age_3_days_old;
        } else if (days >= 1) {
			id = R.string.common_age_day_old;
        } else {
			id = R.string.common_age_up_to_date;
		}
		return GuiResources.getString(id);
    }

    /**
     * Returns string representation of provided date in short locale format and let the ICU lib handle correct local
     * digit grouping etc.
     */
    public static String formatDate(long time) {
        return formatDate(time, getDateFormat(DateFormat.SHORT));
    }

    /**
     * Returns string representation of provided date in locale format
     */
    public static String formatDateTime(long time) {
        return formatDate(time) + " " + formatTime(time);
    }

    /**
     * Return string representation of provided date in UTC timezone in medium length locale dependent format
     */
    public static String formatGMTDate(Date date) {
        return formatDate(date, null);
    }

	/**
	 * Return string representation of provided date in medium length locale dependent format
	 */
    public static String formatMediumDate(long time) {
        return formatDate(time, getMediumDateFormat());
    }

	/**
	 * Return string representation of provided date-time in medium length locale dependent format
	 */
    public static String formatShortDateTime(long time) {
        return formatMediumDate(time) + " " + formatTime(time, TimeFormat.SHORT, false);
    }

	/**
	 * Return string representation of provided time (in minutes) in short length locale dependent format
	 */
	public static String formatShortTime(int minutesOfDay) {
        // The minutes become milliseconds after the epoch and are shown in GMT, so the clock
        // reading equals the input: 90 gives 5,400,000 ms and "01:30". The product is int
        // arithmetic, so inputs must stay below 35792.
        return formatTime(minutesOfDay * (int) DateUtils.MINUTE_IN_MILLIS, TimeFormat.SHORT, true);
    }

	/**
	 * Return string representation of provided time in long length locale dependent format
	 */
    public static String formatTime(long time) {
        return formatTime(time, TimeFormat.LONG, false);
    }

    /**
     * Returns string representation of provided time duration in user's locale format
     *
     * @param time Time duration in milliseconds
     */
    public static String formatTimeDuration(boolean forcePlurals, long time) {
        // Hours wrap at 24, so whole days are dropped: 90,061,000 ms (1 d 1 h 1 min 1 s) gives
        // "01:01:01".
        return StringUtils.format(forcePlurals, TIME_FORMAT_WITH_DAYS, time / DateUtils.HOUR_IN_MILLIS % 24, time
                / DateUtils.MINUTE_IN_MILLIS % 60, (time / DateUtils.SECOND_IN_MILLIS) % 60);
    }

	/**
	 * Returns string representation of provided time duration in user's locale format
	 *
	 * @param time Time duration in milliseconds
	 */
	public static String formatTimeDuration(long time) {
		return StringUtils.format(TIME_FORMAT_WITH_DAYS, time / DateUtils.HOUR_IN_MILLIS % 24, time
				/ DateUtils.MINUTE_IN_MILLIS % 60, (time / DateUtils.SECOND_IN_MILLIS) % 60);
	}

    /**
     * Returns string representation of provided time duration in user's locale format
     *
     * @param time Time duration in milliseconds
     * @param allowSecondsDisplay Should function use seconds in displayed string
     * @param allowDaysDisplay Should function use days in displayed string
     */
    public static String formatTimeDurationDynamic(long time, boolean allowSecondsDisplay, boolean allowDaysDisplay) {
        // A negative duration is logged, formatted by its magnitude and prefixed with "-".
        boolean negative = time < 0;
        if (negative) {
            time = Math.abs(time);
            Logger.error(DateTimeUtils.class, "formatTimeDurationDynamic() Time can't be negative");
        }

        long days = time / DateUtils.DAY_IN_MILLIS;
        // Without day display, hours are not wrapped, so 26 hours stays 26 hours instead of
        // becoming 1 day and 2 hours.
        long hours = allowDaysDisplay ? (time / DateUtils.HOUR_IN_MILLIS % 24) : time / DateUtils.HOUR_IN_MILLIS;
        long minutes = time / DateUtils.MINUTE_IN_MILLIS % 60;
        long seconds = time / DateUtils.SECOND_IN_MILLIS % 60;

        String timeString = "";
        // Seconds appear only for durations under an hour. For example, 3,725,000 ms gives 1 hour
        // 2 minutes, and its 5 seconds are dropped.
        if (time >= DateUtils.DAY_IN_MILLIS && allowDaysDisplay) {
            timeString = GuiResources.getString(R.string.common_time_day_hour_minute_format, days, hours, minutes);
        } else if (time >= DateUtils.HOUR_IN_MILLIS) {
            timeString = GuiResources.getString(R.string.common_time_hour_minute_format, hours, minutes);
        } else if (allowSecondsDisplay) {
            timeString = GuiResources.getString(R.string.common_time_minute_second_format, minutes, seconds);
        } else {
            timeString = GuiResources.getString(R.string.common_time_minute_format, minutes);
        }
        return negative ? ("-" + timeString) : timeString;
    }

	/**
	 * Returns string representation of provided time duration in user's locale format
	 *
	 * @param time Time duration in milliseconds
	 */
	public static String formatTimeDurationDynamic(long time) {
		return formatTimeDurationDynamic(time, true, true);
	}

	/**
	 * Returns string representation of provided time interval
	 *
	 * @param startMinutes Start of interval in minutes
	 * @param endMinutes End of interval in minutes
	 */
	public static String formatTimeInterval(int startMinutes, int endMinutes) {
		// Minutes of the day are split into hours and minutes, so (480, 1005) gives "08:00 -
		// 16:45".
		return String.format(String.format("%02d:%02d - %02d:%02d",
				startMinutes / 60, startMinutes % 60,
				endMinutes / 60, endMinutes % 60));
	}

    /**
     * Returns string representation of provided time interval
     *
     * @param startHours Start of interval in hours
     * @param endHours End of interval in hours
     */
    public static String formatTimeIntervalHours(int startHours, int endHours) {
        int startMin = startHours * 60;
        int endMin = endHours * 60;

        // An end hour of 24 becomes 1439 minutes, so (8, 24) shows "08:00 - 23:59" instead of
        // "24:00".
        if (endHours == 24) {
            endMin--;
        }

        return formatTimeInterval(startMin, endMin);
    }

	/**
	 * Get am/pm string strings for user locale
	 */
    public static String[] getAMPMStrings() {
        // The array is indexed by the Calendar.AM and Calendar.PM values, which are 0 and 1.
        String[] AMPM = new String[2];
        AMPM[Calendar.AM] = DateUtils.getAMPMString(Calendar.AM);
        AMPM[Calendar.PM] = DateUtils.getAMPMString(Calendar.PM);
        return AMPM;
    }

    /**
     * Return default date formatter
     *
     * @param style must be one of DateFormat.SHORT, DateFormat.MEDIUM, DateFormat.LONG, or DateFormat.FULL.
     */
    public static DateFormat getDateFormat(int style) {
        return DateFormat.getDateInstance(style, getLocaleForFormatting());
    }

    /**
     * Return application locale, or US locale if the application locale is prevented from formatting
     */
    public static Locale getLocaleForFormatting() {
        return getLocaleForFormatting(false);
    }

    /**
     * Return Medium length locale format
     */
    public static DateFormat getMediumDateFormat() {
        return getDateFormat(DateFormat.MEDIUM);
    }

	/**
	 * Query system API if the 24 hour format setting is enabled
	 */
    public static boolean is24HourFormat() {
        return android.text.format.DateFormat.is24HourFormat(ApplicationComponents.getApplicationContext());
    }

    /**
     * Is locale prevented from date and time formatting
     *
     * Depends on language because not every language has supported for formatting
     */
    public static boolean isPreventedFromFormatting(Locale locale) {
        return StringUtils.ArabicFormatter.isArabicLanguage(locale);
    }

    /**
     * Return string representation of provided date in specific locale format and let the ICU lib handle correct local
     * digit grouping etc.
     */
    public static String formatDate(long time, DateFormat dateFormat) {
        String string = "";

        TimeZone userTimeZone = DateTimeHelper.getCurrentTimeZone();
        long userTime = DateTimeHelper.getCurrentTime();
        long offset = userTimeZone.getOffset(userTime);

        // Both instants are shifted by the offset in effect now and then floored to whole days. A
        // difference of 0 means the same local day and 1 means the previous day. Future dates give
        // a negative difference and get the full date.
        long offsetDateTimeToday = (userTime + offset) / DateUtils.DAY_IN_MILLIS;
        long offsetDateTimeToTest = (offset + time) / DateUtils.DAY_IN_MILLIS;

        // Calculate how many days it was since present day, in user's time zone
        long diff = offsetDateTimeToday - offsetDateTimeToTest;
        if (diff == 0) {
            string = GuiResources.getString(R.string.common_today);
        } else if (diff == 1) {
            string = GuiResources.getString(R.string.common_yesterday);
        } else {
            // This time zone stays set on the caller's formatter after the call.
            dateFormat.setTimeZone(userTimeZone);
            string = dateFormat.format(new Date(time));
        }
        return string;
    }

	/**
	 * Return string representation of provided time in specific locale format
	 */	
    public static String formatTime(long time, TimeFormat timeFormat, boolean displayInGMT) {
        Date date = new Date(time);
        TimeZone timeZone = displayInGMT ? TIME_ZONE_GMT : DateTimeHelper.getCurrentTimeZone();
        // The pattern follows the device 24-hour setting, not the locale's own convention.
        SimpleDateFormat formatter = new SimpleDateFormat(is24HourFormat() ? timeFormat.get24HourFormat() : timeFormat.get12HourFormat(),
                getLocaleForFormatting());
        formatter.setTimeZone(timeZone);
        return formatter.format(date);
    }

	/**
	 * Return default localization if it's supported for formatting, otherwise return default US localization
	 *
	 * @param force Ignore limitations (used if i.e. need to just display it)
	 */
    public static Locale getLocaleForFormatting(boolean force) {
        Locale locale = CoreResourceUtils.getLocaleFromCountryCode(SettingsHelper.get(SettingKey.APPLICATION_LANGUAGE));
        // The force flag bypasses the Arabic-language restriction; without it, such locales are
        // formatted as Locale.US.
        if (isPreventedFromFormatting(locale) && !force) {
            return Locale.US;
        }
        return locale;
    }

    /**
     * Return string representation of provided date in medium length locale dependent format, in GMT if no time zone
     * is given
     */
    public static String formatDate(Date date, TimeZone timeZone) {
        String string;
        if (date != null) {
            DateFormat dateFormat = DateTimeUtils.getMediumDateFormat();
            // A null time zone means GMT, and a null date yields "".
            dateFormat.setTimeZone(timeZone != null ? timeZone : TIME_ZONE_GMT);
            string = dateFormat.format(date);
        } else {
            string = "";
        }
        return string;
    }

}
