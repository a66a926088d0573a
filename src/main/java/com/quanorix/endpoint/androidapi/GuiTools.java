/*
 * Registers which page controller opens as the root of each GUI module for the endpoint product.
 * It also offers two shortcuts that start the main activity on the enroll or import wizard.
 * initModulesRootControllers builds a module-to-controller map, choosing entries by product
 * config, SMS availability and tablet layout, then passes it to the base GuiTools. Both wizard
 * methods build the same intent and differ only in the request code they put in it.
 */
package com.quanorix.endpoint.androidapi;

import android.content.Context;
import android.content.Intent;

import com.quanorix.antispamgui.antispam.controllers.AntispamPageController;
import com.quanorix.appcontrolgui.gui.controllers.ApplicationControlMainPageController;
import com.quanorix.commoncore.androidapi.DeviceInfo;
import com.quanorix.commoncore.androidapi.common.RequestCode;
import com.quanorix.commoncore.core.module.modules.ISmsToolStateApi;
import com.quanorix.commongui.gui.common.controllers.GuiModule;
import com.quanorix.commongui.gui.common.controllers.NotificationCenterController;
import com.quanorix.commontools.core.customizations.SecurityProductConfig;
import com.quanorix.devicemanagementgui.gui.controllers.DeviceManagementMainPageController;
import com.quanorix.endpoint.antiphishing.gui.EndpointAntiphishingMainPageController;
import com.quanorix.endpoint.antitheft.gui.controllers.AntitheftMainMenuPageController;
import com.quanorix.endpoint.gui.activation.EndpointActivationPageController;
import com.quanorix.endpoint.gui.antivirus.EndpointAntivirusPageController;
import com.quanorix.endpoint.gui.homeDashboard.controllers.MorePageController;
import com.quanorix.endpoint.gui.homeDashboard.controllers.TabletNotificationCenterController;
import com.quanorix.endpointsettingsgui.gui.controllers.EndpointSettingsMenuPageController;
import com.quanorix.framework.components.ApplicationComponents;

import java.util.HashMap;
import java.util.Map;

public class GuiTools extends com.quanorix.commongui.androidapi.GuiTools {
    public static void initModulesRootControllers() {
        // Keys are GuiModuleId values and values are controller classes. Each module gets one
        // entry, so a later put for the same key would replace the earlier one.
        Map modulesList = new HashMap<>();
        modulesList.put(GuiModule.GuiModuleId.ANTIVIRUS, EndpointAntivirusPageController.class);
        modulesList.put(GuiModule.GuiModuleId.ANTITHEFT, AntitheftMainMenuPageController.class);

        SecurityProductConfig config = SecurityProductConfig.getInstance();
        // Antispam gets no entry at all unless the product config enables it and SMS functionality
        // is available on this device.
        if (config.ANTISPAM_ENABLED && ApplicationComponents.getModule(ISmsToolStateApi.class).isSmsFunctionalityAvailable()) {
            modulesList.put(GuiModule.GuiModuleId.ANTISPAM, AntispamPageController.class);
        }
        modulesList.put(GuiModule.GuiModuleId.ANTIPHISHING, EndpointAntiphishingMainPageController.class);
        modulesList.put(GuiModule.GuiModuleId.SETTINGS, EndpointSettingsMenuPageController.class);
        modulesList.put(GuiModule.GuiModuleId.APPLICATION_CONTROL, ApplicationControlMainPageController.class);
        modulesList.put(GuiModule.GuiModuleId.DEVICE_MANAGEMENT, DeviceManagementMainPageController.class);
        modulesList.put(GuiModule.GuiModuleId.ACTIVATION, EndpointActivationPageController.class);

        DeviceInfo deviceInfo = ApplicationComponents.getAndroidApi(DeviceInfo.class);
        // Tablets get a tablet-specific notification center page, and the same module key is used
        // either way.
        if (deviceInfo.isTabletVersion()) {
            modulesList.put(GuiModule.GuiModuleId.NOTIFICATION_CENTER, TabletNotificationCenterController.class);
        } else {
            modulesList.put(GuiModule.GuiModuleId.NOTIFICATION_CENTER, NotificationCenterController.class);
        }

        modulesList.put(GuiModule.GuiModuleId.MORE, MorePageController.class);

        // Passes the finished map to the base class's overload that takes a map.
        com.quanorix.commongui.androidapi.GuiTools.initModulesRootControllers(modulesList);
    }

    public static void showEnrollWizard() {
        // Checked before the main activity class is used to build the intent.
        checkMainActivityInitialized();

        final Context context = ApplicationComponents.getApplicationContext();
        final Intent intent = new Intent(context, getMainActivityClass());

        // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the application
        // context rather than from an Activity. FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS keeps the
        // resulting task out of the recent apps list.
        intent.setFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
        );
        // The request code tells the main activity which wizard is asked for, and IGNORE_WIZARDS
        // is set to true alongside it.
        intent.putExtra("EXTERNAL_INTENT_REQUEST_CODE", RequestCode.SHOW_ENROLL_WIZARD);
        intent.putExtra("IGNORE_WIZARDS", true);

        startActivityInternal(intent);
    }

    public static void showImportWizard() {
        checkMainActivityInitialized();

        final Context context = ApplicationComponents.getApplicationContext();
        final Intent intent = new Intent(context, getMainActivityClass());

        intent.setFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
        );
        // Same intent as in showEnrollWizard apart from this request code.
        intent.putExtra("EXTERNAL_INTENT_REQUEST_CODE", RequestCode.SHOW_IMPORT_WIZARD);
        intent.putExtra("IGNORE_WIZARDS", true);

        startActivityInternal(intent);
    }
}
