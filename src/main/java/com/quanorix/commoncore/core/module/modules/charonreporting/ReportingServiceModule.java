package com.quanorix.commoncore.core.module.modules.charonreporting;

import android.net.Uri;

import com.quanorix.commoncore.core.ecp.EcpErrorInfo;
import com.quanorix.commontools.common.entities.AnalyticsEvent;
import com.quanorix.debugmonitor.DebugEventsProvider;
import com.quanorix.ems2.nativeapi.common.CharonFile;
import com.quanorix.framework.components.ILifeTimeComponent;
import com.quanorix.framework.environment.IEnvironmentInjector;
import com.quanorix.logger.Logger;
import com.quanorix.utilities.StringUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Map;

/**
 * Facade over one exception handler and one events handler. Both are created lazily and share the
 * current reporting configuration.
 */
public class ReportingServiceModule
        implements ILifeTimeComponent, CharonAnalyticsConstants, IEnvironmentInjector {
    public ExceptionReportingHandler m_exceptionReportingHandler = null;
    public EventsReportingHandler m_eventsReportingHandler = null;
    public CharonReportingConfiguration m_charonReportingConfiguration = CharonReportingConfiguration.DEFAULT;

    /**
     * Creates only the missing handlers; a handler that already exists is never re-initialized
     * here. The exception handler receives the configuration before init, the events handler after
     * it.
     */
    public final void checkInitialized() {
        if (m_exceptionReportingHandler == null || m_eventsReportingHandler == null) {
            if (m_exceptionReportingHandler == null) {
                m_exceptionReportingHandler = new ExceptionReportingHandler();
                m_exceptionReportingHandler.setReportingConfiguration(m_charonReportingConfiguration);
                m_exceptionReportingHandler.init();
            }

            if (m_eventsReportingHandler == null) {
                m_eventsReportingHandler = new EventsReportingHandler();
                m_eventsReportingHandler.init();
                m_eventsReportingHandler.setReportingConfiguration(m_charonReportingConfiguration);
            }
        }
    }

    /**
     * Initializes the module with given parameters.
     *
     * @param configuration Configuration of the reporting module.
     * @see CharonReportingConfiguration
     */
    public void init(final CharonReportingConfiguration configuration) {
        // Stored before checkInitialized so that a newly created handler picks it up. The explicit
        // calls below then update handlers that already existed.
        m_charonReportingConfiguration = configuration;
        checkInitialized();
        m_exceptionReportingHandler.setReportingConfiguration(m_charonReportingConfiguration);
        m_eventsReportingHandler.setReportingConfiguration(m_charonReportingConfiguration);
    }

    /**
     * Does not call checkInitialized. The handlers must already exist from init or an earlier
     * track call, otherwise this throws a NullPointerException. The same applies to
     * onApplicationReload.
     */
    public void onLicenseTypeChanged() {
        m_eventsReportingHandler.onLicenseTypeChanged();
        m_exceptionReportingHandler.onLicenseTypeChanged();
    }

    @Override
    public void onApplicationReload() {
        // Re-runs init on both handlers, which appends all metadata again and reloads the device
        // id.
        m_exceptionReportingHandler.init();
        m_eventsReportingHandler.init();
    }

    /**
     * Periodic refresh. Lets both reporting handlers clean up their stored data.
     */
    public void onPeriodicRefresh() {
        checkInitialized();
        m_eventsReportingHandler.cleanup();
        m_exceptionReportingHandler.cleanup();
    }

    /**
     * Refresh configuration of the reporting module.
     *
     * @param config New configuration.
     * @see CharonReportingConfiguration
     */
    public void refreshReportingConfiguration(final CharonReportingConfiguration config) {
        m_charonReportingConfiguration = config;
        checkInitialized();
        m_exceptionReportingHandler.setReportingConfiguration(m_charonReportingConfiguration);
        m_eventsReportingHandler.setReportingConfiguration(m_charonReportingConfiguration);
    }

    /**
     * Null or empty input is ignored. Otherwise the input is URL-decoded as UTF-8 and parsed as a
     * query string. For example, "utm_source%3Dstore%26utm_medium%3Dlink" yields source "store"
     * and medium "link". Any parameter that is absent is passed on as null.
     */
    public void setUtmParams(String utmParams) {
        if (StringUtils.isNullOrEmpty(utmParams)) {
            return;
        }

        // The host only serves to make the query string parseable
        Uri uri = null;
        try {
            uri = Uri.parse("http://utm.example?" + URLDecoder.decode(utmParams, "utf-8"));
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            Logger.error(ReportingServiceModule.class, e);
        }

        // A decoding failure leaves uri null; in that case nothing is set and the handlers are not
        // created.
        if (uri == null || !uri.isHierarchical()) return;

        checkInitialized();
        m_eventsReportingHandler.setUtmParams(
                uri.getQueryParameter("utm_campaign"),
                uri.getQueryParameter("utm_source"),
                uri.getQueryParameter("utm_medium"));
    }

    /**
     * Tracks an action.
     *
     * @param event Instance of AnalyticsEvent representing an event.
     */
    public void trackAction(final AnalyticsEvent event) {
        checkInitialized();
        getProvider(DebugEventsProvider.class).logDebugEvent(ReportingDebugMonitor.class, event);
        m_eventsReportingHandler.trackAction(event);
    }

    /**
     * Used for tracking of critical issues in the application.
     *
     * @param message Message.
     * @param stacktrace Throwable with debug info.
     * @param extraInfo Extra info.
     */
    public void trackApplicationCrash(final String message,
                                      final Throwable stacktrace,
                                      final Map<String, Object> extraInfo) {
        checkInitialized();
        // The stacktrace must be non-null, since its message is read for the debug log.
        getProvider(DebugEventsProvider.class).logDebugEvent(ReportingDebugMonitor.class, message, stacktrace.getMessage());
        m_exceptionReportingHandler.trackApplicationCrash(message, stacktrace, extraInfo);
    }

    /**
     * Used for tracking of minidumps from native crashes.
     *
     * @param dumpType     Type of process, the dump was generated from.
     * @param minidumpFile File containing minidump.
     */
    public void trackApplicationDump(final CharonFile.ApplicationDumpType dumpType,
                                     final File minidumpFile) {
        // Requires a non-null minidumpFile.
        checkInitialized();
        getProvider(DebugEventsProvider.class).logDebugEvent(ReportingDebugMonitor.class, "applicationDump", dumpType, minidumpFile.getAbsolutePath());
        m_exceptionReportingHandler.trackApplicationDump(dumpType, minidumpFile);
    }

    public void trackDailyEvents() {
        checkInitialized();
        getProvider(DebugEventsProvider.class).logDebugEvent(ReportingDebugMonitor.class, "statistics");
        m_eventsReportingHandler.trackDailyEvents();
    }

    /**
     * Used for tracking of critical ECP commands events in the application.
     *
     * @param info info containing command id and ECP error
     */
    public void trackEcpDump(EcpErrorInfo info) {
        checkInitialized();
        getProvider(DebugEventsProvider.class).logDebugEvent(ReportingDebugMonitor.class, info.getCommandId(), info.getEcpError());
        m_exceptionReportingHandler.trackEcpDump(info);
    }

    /**
     * Tracks an exception.
     *
     * @param event Instance of AnalyticsEvent representing an exception event.
     */
    public void trackException(final AnalyticsEvent event) {
        checkInitialized();
        getProvider(DebugEventsProvider.class).logDebugEvent(ReportingDebugMonitor.class, event);
        m_exceptionReportingHandler.trackException(event);
    }

    /**
     * Tracks visiting a page.
     *
     * @param pageName Name of the page.
     */
    public void trackPage(final String pageName) {
        checkInitialized();
        getProvider(DebugEventsProvider.class).logDebugEvent(ReportingDebugMonitor.class, "page =", pageName);
        m_eventsReportingHandler.trackPage(pageName);
    }

    /**
     * Tracks visit of the wizard to the given page.
     *
     * @param wizardName Name of the wizard.
     * @param pageName   Name of the page within wizard.
     */
    public void trackWizardPage(final String wizardName, final String pageName) {
        checkInitialized();
        getProvider(DebugEventsProvider.class).logDebugEvent(ReportingDebugMonitor.class, wizardName, pageName);
        m_eventsReportingHandler.trackWizardPage(wizardName, pageName);
    }
}
