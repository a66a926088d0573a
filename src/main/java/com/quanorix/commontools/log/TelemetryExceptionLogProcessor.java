/*
 * Wraps each log record's message and properties in an AnalyticsEvent and reports it through
 * ReportingServiceModule.trackException under type 512.
 */
package com.quanorix.commontools.log;

import com.quanorix.commoncore.core.module.modules.charonreporting.ReportingServiceModule;
import com.quanorix.commontools.common.entities.AnalyticsEvent;
import com.quanorix.framework.environment.IEnvironmentInjector;
import com.quanorix.logger.ILoggerProcessor;
import com.quanorix.logger.loggerv2.LogData;

/**
 * Processor for logging exceptions into Telemetry.
 */
public class TelemetryExceptionLogProcessor implements ILoggerProcessor, IEnvironmentInjector {
    public ReportingServiceModule m_analyticsModule;

    /**
     * Resolved once at construction; a module missing at this point stays null, so every later
     * exception is dropped.
     */
    public TelemetryExceptionLogProcessor() {
        m_analyticsModule = getComponent(ReportingServiceModule.class);
    }

    @Override
    public int getType() {
        return 512;
    }

    @Override
    public void processLog(LogData ld) {
        trackException(new AnalyticsEvent(ld.getMessage(), ld.getProperties()));
    }

    public final void trackException(final AnalyticsEvent event) {
        // With a null module the event is discarded without error.
        if (m_analyticsModule != null) {
            m_analyticsModule.trackException(event);
        }
    }
}
