package com.quanorix.commoncore.core.module.modules.charonreporting;

import com.quanorix.framework.android.BuildInfo;
import com.quanorix.logger.Logger;
import com.quanorix.utilities.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Which kinds of Charon reports this build sends: each kind has the lowest app version code that
 * sends it. The configuration comes as JSON (ExceptionsMinVersion, ...); a missing or unreadable
 * one gives DEFAULT: exceptions, exception events, UI and wizard events on, the rest off.
 */
public class CharonReportingConfiguration {
    public static final CharonReportingConfiguration DEFAULT = new CharonReportingConfiguration(0, 0, Long.MAX_VALUE, Long.MAX_VALUE, 0, Long.MAX_VALUE, 0);

    public final long m_exceptionsMinVersion;
    public final long m_exceptionsEventsMinVersion;
    public final long m_ecpDumpsMinVersion;
    public final long m_dailyStatisticsMinVersion;
    public final long m_uiEventsMinVersion;
    public final long m_screenEventsMinVersion;
    public final long m_wizardEventsMinVersion;

    public CharonReportingConfiguration(long exceptionsMinVersion, long exceptionsEventsMinVersion, long ecpDumpsMinVersion, long dailyStatisticsMinVersion,
                                        long uiEventsMinVersion, long screenEventsMinVersion, long wizardEventsMinVersion) {
        m_exceptionsMinVersion = exceptionsMinVersion;
        m_exceptionsEventsMinVersion = exceptionsEventsMinVersion;
        m_ecpDumpsMinVersion = ecpDumpsMinVersion;
        m_dailyStatisticsMinVersion = dailyStatisticsMinVersion;
        m_uiEventsMinVersion = uiEventsMinVersion;
        m_screenEventsMinVersion = screenEventsMinVersion;
        m_wizardEventsMinVersion = wizardEventsMinVersion;
    }

    /**
     * Keys missing from the JSON turn their kind off, except UI and wizard events, which stay on.
     */
    public static CharonReportingConfiguration parse(String configuration) {
        if (StringUtils.isNullOrEmpty(configuration)) {
            return DEFAULT;
        }
        try {
            JSONObject json = new JSONObject(configuration);
            return new CharonReportingConfiguration(json.optLong("ExceptionsMinVersion", Long.MAX_VALUE),
                    json.optLong("ExceptionsEventsMinVersion", Long.MAX_VALUE), json.optLong("EcpDumpsMinVersion", Long.MAX_VALUE),
                    json.optLong("DailyStatisticsMinVersion", Long.MAX_VALUE), json.optLong("UIEventsMinVersion", 0),
                    json.optLong("ScreenEventsMinVersion", Long.MAX_VALUE), json.optLong("WizardEventsMinVersion", 0));
        } catch (JSONException e) {
            Logger.error(CharonReportingConfiguration.class, "parse()", configuration, e);
            return DEFAULT;
        }
    }

    public final boolean isEnabledFrom(long minVersion) {
        return minVersion <= BuildInfo.getBuildVersionCode();
    }

    public boolean isEnabledExceptionsTracking() {
        return isEnabledFrom(m_exceptionsMinVersion);
    }

    public boolean isEnabledExceptionsEventsTracking() {
        return isEnabledFrom(m_exceptionsEventsMinVersion);
    }

    public boolean isEnabledEcpDumpsTracking() {
        return isEnabledFrom(m_ecpDumpsMinVersion);
    }

    public boolean isEnabledDailyStatisticsTracking() {
        return isEnabledFrom(m_dailyStatisticsMinVersion);
    }

    public boolean isEnabledUIEvents() {
        return isEnabledFrom(m_uiEventsMinVersion);
    }

    public boolean isEnabledScreenEvents() {
        return isEnabledFrom(m_screenEventsMinVersion);
    }

    public boolean isEnabledWizardsTracking() {
        return isEnabledFrom(m_wizardEventsMinVersion);
    }
}
