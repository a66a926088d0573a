/*
 * Reports a page view to ReportingServiceModule for each log record, naming the page from the
 * record's class through LoggerUtils when present, otherwise from its message.
 */
package com.quanorix.commontools.log;

import com.quanorix.commoncore.core.module.modules.charonreporting.ReportingServiceModule;
import com.quanorix.commontools.log.utils.LoggerUtils;
import com.quanorix.framework.environment.IEnvironmentInjector;
import com.quanorix.logger.ILoggerProcessor;
import com.quanorix.logger.loggerv2.LogData;
import com.quanorix.utilities.StringUtils;

/**
 * Logger processor for telemetry page flags. At the moment it supports screen flag a send its name for pageview.
 */
public class TelemetryPageLogProcessor implements ILoggerProcessor, IEnvironmentInjector {
    public ReportingServiceModule m_analyticsModule;

    public TelemetryPageLogProcessor() {
        // Resolved once; if null, no page is ever reported by this instance.
        m_analyticsModule = getComponent(ReportingServiceModule.class);
    }

    @Override
    public int getType() {
        return 128;
    }

    @Override
    public void processLog(final LogData ld) {
        if (ld.getClazz() != null) {
            trackPage(LoggerUtils.getNameFromClass(ld.getClazz()));
        } else {
            trackPage(ld.getMessage());
        }
    }

    public final void trackPage(final String pageVisited) {
        // Skips null or empty names and the "DONT_TRACK" marker, so a class whose derived name is
        // "DONT_TRACK" opts out of tracking.
        if (m_analyticsModule != null && !StringUtils.isNullOrEmpty(pageVisited) && !pageVisited.equals("DONT_TRACK")) {
            m_analyticsModule.trackPage(pageVisited);
        }
    }
}
