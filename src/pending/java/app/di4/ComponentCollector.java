/*
 * Gathers report-related objects into collections for injection. createSet puts its three
 * arguments into a new HashSet, so iteration order is unspecified and arguments that are equal
 * collapse into one entry. createList appends its twelve arguments to a new LinkedList in
 * parameter order, keeping duplicates and nulls.
 */
package app.di4;

import extras.ExtraProvider;
import antiphishing5.AntiphishingReport;
import app.report.AntitheftDebugInfo;
import app.report.AppControlInfo;
import app.report.DeviceInfoReporter;
import app.report.DeviceStatusReporter;
import app.report.LicenseReporter;
import app.report.PermissionReport;
import app.report.ProductInfo;
import app.report.SecurityReporter;
import app.report.StorageReport;
import app.report.UserRestrictionsDebugInfo;
import app.report2.ReportGenerator;
import app.browser.inject.ApplicationDataSource;
import app.browser.inject.QuickSummaryTask;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class ComponentCollector {

    /**
     * Returns a raw Set, which SetProvider exposes as Set<NamedReportSection>. Nothing here checks
     * the element type, so a reader gets a ClassCastException on any element that is not a
     * NamedReportSection.
     */
    public Set createSet(ApplicationDataSource app, QuickSummaryTask quick, ExtraProvider extra) {
        Set result = new HashSet();
        result.add(app);
        result.add(quick);
        result.add(extra);
        return result;
    }

    public List createList(ProductInfo productInfo, LicenseReporter licenseReporter,
            DeviceInfoReporter deviceInfoReporter, StorageReport storageReport,
            PermissionReport permissionReport, DeviceStatusReporter deviceStatusReporter,
            ReportGenerator reportGenerator, AntitheftDebugInfo antitheftDebugInfo,
            AntiphishingReport antiphishingReport, SecurityReporter securityReporter,
            AppControlInfo appControlInfo, UserRestrictionsDebugInfo userRestrictionsDebugInfo) {
        // The order of these adds is the list's order: product info comes first and user
        // restrictions last.
        List list = new LinkedList();
        list.add(productInfo);
        list.add(licenseReporter);
        list.add(deviceInfoReporter);
        list.add(storageReport);
        list.add(permissionReport);
        list.add(deviceStatusReporter);
        list.add(reportGenerator);
        list.add(antitheftDebugInfo);
        list.add(antiphishingReport);
        list.add(securityReporter);
        list.add(appControlInfo);
        list.add(userRestrictionsDebugInfo);
        return list;
    }
}
