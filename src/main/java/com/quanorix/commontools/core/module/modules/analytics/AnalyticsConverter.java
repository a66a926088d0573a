/*
 * Turns raw values into coarse text buckets for analytics: time since a moment, durations, scanner
 * level, update period, license kind, license status, subscription period and item counts. The
 * settings-based methods read an integer through SettingsHelper and prefix "Not Set" when the key
 * has no explicit value. Where the license methods check for a licensing service module, they
 * return "Unknown" if it is absent.
 */
package com.quanorix.commontools.core.module.modules.analytics;

import android.text.format.DateUtils;

import com.quanorix.commontools.common.FeatureSet;
import com.quanorix.commontools.core.helpers.DateTimeHelper;
import com.quanorix.commontools.core.helpers.LicensingHelper;
import com.quanorix.framework.settings.SettingKeyItem;
import com.quanorix.framework.settings.SettingsHelper;
import com.quanorix.utilities.StringUtils;

public class AnalyticsConverter {
    /**
     * The argument is passed on as the start timestamp, not as a difference, and is measured
     * against the current time.
     */
    public static String convertDiffTime(long diff) {
        return convertDiffTime(diff, DateTimeHelper.getCurrentTime());
    }

    public static String convertDiffTime(long fromTime, long currentTime) {
        String convertedDiff = "";
        // A zero start means nothing was recorded. Treating it as now gives a difference of 0 and
        // the label "less than 1 day".
        if (fromTime == 0) {
            fromTime = currentTime;
        }

        long diff = currentTime - fromTime;
        // A start time in the future gives a negative difference, which is reported as
        // "undefined".
        if (diff < 0) {
            convertedDiff = "undefined";
        } else if (diff < DateUtils.DAY_IN_MILLIS) {
            convertedDiff = "less than 1 day";
        } else if (diff < 3 * DateUtils.DAY_IN_MILLIS) {
            convertedDiff = "1 day - 3 days";
        } else if (diff < DateUtils.WEEK_IN_MILLIS) {
            convertedDiff = "3 days - 1 week";
        } else if (diff < 30 * DateUtils.DAY_IN_MILLIS) {
            convertedDiff = "1 week - 1 month";
        } else if (diff < 60 * DateUtils.DAY_IN_MILLIS) {
            convertedDiff = "1 month - 2 months";
        } else if (diff < 180 * DateUtils.DAY_IN_MILLIS) {
            convertedDiff = "2 months - 6 months";
        } else if (diff < 360 * DateUtils.DAY_IN_MILLIS) {
            convertedDiff = "6 months - 1 year";
        } else {
            convertedDiff = "More than 1 year";
        }
        return convertedDiff;
    }

    public static String convertTime(long time) {
        String convertedTime = "";
        // Each label names the upper bound of its bucket. For example, 48 hours is not under 30
        // hours but is under 3 days, so it gives "3 days". Negative input lands in the first
        // bucket.
        if (time < 30 * DateUtils.HOUR_IN_MILLIS) {
            convertedTime = "30 hours";
        } else if (time < 3 * DateUtils.DAY_IN_MILLIS) {
            convertedTime = "3 days";
        } else if (time < DateUtils.WEEK_IN_MILLIS) {
            convertedTime = "1 week";
        } else if (time < 30 * DateUtils.DAY_IN_MILLIS) {
            convertedTime = "1 month";
        } else if (time < 60 * DateUtils.DAY_IN_MILLIS) {
            convertedTime = "2 months";
        } else if (time < 180 * DateUtils.DAY_IN_MILLIS) {
            convertedTime = "6 months";
        } else if (time < 360 * DateUtils.DAY_IN_MILLIS) {
            convertedTime = "1 year";
        } else {
            convertedTime = "More than 1 year";
        }
        return convertedTime;
    }

    public static String convertScannerLevel(SettingKeyItem<Integer> settingKey) {
        String string = "";
        int level = SettingsHelper.get(settingKey);
        // Any level other than 1 or 2 leaves the label empty.
        switch (level) {
            case 2:
                string = "Deep";
                break;
            case 1:
                string = "Smart";
                break;
        }
        // When the key is unset, the value that get returned is still shown in brackets, for
        // example "Not Set (Smart)" or "Not Set ()".
        if (!SettingsHelper.isSet(settingKey)) {
            string = StringUtils.format("%s (%s)", "Not Set", string);
        }
        return string;
    }

    public static String convertUpdatePeriod(SettingKeyItem<Integer> settingKey) {
        String string = "";
        int period = SettingsHelper.get(settingKey);
        // The labels show these periods are in minutes: 1440 is one day, 4320 is three days, 10080
        // is seven days and 360 is six hours. Any other value gives an empty label.
        switch (period) {
            case 10080:
                string = "Every Week";
                break;
            case 4320:
                string = "Three Days";
                break;
            case 1440:
                string = "One Day";
                break;
            case 360:
                string = "Six hours";
                break;
        }
        if (!SettingsHelper.isSet(settingKey)) {
            string = StringUtils.format("%s (%s)", "Not Set", string);
        }
        return string;
    }

    public static String getLicenseInfo() {
        String licenseString = "Unknown";

        if (LicensingHelper.getLicensingServiceModule() != null) {
            FeatureSet licenseFeatureSet = LicensingHelper.getCurrentFeatureSet();
            // Feature sets other than PREMIUM and FREE keep the label "Unknown". PREMIUM is split
            // further into trial or paid.
            switch (licenseFeatureSet) {
                case PREMIUM:
                    licenseString = LicensingHelper.isTrialPremiumFeatureSetActive() ? "Trial" : "Premium";
                    break;
                case FREE:
                    licenseString = "Free";
                    break;
            }
        }

        return licenseString;
    }


    public static String getLicenseStatus() {
        String licenseStatus = "Unknown";
        if (LicensingHelper.getLicensingServiceModule() != null) {
            // Once the module is present, any license that is not close to expiry is reported as
            // "Active".
            licenseStatus = LicensingHelper.isCurrentLicenseGoingToExpireSoon() ? "Going to expire" : "Active";
        }
        return licenseStatus;
    }

    public static String getSubscriptionPeriod() {
        String subscriptionPeriod = "Unknown";
        // The period counts months: 1 is monthly and 12 is yearly, and any other value stays
        // "Unknown".
        switch (LicensingHelper.getCurrentLicense().getSubscriptionPeriod()) {
            case 1:
                subscriptionPeriod = "monthly";
                break;
            case 12:
                subscriptionPeriod = "yearly";
                break;
        }
        return subscriptionPeriod;
    }

    public static String convertCounts(int count) {
        // Any count other than 0, 1 or 2, including 3 and negative counts, gets the default label.
        switch (count) {
            case 0:
                return "Empty";
            case 1:
                return "One item";
            case 2:
                return "Two items";
            default:
                return "More than 3 items";
        }
    }
}
