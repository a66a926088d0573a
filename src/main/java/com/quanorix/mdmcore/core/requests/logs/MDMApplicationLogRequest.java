/*
 * Builds the ApplicationLog status message, whose Data array holds one dictionary per installed
 * application. For each application, getInstalledApplicationsDict looks up its compliance in
 * ApplicationsCompliance and turns it into a status constant with getApplicationSecurityStatus. It
 * then derives a severity level from that status. The entry whose package matches this app's own
 * context package also gets a repository package ID from the product config.
 */
package com.quanorix.mdmcore.core.requests.logs;

import com.quanorix.appcontrolcore.common.ApplicationCompliance;
import com.quanorix.appcontrolcore.common.rule.AppControlRuleBase;
import com.quanorix.appcontrolcore.common.rule.CategoryRule;
import com.quanorix.appcontrolcore.common.rule.InstallationSourceRule;
import com.quanorix.appcontrolcore.common.rule.NameRule;
import com.quanorix.appcontrolcore.common.rule.PermissionRule;
import com.quanorix.appcontrolcore.core.modules.ApplicationsCompliance;
import com.quanorix.commoncore.common.entities.InstalledApplication;
import com.quanorix.commontools.core.customizations.ProductConfigProvider;
import com.quanorix.endpoint.core.EndpointProductConfig2;
import com.quanorix.framework.environment.IEnvironmentInjector;
import com.quanorix.mdmcore.core.entities.xml.MdmMessageObject;
import com.quanorix.mdmcore.core.entities.xml.MdmMessageObjectArray;
import com.quanorix.mdmcore.core.entities.xml.MdmMessageObjectDict;
import com.quanorix.mdmcore.core.logs.TranslatorConstants;

import java.io.File;
import java.util.List;

/**
 * MDM status request with the application log.
 */
public class MDMApplicationLogRequest extends MDMStatusLog implements IEnvironmentInjector {
    /**
     * Iterated directly when the message body is built, so it must be non-null by then; an empty
     * list yields an empty Data array.
     */
    public List<InstalledApplication> m_installedApplications;
    /**
     * May be null, in which case every application is reported as allowed.
     */
    public ApplicationsCompliance m_applicationsCompliance;

    /**
     * MDM Application status constructor.
     *
     * @param installedApplications  list of currently installed applications on the device
     * @param applicationsCompliance instance that provides compliance for all applications
     */
    public MDMApplicationLogRequest(
            List<InstalledApplication> installedApplications,
            ApplicationsCompliance applicationsCompliance
    ) {
        super("ApplicationLog");
        m_installedApplications = installedApplications;
        m_applicationsCompliance = applicationsCompliance;
    }

    @Override
    public MdmMessageObjectDict buildMessageBody() {
        MdmMessageObjectDict bodyDictionary = super.buildMessageBody();

        MdmMessageObject dataObject = getInstalledApplicationsDict();

        bodyDictionary.addObject("Data", dataObject);

        return bodyDictionary;
    }

    /**
     * Returns security status of application based on its compliance.
     *
     * @param applicationCompliance application compliance
     * @return constant representing application security status
     */
    public final int getApplicationSecurityStatus(ApplicationCompliance applicationCompliance) {
        // ALLOWED is the result for a null compliance, for a null or empty blocked-by list, and
        // for a first blocking rule whose type is not tested below.
        int status = TranslatorConstants.INSTALLED_APPLICATION_LOG_ALLOWED;

        if (applicationCompliance != null) {
            // An exception wins over any blocking rules, so an application that is both excepted
            // and blocked is reported as allowed by exception.
            if (applicationCompliance.hasException()) {
                status = TranslatorConstants.INSTALLED_APPLICATION_LOG_ALLOWED_BY_EXCEPTION;
            } else if (applicationCompliance.getBlockedBy() != null && applicationCompliance.getBlockedBy().size() > 0) {
                // The first blocking rule determines the status
                AppControlRuleBase rule = applicationCompliance.getBlockedBy().get(0);
                if (rule instanceof CategoryRule) {
                    status = TranslatorConstants.INSTALLED_APPLICATION_LOG_BLOCKED_BY_CATEGORY;
                } else if (rule instanceof NameRule) {
                    // A name rule of type APPLICATION_NAME maps to the application-name status;
                    // any other name rule type maps to the package-name status.
                    status = ((NameRule) rule).getType() == NameRule.Type.APPLICATION_NAME
                            ? TranslatorConstants.INSTALLED_APPLICATION_LOG_BLOCKED_BY_APPLICATION_NAME
                            : TranslatorConstants.INSTALLED_APPLICATION_LOG_BLOCKED_BY_APPLICATION_PACKAGE_NAME;
                } else if (rule instanceof PermissionRule) {
                    status = TranslatorConstants.INSTALLED_APPLICATION_LOG_BLOCKED_BY_PERMISSION;
                } else if (rule instanceof InstallationSourceRule) {
                    status = TranslatorConstants.INSTALLED_APPLICATION_LOG_BLOCKED_BY_SOURCE;
                }
            }
        }

        return status;
    }

    /**
     * Create representation of installed applications.
     */
    public final MdmMessageObject getInstalledApplicationsDict() {
        MdmMessageObjectArray array = new MdmMessageObjectArray();
        for (InstalledApplication application : m_installedApplications) {
            MdmMessageObjectDict applicationDict = new MdmMessageObjectDict();

            applicationDict.addStringProperty("Identifier", application.getPackageName());
            applicationDict.addStringProperty("Name", application.getApplicationName());
            applicationDict.addStringProperty("Version", String.valueOf(application.getVersionString()));
            // Only the entry for this app's own package carries RepositoryPackageID, read from
            // EndpointProductConfig2 through the product config provider.
            if (application.getPackageName().equals(getApplicationContext().getPackageName())) {
                EndpointProductConfig2 productConfig = getProvider(ProductConfigProvider.class).getProductConfig(EndpointProductConfig2.class);
                applicationDict.addStringProperty("RepositoryPackageID", productConfig.getEsetApplicationId());
            }
            // size in MiB
            applicationDict.addIntegerProperty("SizeInMB", (int) (new File(application.getFileName()).length() / 1048576L));
            applicationDict.addBooleanProperty("DeviceAdminApplication", application.isDeviceAdminApp());

            int securityStatus = TranslatorConstants.INSTALLED_APPLICATION_LOG_ALLOWED;

            // Without a compliance module the status stays ALLOWED.
            if (m_applicationsCompliance != null) {
                ApplicationCompliance applicationCompliance = m_applicationsCompliance.getApplicationCompliance(application.getPackageName());
                securityStatus = getApplicationSecurityStatus(applicationCompliance);
            }

            // Severity is compared against ALLOWED only, so ALLOWED_BY_EXCEPTION and every blocked
            // status get level 3.
            applicationDict.addIntegerProperty("ApplicationSecurityStatus", securityStatus);

            // severity level: 1 for allowed, 3 otherwise
            applicationDict.addIntegerProperty(
                    "ApplicationSeverityLevel",
                    securityStatus == TranslatorConstants.INSTALLED_APPLICATION_LOG_ALLOWED
                            ? 1
                            : 3
            );

            array.addObject(applicationDict);
        }
        return array;
    }
}
