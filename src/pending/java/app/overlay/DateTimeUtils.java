/*
 * Formats dates, clock times and durations for display, using the locale from the application
 * language setting and the device's 12/24-hour preference. Day-relative formatting compares local
 * calendar day numbers to show the today or yesterday string instead of a date. Duration helpers
 * split milliseconds into days, hours, minutes and seconds and fill resource format strings
 * through ResourceUtils.
 */
package app.overlay;

import com.quanorix.framework.components.ApplicationComponents;

import android.text.format.DateUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import app.base2.SettingsKeys;
import app.license.DateUtils2;
import com.quanorix.logger.Logger;
import app.resid.AppStrings;
import com.quanorix.utilities.StringUtils;
import device2.SystemResources;
import settings.SettingsFacade;

public abstract class DateTimeUtils {
	public static final TimeZone gmtZone = TimeZone.getTimeZone("GMT");

	/**
	 * Each constant holds a 24-hour and a 12-hour pattern, and formatWithStyle picks one from the
	 * device clock setting.
	 */
	public enum DateStyle {
		SHORT("HH:mm", "h:mm a"),
		LONG("HH:mm:ss", "h:mm:ss a");

		public final String pattern12Hour;
		public final String pattern24Hour;

		public static DateStyle[] getAllStyles() {
			return new DateStyle[]{SHORT, LONG};
		}

		public String get24HourPattern() {
			return this.pattern24Hour;
		}

		/**
		 * The first argument is the 24-hour pattern and the second the 12-hour one, the reverse of
		 * the order in which the fields are declared.
		 */
		DateStyle(String str, String str2) {
			this.pattern24Hour = str;
			this.pattern12Hour = str2;
		}

		public String get12HourPattern() {
			return this.pattern12Hour;
		}
	}

	public static String getAgeLabel(int days) {
		// Thresholds are checked from the largest down; example: 10 days fails the 28 check and
		// passes the 7 check, giving the over-one-week string.
		return ResourceUtils.getString2(days >= 28 ? AppStrings.ageOverFourWeeks : days >= 7 ? AppStrings.ageOverOneWeek : days >= 3 ? AppStrings.ageOverThreeDays : days >= 1 ? AppStrings.ageOverOneDay : AppStrings.ageUnderOneDay);
	}

	public static String formatDate(long time) {
		// Style 3 is DateFormat.SHORT.
		return formatRelativeDate(time, getDateFormat(3));
	}

	public static String formatRelativeDate(long time, DateFormat dateFormat) {
		TimeZone timeZone = DateUtils2.currentTimeZone();
		long currentTimeMillis = DateUtils2.currentTimeMillis();
		long offset = timeZone.getOffset(currentTimeMillis);
		// Day numbers count whole local days since the epoch. Example with a +2 h offset: now at
		// local day 100, 01:00 and time at local day 99, 23:00 differ by 1, giving yesterday even
		// though only two hours have passed.
		long today = (currentTimeMillis + offset) / 86400000;
		long day = (time + offset) / 86400000;
		if (today - day == 0) {
			return ResourceUtils.getString2(AppStrings.today);
		}
		if (today - day == 1) {
			return ResourceUtils.getString2(AppStrings.yesterday);
		}
		// Sets the zone on the caller's format object, which keeps that zone afterwards.
		dateFormat.setTimeZone(timeZone);
		return dateFormat.format(new Date(time));
	}

	public static String formatDateInZone(Date date, TimeZone timeZone) {
		if (date == null) {
			return "";
		}
		// A null zone falls back to GMT, and a null date has already returned "".
		if (timeZone == null) {
			timeZone = gmtZone;
		}
		DateFormat shortDateFormat = getShortDateFormat();
		shortDateFormat.setTimeZone(timeZone);
		return shortDateFormat.format(date);
	}

	public static String formatDateTime(long time) {
		return formatDate(time) + " " + formatTimeWithSeconds(time);
	}

	public static String formatDateValue(Date date) {
		return formatDateInZone(date, null);
	}

	public static String formatRelativeShortDate(long time) {
		return formatRelativeDate(time, getShortDateFormat());
	}

	public static String formatDateWithTime(long time) {
		return formatRelativeShortDate(time) + " " + formatWithStyle(time, DateStyle.SHORT, false);
	}

	public static String formatMinutesAsTime(int minutes) {
		// Minutes become milliseconds after the epoch and are formatted in GMT, so they read as a
		// time of day: 570 gives 09:30, or 9:30 AM on a 12-hour device.
		return formatWithStyle(minutes * 60000L, DateStyle.SHORT, true);
	}

	public static String formatTimeWithSeconds(long time) {
		return formatWithStyle(time, DateStyle.LONG, false);
	}

	public static String formatWithStyle(long time, DateStyle dateStyle, boolean useGmt) {
		String str;
		Date date = new Date(time);
		TimeZone timeZone = useGmt ? gmtZone : DateUtils2.currentTimeZone();
		if (is24HourClock()) {
			str = dateStyle.get24HourPattern();
		} else {
			str = dateStyle.get12HourPattern();
		}
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(str, getAppLocale());
		simpleDateFormat.setTimeZone(timeZone);
		return simpleDateFormat.format(date);
	}

	public static String formatHoursMinutes(long duration) {
		// Hours are not wrapped at 24; example: 5400000 ms gives 1 and 30.
		return ResourceUtils.getFormattedString(AppStrings.totalHoursMinutesFormat, Long.valueOf(duration / 3600000), Long.valueOf((duration / 60000) % 60));
	}

	public static String formatHoursMinutesSeconds(long duration) {
		Object[] args = new Object[3];
		// Hours wrap at 24, so 90000000 ms (25 h) prints 01:00:00.
		args[0] = Long.valueOf((duration / 3600000) % 24);
		args[1] = Long.valueOf((duration / 60000) % 60);
		args[2] = Long.valueOf((duration / 1000) % 60);
		return StringUtils.format("%02d:%02d:%02d", args);
	}

	public static String formatElapsed(long duration) {
		return formatDurationFull(duration, true, true);
	}

	/**
	 * Negative durations are formatted by magnitude and prefixed with a minus sign. Example:
	 * 90061000 ms with showDays gives 1 day, 1 hour and 1 minute; without showDays it takes the
	 * hours branch with 25 hours. Under an hour, seconds appear only when showSeconds is set.
	 */
	public static String formatDurationFull(long duration, boolean showSeconds, boolean showDays) {
		String string;
		boolean negative = duration < 0;
		if (negative) {
			duration = Math.abs(duration);
			Logger.verbose(DateTimeUtils.class, "3422828a49d0a81a47aee75dbad2a037c3730f4851a8bb445ba683d30a69868a");
		}
		long days = duration / 86400000;
		long hours = duration / 3600000;
		if (showDays) {
			hours %= 24;
		}
		long minutes = (duration / 60000) % 60;
		long sec = (duration / 1000) % 60;
		if (duration >= 86400000 && showDays) {
			string = ResourceUtils.getFormattedString(AppStrings.daysHoursMinutesFormat, Long.valueOf(days), Long.valueOf(hours), Long.valueOf(minutes));
		} else {
			if (duration >= 3600000) {
				string = ResourceUtils.getFormattedString(AppStrings.hoursMinutesFormat, Long.valueOf(hours), Long.valueOf(minutes));
			} else {
				if (showSeconds) {
					string = ResourceUtils.getFormattedString(AppStrings.minutesSecondsFormat, Long.valueOf(minutes), Long.valueOf(sec));
				} else {
					string = ResourceUtils.getFormattedString(AppStrings.minutesFormat, Long.valueOf(minutes));
				}
			}
		}
		if (negative) {
			return "-" + string;
		}
		return string;
	}

	public static String formatTimeRange(int startMinutes, int endMinutes) {
		// Example: 90 and 615 give "01:30 - 10:15".
		return String.format(String.format("%02d:%02d - %02d:%02d", Integer.valueOf(startMinutes / 60), Integer.valueOf(startMinutes % 60), Integer.valueOf(endMinutes / 60), Integer.valueOf(endMinutes % 60)));
	}

	public static String formatHourRange(int startHour, int endHour) {
		// An end hour of 24 maps to 1439 minutes, so the range ends at 23:59 instead of 24:00.
		return formatTimeRange(startHour * 60, endHour == 24 ? (endHour * 60) - 1 : endHour * 60);
	}

	public static String[] getAmPmStrings() {
		return new String[]{DateUtils.getAMPMString(0), DateUtils.getAMPMString(1)};
	}

	public static DateFormat getDateFormat(int style) {
		return DateFormat.getDateInstance(style, getAppLocale());
	}

	public static Locale getAppLocale() {
		return getFormatLocale(false);
	}

	public static Locale getFormatLocale(boolean keepRightToLeft) {
		Locale locale = SystemResources.parseLocale((String) SettingsFacade.get(SettingsKeys.APPLICATION_LANGUAGE));
		// Arabic locales, which isRightToLeft detects, are replaced by US unless keepRightToLeft
		// is true.
		return (!isRightToLeft(locale) || keepRightToLeft) ? locale : Locale.US;
	}

	public static DateFormat getShortDateFormat() {
		// Style 2 is DateFormat.MEDIUM.
		return getDateFormat(2);
	}

	public static boolean is24HourClock() {
		return android.text.format.DateFormat.is24HourFormat(ApplicationComponents.getApplicationContext());
	}

	public static boolean isRightToLeft(Locale locale) {
		return StringUtils.ArabicFormatter.isArabicLanguage(locale);
	}
}
