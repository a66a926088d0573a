/*
 * Buckets a time span into fixed text labels for diagnostic reports. describeAge measures how long
 * ago a timestamp was relative to a given now, while describeDuration labels a raw length of time;
 * both compare against multiples of a day, counting a month as 30 days and a year as 360. The
 * static describeAge only forwards to the shared Companion instance.
 */
package app.diagnostics2;

import android.text.format.DateUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class AgeFormatter {
    public static final Companion Companion = new Companion(null);

    public static final String describeAge(long timestamp, long now) {
        return Companion.describeAge(timestamp, now);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final String describeAge(long timestamp, long now) {
            // A timestamp of 0 counts as unset and leaves age at 0, so it reports "less than 1
            // day" rather than a span since the epoch.
            long age = 0;
            if (timestamp != 0) {
                age = now - timestamp;
            }
            // Negative age means the timestamp lies after now. Example: a 10-day difference passes
            // the 1-day, 3-day and 7-day checks and stops at "1 week - 1 month".
            if (age < 0) {
                return "undefined";
            } else if (age < DateUtils.DAY_IN_MILLIS) {
                return "less than 1 day";
            } else if (age < DateUtils.DAY_IN_MILLIS * 3) {
                return "1 day - 3 days";
            } else if (age < DateUtils.WEEK_IN_MILLIS) {
                return "3 days - 1 week";
            } else if (age < DateUtils.DAY_IN_MILLIS * 30) {
                return "1 week - 1 month";
            } else if (age < DateUtils.DAY_IN_MILLIS * 60) {
                return "1 month - 2 months";
            } else if (age < DateUtils.DAY_IN_MILLIS * 180) {
                return "2 months - 6 months";
            } else if (age < DateUtils.DAY_IN_MILLIS * 360) {
                return "6 months - 1 year";
            } else {
                return "More than 1 year";
            }
        }

        public final String describeDuration(long durationMillis) {
            // Each label names the upper bound of its bucket, and the first cut is a day plus a
            // quarter day, that is 30 hours. Example: 2 days returns "3 days".
            if (durationMillis < DateUtils.DAY_IN_MILLIS + DateUtils.DAY_IN_MILLIS / 4) {
                return "30 hours";
            }
            if (durationMillis < DateUtils.DAY_IN_MILLIS * 3) {
                return "3 days";
            } else if (durationMillis < DateUtils.WEEK_IN_MILLIS) {
                return "1 week";
            } else if (durationMillis < DateUtils.DAY_IN_MILLIS * 30) {
                return "1 month";
            } else if (durationMillis < DateUtils.DAY_IN_MILLIS * 60) {
                return "2 months";
            } else if (durationMillis < DateUtils.DAY_IN_MILLIS * 180) {
                return "6 months";
            } else if (durationMillis < DateUtils.DAY_IN_MILLIS * 360) {
                return "1 year";
            } else {
                return "More than 1 year";
            }
        }

        public Companion() {
        }
    }
}
