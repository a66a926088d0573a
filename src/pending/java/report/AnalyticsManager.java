package report;

import com.quanorix.logger.loggerv2.Logger;
import com.quanorix.logger.Type;

import app.time.TimeSource;

import app.data.NamedParams;

import ecp.report.EcpEventListener;

import app.licensing.ErrorReport;


import com.quanorix.framework.android.IAndroidApi;

import com.quanorix.framework.settings.SettingsServiceModule;

import com.quanorix.commoncore.core.module.modules.charonreporting.ReportingDebugMonitor;

import ui.AnalyticsKeys;

import app.modules4.CrashDumpPart;

import java.io.File;
import java.util.Map;

/**
 * Passes reporting requests to the error and statistics reporters and saves information about how many times the user has run the application today.
 */
public class AnalyticsManager implements EcpEventListener, IAndroidApi {
    private static final long MILLIS_PER_DAY = 86400000L;

    public RemoteConfig config = RemoteConfig.DEFAULT;
    public CrashReporter errorReporter = null;
    public EventReporter statisticsReporter = null;
    public final SettingsServiceModule preferences;
    public final TimeSource clock;

    public AnalyticsManager(SettingsServiceModule preferences, TimeSource clock) {
        this.preferences = preferences;
        this.clock = clock;
    }

    private SettingsServiceModule getPreferences() {
        return preferences;
    }

    /**
     * Passes a statistics event to the statistics reporter.
     */
    public void recordStatisticsEvent(NamedParams namedParams) {
        ensureInitialized();
        Logger.asType(Type.VERBOSE).set(ReportingDebugMonitor.class).set("Analytics event", namedParams).log("");
        statisticsReporter.trackEvent(namedParams);
    }

    /**
     * Passes an exception to the error reporter.
     */
    public void reportException(String detail, Throwable ex, Map params) {
        ensureInitialized();
        Logger.asType(Type.VERBOSE).set(ReportingDebugMonitor.class).set(detail, ex.getMessage()).log("");
        errorReporter.reportThrowable(detail, ex, params);
    }

    /**
     * Submits a native dump file to the error reporter.
     */
    public void reportApplicationDump(CrashDumpPart.NativeDumpType dumpType, File dumpFile) {
        ensureInitialized();
        Logger.asType(Type.VERBOSE).set(ReportingDebugMonitor.class).set("applicationDump", dumpType).set("File path", dumpFile.getAbsolutePath()).log("");
        errorReporter.submitDump(dumpType, dumpFile);
    }

    /**
     * Requests sending of daily statistics.
     */
    public void reportStatistics() {
        ensureInitialized();
        Logger.asType(Type.VERBOSE).set(ReportingDebugMonitor.class).log("statistics");
        statisticsReporter.requestDailyStatistics();
    }

    /**
     * Passes a UI event to the error reporter.
     */
    public void recordAnalyticsEvent(NamedParams item) {
        ensureInitialized();
        Logger.asType(Type.VERBOSE).set(ReportingDebugMonitor.class).set("Analytics event", item).log("");
        errorReporter.reportError(item);
    }

    /**
     * Reports the current page.
     */
    public void recordPage(String pageName) {
        ensureInitialized();
        Logger.asType(Type.VERBOSE).set(ReportingDebugMonitor.class).set("page", pageName).log("");
        statisticsReporter.trackSimpleEvent(pageName);
    }

    public void recordStatistic(String event, String parameter) {
        ensureInitialized();
        Logger.asType(Type.VERBOSE).set(ReportingDebugMonitor.class).set(event, parameter).log("");
        statisticsReporter.trackUniqueEvent(event, parameter);
    }

    public final void ensureInitialized() {
        if (errorReporter == null || statisticsReporter == null) {
            if (errorReporter == null) {
                errorReporter = new CrashReporter();
                errorReporter.setState(config);
                errorReporter.initFeature();
            }
            if (statisticsReporter == null) {
                statisticsReporter = new EventReporter();
                statisticsReporter.initFeature();
                statisticsReporter.setState(config);
            }
        }
    }

    /**
     * Get the value of the session count saved in preferences.
     * If last session is earlier than today, 0 is returned.
     */
    public int getSessionCount() {
        if (wasLastSeenToday()) {
            return getPreferences().get(AnalyticsKeys.LAST_SESSION_COUNT);
        } else {
            //otherwise session count should be reset
            return 0;
        }
    }

    public final boolean wasLastSeenToday() {
        long lastSeen = getPreferences().get(AnalyticsKeys.LAST_SESSION_TIMESTAMP);

        long lastMidnight = lastSeen - (lastSeen % MILLIS_PER_DAY);

        long now = clock.getCurrentTimeMillis();
        long nowMidnight = now - (now % MILLIS_PER_DAY);

        return nowMidnight == lastMidnight;
    }

    /**
     * Passes an ECP error report to the error reporter.
     */
    @Override
    public void onEcpEvent(ErrorReport errorReport) {
        ensureInitialized();
        Logger.asType(Type.VERBOSE).set(ReportingDebugMonitor.class).set(errorReport.getDetail(), errorReport.getCode()).log("");
        errorReporter.reportException(errorReport);
    }

    public void setConfig(RemoteConfig config) {
        this.config = config;

        ensureInitialized();
        errorReporter.setState(config);
        statisticsReporter.setState(config);
    }

    public void flush() {
        ensureInitialized();
        statisticsReporter.clearSeen();
        errorReporter.clearReported();
    }

    /**
     * Update the reporting configuration.
     */
    public void updateConfig(RemoteConfig config) {
        this.config = config;

        ensureInitialized();
        errorReporter.setState(config);
        statisticsReporter.setState(config);
    }

    /**
     * Saves information about how many times the user has run the application and the current timestamp.
     */
    public void saveSessionState(int currentSessionCount) {
        SettingsServiceModule prefs = getPreferences();
        prefs.write(AnalyticsKeys.LAST_SESSION_COUNT, currentSessionCount);
        prefs.write(AnalyticsKeys.LAST_SESSION_TIMESTAMP, clock.getCurrentTimeMillis());
    }
}
