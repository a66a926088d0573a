/*
 * Builds an "ApplicationLog" report. build() takes the base report dict and attaches a Data array
 * with one dict per CategorizedApplication, filled from the application's getters. Each entry's
 * security status comes from toSecurityStatus, applied to the AppRegistry entry looked up by the
 * application's path. Without a registry every application reports the not-restricted status and
 * severity 1.
 */
package app.quarantine3;

import java.io.File;
import java.util.List;

import app.control.AppControlInfo;
import app.features.ConfigProvider;
import app.guard.CategorizedApplication;
import app.modules2.ConfigSettings;
import app.monitor.AppRegistry;
import app.rules.CategoryRule;
import app.rules.InstallSourceRule;
import app.rules.NameRule;
import app.rules.PermissionRule;
import app.rules.Rule;
import app.viewmodel.ViewModelFactoryDelegate;

import com.quanorix.mdmcore.core.entities.xml.MdmMessageObjectArray;
import com.quanorix.mdmcore.core.entities.xml.MdmMessageObjectDict;
import com.quanorix.mdmcore.core.entities.xml.MdmMessageObject;

import statuscodes.ApplicationSecurityStatus;

public class ApplicationLogItem extends ReportBase implements ViewModelFactoryDelegate {
    /**
     * Raw list whose elements are cast to CategorizedApplication while the report is built, so an
     * element of any other type throws ClassCastException there.
     */
    public List applications;
    /**
     * May be null, in which case no registry lookup is made.
     */
    public AppRegistry securityPolicy;

    public ApplicationLogItem(List applications, AppRegistry appRegistry) {
        super("ApplicationLog");
        this.applications = applications;
        this.securityPolicy = appRegistry;
    }

    public final MdmMessageObject buildApplicationList() {
        MdmMessageObjectArray plistArray = new MdmMessageObjectArray();
        for (CategorizedApplication categorizedApplication : (List<CategorizedApplication>) this.applications) {
            MdmMessageObjectDict plistDict = new MdmMessageObjectDict();
            plistDict.addStringProperty("Identifier", categorizedApplication.getPath());
            plistDict.addStringProperty("Name", categorizedApplication.getPackageName());
            plistDict.addStringProperty("Version", String.valueOf(categorizedApplication.getSharedUserId()));
            // Only the entry whose path equals this app's own package name gets
            // RepositoryPackageID, read from ConfigSettings.
            if (categorizedApplication.getPath().equals(getApplicationContext().getPackageName())) {
                plistDict.addStringProperty("RepositoryPackageID", ((ConfigSettings) ((ConfigProvider) getComponent(ConfigProvider.class)).getConfig(ConfigSettings.class)).getStoredText());
            }
            // Integer division truncates to whole mebibytes, so 5,000,000 bytes report 4; a
            // missing file has length 0 and reports 0.
            plistDict.addIntegerProperty("SizeInMB", (int) (new File(categorizedApplication.getName()).length() / 1048576));
            plistDict.addBooleanProperty("DeviceAdminApplication", categorizedApplication.isAdmin());
            int status = ApplicationSecurityStatus.NOT_RESTRICTED;
            AppRegistry appRegistry = this.securityPolicy;
            if (appRegistry != null) {
                status = toSecurityStatus(appRegistry.getApp(categorizedApplication.getPath()));
            }
            plistDict.addIntegerProperty("ApplicationSecurityStatus", status);
            // Severity is 1 for a not-restricted application and 3 for any other status.
            plistDict.addIntegerProperty("ApplicationSeverityLevel", status == ApplicationSecurityStatus.NOT_RESTRICTED ? 1 : 3);
            plistArray.addObject(plistDict);
        }
        return plistArray;
    }

    /**
     * A null entry gives NOT_RESTRICTED, and hasAllApps takes precedence over everything else.
     * Otherwise only the first user-app rule decides, by its class: for example, a NameRule of
     * type APPLICATION_NAME gives APPLICATION_NAME and any other NameRule gives OTHER_NAME. An
     * empty list or an unmatched rule type falls back to NOT_RESTRICTED.
     */
    public final int toSecurityStatus(AppControlInfo appControlInfo) {
        int status = ApplicationSecurityStatus.NOT_RESTRICTED;
        if (appControlInfo != null) {
            if (appControlInfo.hasAllApps()) {
                return ApplicationSecurityStatus.ALL_APPLICATIONS;
            }
            if (appControlInfo.getUserApps() != null && appControlInfo.getUserApps().size() > 0) {
                Rule rule = (Rule) appControlInfo.getUserApps().get(0);
                if (rule instanceof CategoryRule) {
                    return ApplicationSecurityStatus.CATEGORY;
                }
                if (rule instanceof NameRule) {
                    return ((NameRule) rule).getType() == NameRule.NameType.APPLICATION_NAME ? ApplicationSecurityStatus.APPLICATION_NAME : ApplicationSecurityStatus.OTHER_NAME;
                }
                if (rule instanceof PermissionRule) {
                    return ApplicationSecurityStatus.PERMISSION;
                }
                if (rule instanceof InstallSourceRule) {
                    return ApplicationSecurityStatus.INSTALL_SOURCE;
                }
            }
        }
        return status;
    }

    @Override
    public MdmMessageObjectDict build() {
        return super.build().addObject("Data", buildApplicationList());
    }
}
