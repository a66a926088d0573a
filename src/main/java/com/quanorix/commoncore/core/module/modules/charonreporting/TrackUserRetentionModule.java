/*
 * Sends retention analytics on each periodic refresh: first days-since-install events, then
 * half-day events around a Premium license expiration. Both paths keep their progress in
 * SettingsProvider keys and measure elapsed time against DateTimeProvider's current time. Install
 * tracking emits one DAYS_INSTALLED event per whole day up to 60, then one ALIVE event per
 * refresh. Expiration tracking arms itself while a non-trial Premium license is active and emits
 * events from -6.5 to 13.5 days relative to the stored expiration, then disarms.
 */
package com.quanorix.commoncore.core.module.modules.charonreporting;

import android.text.format.DateUtils;

import androidx.annotation.VisibleForTesting;

import com.quanorix.commoncore.core.module.ModuleBase;
import com.quanorix.commoncore.core.module.modules.charonreporting.common.AnalyticsSettingsKey;
import com.quanorix.commoncore.core.providers.AnalyticsProvider;
import com.quanorix.commoncore.core.providers.DateTimeProvider;
import com.quanorix.commoncore.core.providers.LicensingProvider;
import com.quanorix.commoncore.core.settings.SettingKey;
import com.quanorix.commontools.core.module.modules.analytics.AnalyticsActions;
import com.quanorix.framework.entities.Property;
import com.quanorix.framework.modules.IDirectAccessModule;
import com.quanorix.framework.settings.SettingsProvider;

import java.util.ArrayList;
import java.util.List;

public class TrackUserRetentionModule extends ModuleBase implements IDirectAccessModule {

    /**
     * Maps a day count onto the half-day grid: the integer part truncated toward zero, plus 0.5
     * when the fraction is positive and minus 0.5 otherwise. Java's float remainder keeps the
     * dividend's sign, so 2.3 gives 2.5, -2.3 gives -2.5 and an exact 3.0 gives 2.5.
     */
    public static float getRoundedTrackingNumber(float number) {
        int iNumber = (int) (number / 1f);
        float fRest = number % 1f;
        return iNumber + ((fRest > 0f ? 1f : -1f) * 0.5f);
    }

    @Override
    public Class<? extends IDirectAccessModule> getAccessApi() {
        return TrackUserRetentionModule.class;
    }

    public final AnalyticsProvider getAnalytics() {
        return getProvider(AnalyticsProvider.class);
    }

    public DateTimeProvider getDateTime() {
        return getProvider(DateTimeProvider.class);
    }

    /**
     * Current time minus the given timestamp, positive once the timestamp is in the past.
     */
    public final long getExpirationInMillis(long expired) {
        long expiredTimestamp = expired;
        long currentTimestamp = getDateTime().getCurrentTime();
        return -(expiredTimestamp - currentTimestamp);
    }

    public final LicensingProvider getLicensing() {
        return getProvider(LicensingProvider.class);
    }

    public SettingsProvider getSettings() {
        return getProvider(SettingsProvider.class);
    }

    @Override
    public void onPeriodicRefresh() {
        super.onPeriodicRefresh();

        trackUserRetention();
        trackExpiredPremiumUserRetention();
    }

    /**
     * Track Premium expired users.
     * <p>
     * First: While a non-trial Premium license is active, register its expiration timestamp.
     * Second: Track every half-offset day relative to the expiration, starting after -7 and
     * ending at 13.5, where tracking gets disabled.
     */
    @VisibleForTesting
    public void trackExpiredPremiumUserRetention() {
        // Day zero detection
        boolean premiumExpiredActive = getSettings().get(AnalyticsSettingsKey.RETENTION_PREMIUM_EXPIRED_ACTIVE);
        // Arms only when not already armed, so while tracking runs the stored expiration is not
        // replaced by a later license.
        if (!premiumExpiredActive && getLicensing().isNonTrialPremiumFeatureSetActive()) {
            long licenseExpirationDate = getLicensing().getCurrentLicense().getExpirationDate();
            getSettings().set(AnalyticsSettingsKey.RETENTION_PREMIUM_EXPIRED_TIMESTAMP, licenseExpirationDate);
            getSettings().set(AnalyticsSettingsKey.RETENTION_PREMIUM_EXPIRED_ACTIVE, true);

            premiumExpiredActive = true;
        }

        // From now on we are either disabled until next premium expiration or running
        if (premiumExpiredActive) {
            long expirationDate = getSettings().get(AnalyticsSettingsKey.RETENTION_PREMIUM_EXPIRED_TIMESTAMP);
            // Days since expiration, negative before it; e.g. 3.2 days after rounds to 3.5, and 10
            // days before gives -10.5, which the next check skips.
            float deltaDay = (float) getExpirationInMillis(expirationDate)
                    /
                    (float) DateUtils.DAY_IN_MILLIS;
            deltaDay = getRoundedTrackingNumber(deltaDay);
            // Strictly above -7: a raw -7.0 rounds to -7.5 and is skipped, while -6.9 rounds to
            // -6.5 and is tracked.
            if (deltaDay > (-7f)) {
                float unstoredLastDay = getSettings().get(AnalyticsSettingsKey.RETENTION_PREMIUM_EXPIRED_LAST_TRACKED_DAY);
                if (unstoredLastDay < (-7f)) {
                    // No day tracked yet, start right before the first tracked day
                    unstoredLastDay = -7.5f;
                }
                // Starting from -7.5, trackDay stays on the .5 grid, so this clamp makes 13.5 the
                // last value the loop reaches.
                if (deltaDay > 14f) {
                    // Predefined stop
                    deltaDay = 14f;
                }

                // Inclusive of deltaDay; e.g. with no day stored and deltaDay 2.5 it tracks -6.5
                // through 2.5, ten events.
                for (float trackDay = unstoredLastDay + 1f; trackDay <= deltaDay; trackDay++) {
                    List<Property> properties = new ArrayList<>();
                    properties.add(new Property("daysExpired", trackDay));
                    properties.add(new Property(
                            "firstInstalledVersion",
                            getSettings().get(SettingKey.FIRST_INSTALLED_VERSION)
                    ));
                    properties.add(new Property(
                            "expiredTimeStamp",
                            expirationDate
                    ));
                    getAnalytics().trackAction(AnalyticsActions.PREMIUM_EXPIRED_DAYS_INSTALLED, properties);

                    // The final day
                    if (trackDay == 13.5f) {
                        // Disable tracking and reset the last tracked day
                        getSettings().set(AnalyticsSettingsKey.RETENTION_PREMIUM_EXPIRED_ACTIVE, false);
                        // -Float.MAX_VALUE is below -7, so the next armed run starts again from
                        // -7.5.
                        getSettings().set(AnalyticsSettingsKey.RETENTION_PREMIUM_EXPIRED_LAST_TRACKED_DAY, -Float.MAX_VALUE);
                        return;
                    }
                }
            }
        }
    }

    public final void trackUserRetention() {
        long installDate = getSettings().get(SettingKey.INSTALL_DATE);
        // Elapsed milliseconds since the stored install date; a zero or negative value skips all
        // tracking.
        long daysInstalled = getDateTime().getCurrentTime() - installDate;
        if (daysInstalled > 0) {
            // Whole days, truncated; e.g. 5.4 days gives 5.
            int newDaysInstalledToTrack = (int) (daysInstalled / DateUtils.DAY_IN_MILLIS);
            int daysInstalledTracked = getSettings().get(AnalyticsSettingsKey.RETENTION_RATE_LAST_TRACKED_DAY);
            // There is also a total maximum for days to track.
            if (daysInstalledTracked < 60
                    && getSettings().get(AnalyticsSettingsKey.RETENTION_RATE_TRACKING_ENABLED)) {
                if (newDaysInstalledToTrack > 60) {
                    newDaysInstalledToTrack = 60;
                }

                // Pre-increment starts after the stored day; e.g. stored 3 and 5 whole days emit
                // events for days 4 and 5.
                while (++daysInstalledTracked <= newDaysInstalledToTrack) {
                    List<Property> properties = new ArrayList<>();
                    properties.add(new Property("installedInDays", daysInstalledTracked));
                    properties.add(new Property(
                            "firstInstalledVersion",
                            getSettings().get(SettingKey.FIRST_INSTALLED_VERSION)
                    ));
                    properties.add(new Property(
                            "installDateTimestamp",
                            installDate
                    ));
                    getAnalytics().trackAction(AnalyticsActions.DAYS_INSTALLED, properties);
                }

                // Stored even when the loop emitted nothing, including a count below the previous
                // one.
                getSettings().set(AnalyticsSettingsKey.RETENTION_RATE_LAST_TRACKED_DAY, newDaysInstalledToTrack);
            } else { // Retention tracking finished or disabled, report the user as alive
                // Sent on every refresh once 60 days are tracked or tracking is disabled, as long
                // as elapsed time is positive.
                getAnalytics().trackAction(AnalyticsActions.ALIVE);
            }
        }
    }

}
