/*
 * Reports a wizard page and its current step as a pair: processLog reads both classes from the
 * record's properties, names them through LoggerUtils, and trackWizardPage forwards them to
 * ReportingServiceModule.
 */
package com.quanorix.commontools.log;

import com.quanorix.commoncore.core.module.modules.charonreporting.ReportingServiceModule;
import com.quanorix.commontools.log.utils.LoggerUtils;
import com.quanorix.framework.environment.IEnvironmentInjector;
import com.quanorix.logger.ILoggerProcessor;
import com.quanorix.logger.loggerv2.LogData;

/**
 * Processor for tracking wizard steps and pages.
 */
public class TelemetryWizardPageLogProcessor implements ILoggerProcessor, IEnvironmentInjector {
    public ReportingServiceModule m_analyticsModule;

    public TelemetryWizardPageLogProcessor() {
        // Resolved once at construction; null disables reporting.
        m_analyticsModule = getComponent(ReportingServiceModule.class);
    }

    @Override
    public int getType() {
        return 256;
    }

    @Override
    public void processLog(final LogData ld) {
        // The "wizard_page" and "step_page" values are cast to Class, so any other non-null type
        // throws ClassCastException.
        trackWizardPage((Class) ld.getProperties().get("wizard_page"), (Class) ld.getProperties().get("step_page"));
    }

    public void trackWizardPage(Class<?> wizardPage, Class<?> currentStepPage) {
        if (m_analyticsModule != null) {
            String wizardPageVisited = LoggerUtils.getNameFromClass(wizardPage);
            String currentWizardStepVisited = LoggerUtils.getNameFromClass(currentStepPage);
            // Either name equal to "DONT_TRACK" suppresses the whole pair, not just that half.
            if (!wizardPageVisited.equals("DONT_TRACK") && !currentWizardStepVisited.equals("DONT_TRACK")) {
                m_analyticsModule.trackWizardPage(wizardPageVisited, currentWizardStepVisited);
            }
        }
    }
}
