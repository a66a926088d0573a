/*
 * Reports crash-type log records to the lifetime ReportingServiceModule, prefixing the message
 * with "Native " or "Java " and skipping DeadObjectException, whether thrown directly or as the
 * immediate cause.
 */
package com.quanorix.commontools.log;

import android.os.DeadObjectException;

import com.quanorix.commoncore.core.module.modules.charonreporting.ReportingServiceModule;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.logger.ILoggerProcessor;
import com.quanorix.logger.loggerv2.LogData;

public class ReportingCrashLogProcessor implements ILoggerProcessor {

    @Override
    public int getType() {
        return 48;
    }

    @Override
    public void processLog(final LogData ld) {
        final int logType = ld.getLogType();
        final Throwable t = ld.getThrowable();
        // Passes when bit 0x10 or 0x20 is set; the throwable must be non-null, since getCause is
        // called on it.
        if (((logType & 0x10) != 0 || (logType & 0x30) != 0) && !(t.getCause() instanceof DeadObjectException) &&
                !(t instanceof DeadObjectException)) {
            // Type 0x30 counts as native because bit 0x20 is set; 0x10 alone gives "Java ".
            final boolean isNative = (logType & 0x20) != 0;
            final ReportingServiceModule reportingServiceModule = ApplicationComponents.getLifeTimeComponent(ReportingServiceModule.class);
            if (reportingServiceModule != null) {
                final String type = (isNative) ? "Native " : "Java ";
                reportingServiceModule.trackApplicationCrash(type + ld.getMessage(), ld.getThrowable(), ld.getProperties());
            }
        }
    }
}
