/*
 * Collects device, build and license attributes into a shared metadata builder, records a device
 * id and stores reports through the storage component, as a base for concrete reporting handlers.
 * init appends every attribute from ReportingProvider, then asks the subclass for the id through
 * loadDeviceId, and only then raises the finished flag. onLicenseTypeChanged re-appends just the
 * two license attributes, and saveReport hands report JSON straight to CharonStorageServiceModule.
 */
package com.quanorix.commoncore.core.module.modules.charonreporting;

import com.quanorix.commoncore.androidapi.DeviceInfo;
import com.quanorix.commoncore.core.module.modules.charonreporting.API.CharonStorageServiceModule;
import com.quanorix.commoncore.core.settings.SettingKey;
import com.quanorix.ems2.nativeapi.common.CharonFile;
import com.quanorix.framework.environment.IEnvironmentInjector;
import com.quanorix.framework.settings.SettingsProvider;

public abstract class ReportingHandlerBase implements IEnvironmentInjector {
    public CharonMetadataBuilder m_metadataBuilder = new CharonMetadataBuilder();
    public String m_deviceId;
    /**
     * Stays false until init has appended all metadata and loadDeviceId has returned; an exception
     * from either leaves it false.
     */
    public boolean m_initializationFinished = false;
    /**
     * Starts at DEFAULT until setReportingConfiguration replaces it; in this class only the getter
     * reads it.
     */
    public CharonReportingConfiguration m_reportingConfiguration = CharonReportingConfiguration.DEFAULT;

    public void addMetadataAttribute(String key, Object value) {
        m_metadataBuilder.append(key, value);
    }

    public String getDeviceId() {
        return m_deviceId;
    }

    /**
     * Called once per init, after all metadata is appended; its result becomes m_deviceId and is
     * what getDeviceId returns.
     */
    public abstract String loadDeviceId();

    public final String getDeviceTypeString() {
        // Tablet is checked first, so a device reporting both tablet and television yields
        // "tablet"; anything that is neither is "phone".
        if (getComponent(DeviceInfo.class).isTabletVersion()) {
            return "tablet";
        }
        return getComponent(DeviceInfo.class).isTelevision() ? "television" : "phone";
    }

    public CharonMetadataBuilder getMetadataBuilder() {
        return m_metadataBuilder;
    }

    public CharonReportingConfiguration getReportingConfiguration() {
        return m_reportingConfiguration;
    }

    public SettingsProvider getSettingsProvider() {
        return getProvider(SettingsProvider.class);
    }

    /**
     * Init reporting handler (typically it loads device id).
     */
    public void init() {
        final ReportingProvider reportingProvider = getProvider(ReportingProvider.class);
        addMetadataAttribute("buildVersion", reportingProvider.getBuildVersion());
        addMetadataAttribute("buildVersionCode", reportingProvider.getBuildVersionCode());
        addMetadataAttribute("productCode", reportingProvider.getProductCode());
        addMetadataAttribute("dealCode", reportingProvider.getDealCode());
        addMetadataAttribute("packageId", reportingProvider.getPackageName());
        addMetadataAttribute("systemVersion", reportingProvider.getSystemVersion());
        addMetadataAttribute("manufacturer", reportingProvider.getManufacturer());
        addMetadataAttribute("model", reportingProvider.getModel());
        addMetadataAttribute("country", reportingProvider.getDeviceCountry());
        addMetadataAttribute("systemArchitecture", reportingProvider.getSystemArchitectureId());
        addMetadataAttribute("deviceType", getDeviceTypeString());
        addMetadataAttribute("license", reportingProvider.getLicenseInfo());
        addMetadataAttribute("licenseStatus", reportingProvider.getLicenseStatus());
        // Read only when init runs, so later changes to the wizard flag are not reflected until
        // init runs again.
        addMetadataAttribute("setupCompleted", getSettingsProvider().get(SettingKey.STARTUP_WIZARD_COMPLETED));

        m_deviceId = loadDeviceId();

        m_initializationFinished = true;
    }

    public boolean isInitializationFinished() {
        return m_initializationFinished;
    }

    /**
     * Refreshes only license and licenseStatus, under the same keys init used; every other
     * attribute keeps its init-time value.
     */
    public void onLicenseTypeChanged() {
        final ReportingProvider reportingProvider = getProvider(ReportingProvider.class);
        addMetadataAttribute("license", reportingProvider.getLicenseInfo());
        addMetadataAttribute("licenseStatus", reportingProvider.getLicenseStatus());
    }

    /**
     * Saves Charon report with appropriate subtype.
     *
     * @param reportJson JSON containing report data.
     * @param reportID   Unique identifier of the report.
     * @param subtype    Subtype of this report.
     */
    public void saveReport(final String reportJson,
                           final String reportID,
                           final CharonFile.AnalyticsSubtype subtype) {
        // Does not check the initialization flag or touch the metadata builder.
        getComponent(CharonStorageServiceModule.class).saveReport(reportJson, reportID, subtype);
    }

    public void setReportingConfiguration(CharonReportingConfiguration reportingConfiguration) {
        m_reportingConfiguration = reportingConfiguration;
    }
}
