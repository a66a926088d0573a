/*
 * Assembles the log handler list according to launch mode. It also exposes two objects under the
 * interfaces that other code injects.
 */
package app.di4;

import app.events5.EventPublisher;
import app.reports.ReportSubscriber;
import app.source.QrSource;
import event.dispatch.EventDispatcher;
import logging.LogDispatcher;
import logging.LogHandler;
import logging.NamedLogHandler;
import com.quanorix.framework.initialization.ApplicationLaunchMode;

import java.util.LinkedList;
import java.util.List;

public class ProvidersModule {
    /**
     * Each factory is a javax.inject.Provider, so its handler is created only when DEFAULT mode
     * asks for it. Other modes never call get() on any of them.
     */
    public List createLoggerProcessors(ApplicationLaunchMode mode, javax.inject.Provider loggerFactory, javax.inject.Provider reporterFactory, javax.inject.Provider senderFactory, javax.inject.Provider crashFactory, javax.inject.Provider reportFactory, ReportSubscriber reportSubscriber) {
        List processors = new LinkedList();
        // RECOVERY yields exactly one named handler, and DEFAULT yields seven entries in the order
        // they are added. Any other mode, including null, yields an empty list.
        if (mode == ApplicationLaunchMode.RECOVERY) {
            processors.add(new NamedLogHandler(-1, "ACME - RECOVERY"));
        } else if (mode == ApplicationLaunchMode.DEFAULT) {
            processors.add(new NamedLogHandler(16, "ACME"));
            processors.add(reportSubscriber);
            // A factory whose result is not a LogHandler fails here with ClassCastException.
            processors.add((LogHandler) loggerFactory.get());
            processors.add((LogHandler) reporterFactory.get());
            processors.add((LogHandler) senderFactory.get());
            processors.add((LogHandler) crashFactory.get());
            processors.add((LogHandler) reportFactory.get());
        }
        return processors;
    }

    public QrSource adaptQrSource(EventPublisher disposerGroup) {
        // The publisher is returned as is; its type already implements QrSource.
        return disposerGroup;
    }

    public LogDispatcher adaptReport(EventDispatcher busProcessorContext) {
        // Returns the same dispatcher object under the LogDispatcher type.
        return busProcessorContext;
    }
}
