/*
 * Holds minimum build version codes that switch each report kind on or off; each isXSupported
 * method compares its field with the running build's version code. Instances come from the DEFAULT
 * constant, from parse on a JSON string, or from fromJson through the Builder, which sets every
 * field.
 */
package report;

import com.quanorix.utilities.StringUtils;

import com.quanorix.framework.android.BuildInfo;

import app.viewmodel.ViewModelFactoryDelegate;

import com.quanorix.logger.loggerv2.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Minimum versions that determine which kinds of reports are submitted.
 */
public class RemoteConfig implements ViewModelFactoryDelegate {
    /**
     * Shared instance with public mutable fields; parse returns this same object on empty or
     * malformed input.
     */
    public static final RemoteConfig DEFAULT = new RemoteConfig();
    /**
     * With 0 a kind is on for any build code of zero or more, and with Long.MAX_VALUE it is off
     * below that value. By default exceptions, exception events, UI events and wizard events are
     * on, and dumps, daily statistics and screen events are off.
     */
    public long exceptionsMinVersion = 0;
    public long exceptionsEventsMinVersion = 0;
    public long ecpDumpsMinVersion = Long.MAX_VALUE;
    public long dailyStatisticsMinVersion = Long.MAX_VALUE;
    public long uiEventsMinVersion = 0;
    public long wizardEventsMinVersion = 0;
    public long screenEventsMinVersion = Long.MAX_VALUE;

    public RemoteConfig() {
    }

    public boolean isDailyStatisticsSupported() {
        return isVersionAtMost(dailyStatisticsMinVersion);
    }

    public boolean isEcpDumpsSupported() {
        return isVersionAtMost(ecpDumpsMinVersion);
    }

    public boolean isExceptionsEventsSupported() {
        return isVersionAtMost(exceptionsEventsMinVersion);
    }

    public boolean isExceptionsSupported() {
        return isVersionAtMost(exceptionsMinVersion);
    }

    public boolean isScreenEventsSupported() {
        return isVersionAtMost(screenEventsMinVersion);
    }

    public boolean isUiEventsSupported() {
        return isVersionAtMost(uiEventsMinVersion);
    }

    public boolean isWizardEventsSupported() {
        return isVersionAtMost(wizardEventsMinVersion);
    }

    public final boolean isVersionAtMost(long minVersion) {
        // True when the build is at or above the minimum. Example: minimum 120 with build 130
        // gives true; minimum 140 gives false.
        return minVersion <= BuildInfo.getBuildVersionCode();
    }

    public static RemoteConfig parse(String detail) {
        RemoteConfig config = DEFAULT;
        // Null or empty text keeps DEFAULT without logging; unparsable JSON is logged with the raw
        // text and also yields DEFAULT.
        if (!StringUtils.isNullOrEmpty(detail)) {
            try {
                config = fromJson(new JSONObject(detail));
            } catch (JSONException e) {
                Logger.asError().set(RemoteConfig.class).set(e).set("detail", detail).log("");
            }
        }
        return config;
    }

    public static RemoteConfig fromJson(JSONObject detail) {
        // Missing or non-numeric keys fall back differently from DEFAULT: Long.MAX_VALUE turns
        // exceptions, exception events, dumps, daily statistics and screen events off, while UI
        // and wizard events fall back to 0 and stay on. Example: {"ExceptionsMinVersion":120} on
        // build 130 turns on exceptions, UI events and wizard events only.
        return new Builder()
                .setExceptionsMinVersion(detail.optLong("ExceptionsMinVersion", Long.MAX_VALUE))
                .setExceptionsEventsMinVersion(detail.optLong("ExceptionsEventsMinVersion", Long.MAX_VALUE))
                .setEcpDumpsMinVersion(detail.optLong("EcpDumpsMinVersion", Long.MAX_VALUE))
                .setDailyStatisticsMinVersion(detail.optLong("DailyStatisticsMinVersion", Long.MAX_VALUE))
                .setUiEventsMinVersion(detail.optLong("UIEventsMinVersion", 0))
                .setScreenEventsMinVersion(detail.optLong("ScreenEventsMinVersion", Long.MAX_VALUE))
                .setWizardEventsMinVersion(detail.optLong("WizardEventsMinVersion", 0))
                .build();
    }

    public static final class Builder {
        /**
         * Each Builder has one instance, and build returns that instance, not a copy, so setters
         * called after build still change the returned config.
         */
        public final RemoteConfig config = new RemoteConfig();

        public RemoteConfig build() {
            return this.config;
        }

        public Builder setDailyStatisticsMinVersion(long dailyStatisticsMinVersion) {
            config.dailyStatisticsMinVersion = dailyStatisticsMinVersion;
            return this;
        }

        public Builder setUiEventsMinVersion(long uiEventsMinVersion) {
            config.uiEventsMinVersion = uiEventsMinVersion;
            return this;
        }

        public Builder setEcpDumpsMinVersion(long ecpDumpsMinVersion) {
            config.ecpDumpsMinVersion = ecpDumpsMinVersion;
            return this;
        }

        public Builder setExceptionsEventsMinVersion(long exceptionsEventsMinVersion) {
            config.exceptionsEventsMinVersion = exceptionsEventsMinVersion;
            return this;
        }

        public Builder setExceptionsMinVersion(long exceptionsMinVersion) {
            config.exceptionsMinVersion = exceptionsMinVersion;
            return this;
        }

        public Builder setScreenEventsMinVersion(long screenEventsMinVersion) {
            config.screenEventsMinVersion = screenEventsMinVersion;
            return this;
        }

        public Builder setWizardEventsMinVersion(long wizardEventsMinVersion) {
            config.wizardEventsMinVersion = wizardEventsMinVersion;
            return this;
        }

    }

}
