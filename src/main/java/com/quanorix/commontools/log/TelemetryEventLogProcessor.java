/*
 * Turns each log record into an AnalyticsEvent from its message and properties and passes it to
 * ReportingServiceModule.trackAction under type 64.
 */
package com.quanorix.commontools.log;

import com.quanorix.commoncore.core.module.modules.charonreporting.ReportingServiceModule;
import com.quanorix.commontools.common.entities.AnalyticsEvent;
import com.quanorix.framework.environment.IEnvironmentInjector;
import com.quanorix.logger.ILoggerProcessor;
import com.quanorix.logger.loggerv2.LogData;

/**
 * Logger processor for telemetry events flags. It sends an AnalyticsEvent built from the log message and properties.
 */
public class TelemetryEventLogProcessor implements ILoggerProcessor, IEnvironmentInjector {
    public ReportingServiceModule m_analyticsModule;

    /**
     * The module is resolved once here; if it is absent now, every later event is dropped even if
     * it becomes available.
     */
    public TelemetryEventLogProcessor() {
        m_analyticsModule = getComponent(ReportingServiceModule.class);
    }

    @Override
    public int getType() {
        return 64;
    }

    @Override
    public void processLog(final LogData ld) {
        trackAction(new AnalyticsEvent(ld.getMessage(), ld.getProperties()));
    }

    public final void trackAction(final AnalyticsEvent event) {
        // A null module means the event is silently discarded.
        if (m_analyticsModule != null) {
            m_analyticsModule.trackAction(event);
        }
    }
}
