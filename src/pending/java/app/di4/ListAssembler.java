/*
 * Gathers thirteen diagnostic section objects into one list, in the order of the method's
 * parameters. ListOfRulesFactory calls it and returns the result typed as a List of
 * ReportProvider.
 */
package app.di4;

import antivirus.status.AntivirusStatusReport;
import antiphishing5.AntiPhishingReportSection;
import app.blocking2.AppControlScreen;
import app.quavavik.QuavaVikSection;
import app.diagnostics2.DebugInfoReporter;
import configreport.ConfigReportSection;
import devicepolicy.SystemUpdatesStatus;
import devicepolicy.UserRestrictionsStatus;
import era.EraDeviceInfo;
import notifications.counter.DisplayCountNotification;
import statusreport.StatusReportSection;
import usagereport.UsageReportSection;
import dorlenor.DorleNorDiagnostics;

import java.util.LinkedList;
import java.util.List;

public class ListAssembler {
    /**
     * The raw List return lets thirteen different parameter types share one list; the element type
     * is only asserted by callers through that raw type.
     */
    public List assembleList(
        AntivirusStatusReport antivirusStatusReport,
        AntiPhishingReportSection antiPhishingReportSection,
        StatusReportSection statusReportSection,
        DebugInfoReporter debugInfoReporter,
        AppControlScreen appControlScreen,
        ConfigReportSection configReportSection,
        UsageReportSection usageReportSection,
        EraDeviceInfo eraDeviceInfo,
        QuavaVikSection quavaVikSection,
        DisplayCountNotification displayCountNotification,
        DorleNorDiagnostics dorleNorDiagnostics,
        SystemUpdatesStatus systemUpdatesStatus,
        UserRestrictionsStatus userRestrictionsStatus) {

        // A LinkedList keeps insertion order, so sections appear in the order added below. A null
        // argument is stored as a null element, not rejected.
        List diagnosticSources = new LinkedList();
        diagnosticSources.add(antivirusStatusReport);
        diagnosticSources.add(antiPhishingReportSection);
        diagnosticSources.add(statusReportSection);
        diagnosticSources.add(debugInfoReporter);
        diagnosticSources.add(appControlScreen);
        diagnosticSources.add(configReportSection);
        diagnosticSources.add(usageReportSection);
        diagnosticSources.add(eraDeviceInfo);
        diagnosticSources.add(quavaVikSection);
        diagnosticSources.add(displayCountNotification);
        diagnosticSources.add(dorleNorDiagnostics);
        diagnosticSources.add(systemUpdatesStatus);
        diagnosticSources.add(userRestrictionsStatus);

        // A new list is built on every call, so one caller changing it does not affect the lists
        // other calls return.
        return diagnosticSources;
    }

}
