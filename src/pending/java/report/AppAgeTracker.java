/*
 * Sends install-age and premium-expiry analytics events on each periodic refresh, install age
 * first and expiry second. Both checks keep their progress in preferences, so a refresh sends
 * events only for days the stored counters don't yet cover. Services come from the base module
 * through getService and getViewModel. Each event is a list of Property values passed to
 * AnalyticsTracker.trackEventWithValues.
 */
package report;

import analytics.AnalyticsTracker;

import com.quanorix.commoncore.core.settings.SettingKey;

import app.dispatch2.TypedKey;

import app.license.state.LicenseStateHolder;

import app.time.TimeSource;

import featuremodules.BaseModule;

import com.quanorix.framework.entities.Property;

import com.quanorix.framework.settings.SettingsServiceModule;

import telemetry.AnalyticsEvent;

import ui.AnalyticsKeys;

import java.util.ArrayList;
import java.util.List;

/**
 * Tracks how many days the application has been installed (up to 60 days) and how many days premium has been expired.
 */
public class AppAgeTracker extends BaseModule implements TypedKey {
    private static final long MILLIS_PER_DAY = 86400000L;
    private static final float DAYS_TILL_EXPIRED_TO_TRACK_EVENT = 14.0f;
    private static final int DAYS_TRACK_FROM_INSTALL_DATE = 60;

    /**
     * Returns the integer part of the value plus or minus 0.5, by the sign of the fractional part.
     */
    public static float roundHalfAway(float value) {
        // Example: 3.7 has int part 3 and remainder 0.7, giving 3.5; -2.3 has -2 and -0.3, giving
        // -2.5. A whole number has remainder 0 and goes down, so 4.0 gives 3.5, and every result
        // ends in .5.
        int longVal = (int) (value / 1.0f);
        float mod = value % 1.0f;
        float res = longVal + ((mod > 0) ? 1 : -1) * 0.5f;
        return res;
    }

    private AnalyticsTracker getAnalyticsService() {
        return getService(AnalyticsTracker.class);
    }

    @Override
    public Class getTargetClass() {
        return AppAgeTracker.class;
    }

    @Override
    public void onPeriodicRefresh() {
        super.onPeriodicRefresh();
        checkInstallDays();
        checkPremiumExpiry();
    }

    public TimeSource getClock() {
        return getViewModel(TimeSource.class);
    }

    public final long getElapsedSince(long expiredTimeStamp) {
        // Equals now minus the given timestamp: positive after the expiry, negative while it is
        // still ahead.
        return -(expiredTimeStamp - getClock().getCurrentTimeMillis());
    }

    public final LicenseStateHolder getSubscription() {
        return getViewModel(LicenseStateHolder.class);
    }

    public SettingsServiceModule getPreferences() {
        return getViewModel(SettingsServiceModule.class);
    }

    public void checkPremiumExpiry() {
        boolean expiredEventTracked = getPreferences().get(AnalyticsKeys.PREMIUM_EXPIRY_TRACKED);

        // First pass on a free tier stores the license expiry timestamp and sets the flag, so
        // later refreshes reuse the stored start.
        if (!expiredEventTracked && getSubscription().isFreeTier()) {
            //get the time stamp
            //save the timestamp
            long expiredTimeStamp = getSubscription().getLicense().getExpiryTimestamp();
            getPreferences().write(AnalyticsKeys.PREMIUM_EXPIRY_START, expiredTimeStamp);
            getPreferences().write(AnalyticsKeys.PREMIUM_EXPIRY_TRACKED, true);
            expiredEventTracked = true;
        }

        if (expiredEventTracked) {
            Long expiredTimeStamp = getPreferences().get(AnalyticsKeys.PREMIUM_EXPIRY_START);
            long elapsed = getElapsedSince(expiredTimeStamp);
            float daysDiv = elapsed / ((float) MILLIS_PER_DAY);
            float expiredInDays = roundHalfAway(daysDiv);
            // Tracking starts within about a week before expiry. Example: expiry 3.2 days ahead
            // gives -3.2 days, rounded to -3.5, which passes; 9 days ahead gives -9.5 and returns.
            boolean shouldTrack = expiredInDays > -7.F;
            if (!shouldTrack) {
                // early return
                return;
            }
            float trackedDays = getPreferences().get(AnalyticsKeys.PREMIUM_EXPIRY_DAYS_LAST);
            // A stored value below -7, such as the -Float.MAX_VALUE reset, restarts the count;
            // with expiry 3.2 days ahead the loop then sends -6.5, -5.5, -4.5 and -3.5.
            if (trackedDays < -7) {
                trackedDays = -7.5f; // start so that the first tracked day is -6.5
            }
            // Caps the loop at 14, so with .5 steps the last day sent is 13.5, however long ago
            // the expiry was.
            float days = (expiredInDays > DAYS_TILL_EXPIRED_TO_TRACK_EVENT) ? DAYS_TILL_EXPIRED_TO_TRACK_EVENT : expiredInDays;
            for (float dayCounter = trackedDays + 1; dayCounter <= days; dayCounter++) {
                List<Property> data = new ArrayList<Property>();
                data.add(new Property("daysExpired", Float.valueOf(dayCounter)));
                data.add(new Property("firstInstalledVersion", getPreferences().get(SettingKey.FIRST_INSTALLED_VERSION)));
                data.add(new Property("expiredTimeStamp", expiredTimeStamp));

                getAnalyticsService().trackEventWithValues(AnalyticsEvent.PREMIUM_EXPIRED_DAYS_INSTALLED, data);

                // last tracked day reached: stop tracking and reset the last tracked day
                if (dayCounter == DAYS_TILL_EXPIRED_TO_TRACK_EVENT - 0.5f) {
                    getPreferences().write(AnalyticsKeys.PREMIUM_EXPIRY_TRACKED, false);
                    getPreferences().write(AnalyticsKeys.PREMIUM_EXPIRY_DAYS_LAST, -Float.MAX_VALUE);
                }
            }
        }
    }

    public final void checkInstallDays() {
        //get the install date
        Long installTimestamp = getPreferences().get(SettingKey.INSTALL_DATE);
        long installTimestampLong = installTimestamp;
        long delta = getClock().getCurrentTimeMillis() - installTimestampLong;
        if (delta > 0L) {
            // Counts whole days only: an install 2.5 days ago gives 2.
            int days = (int) (delta / MILLIS_PER_DAY);
            int trackedDays = getPreferences().get(AnalyticsKeys.INSTALL_DAYS_COUNT);

            boolean shouldTrack = (trackedDays < DAYS_TRACK_FROM_INSTALL_DATE);
            // The enabled flag is read only while fewer than 60 days have been tracked; if either
            // test fails, this refresh sends an ALIVE event instead.
            if (shouldTrack && (Boolean) getPreferences().get(AnalyticsKeys.INSTALL_TRACKING_ENABLED)) {
                int daysToTrack = (days > DAYS_TRACK_FROM_INSTALL_DATE) ? DAYS_TRACK_FROM_INSTALL_DATE : days;
                // Example: a stored count of 0 with 2 days installed sends days 1 and 2 and stores
                // 2; days past 60 are cut to 60.
                for (int dayCounter = trackedDays + 1; dayCounter <= daysToTrack; dayCounter++) {
                    List<Property> data = new ArrayList<Property>();
                    data.add(new Property("installedInDays", Integer.valueOf(dayCounter)));
                    data.add(new Property("firstInstalledVersion", getPreferences().get(SettingKey.FIRST_INSTALLED_VERSION)));
                    data.add(new Property("installDateTimestamp", installTimestamp));
                    getAnalyticsService().trackEventWithValues(AnalyticsEvent.DAYS_INSTALLED, data);
                }
                getPreferences().write(AnalyticsKeys.INSTALL_DAYS_COUNT, daysToTrack);
            } else {
                /*
                 * Install age tracking is over or disabled: report that the application is alive instead.
                 * */
                getAnalyticsService().trackEventOnly(AnalyticsEvent.ALIVE);
            }

        }
    }
}
