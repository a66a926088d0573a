/*
 * Registers the device-management feature at start-up: three core device-management modules, a
 * QuavaVikModule audit over a list of QuavaVikFeature values, two daily-statistics modules, three
 * GUI modules and two setting-key classes. The ModulesManager and SettingsServiceModule come from
 * ServiceModulesManager, while the statistics service is fetched from ApplicationComponents as a
 * life-time component. The audit module and QuavaVikGuiModule both receive
 * DEVICE_MANAGEMENT_ACTIVE_CHANGED, which ties the audit page to the main device-management page.
 */
package com.quanorix.devicemanagementgui.core.customizations;

import android.os.Build;

import com.quanorix.commoncore.androidapi.Tools;
import com.quanorix.commoncore.core.daily_statistics.DailyStatisticsServiceModule;
import com.quanorix.commontools.core.components.AbstractFeature;
import com.quanorix.devicemanagementcore.core.modules.DeviceManagementModule;
import com.quanorix.devicemanagementcore.core.modules.PasswordPolicyModule;
import com.quanorix.devicemanagementcore.core.modules.UserRestrictionsModule;
import com.quanorix.devicemanagementcore.core.settings.SettingKey;
import com.quanorix.devicemanagementgui.core.guimodules.DeviceManagementStatusGuiModule;
import com.quanorix.devicemanagementgui.core.guimodules.PasswordPolicyGuiModule;
import com.quanorix.devicemanagementgui.gui.controllers.DeviceManagementMainPageController;
import com.quanorix.devicemanagementgui.gui.controllers.EndpointQuavaVikPageController;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.framework.components.ServiceModulesManager;
import com.quanorix.framework.modules.ModulesManager;
import com.quanorix.framework.settings.SettingsServiceModule;
import com.quanorix.securityauditcore.common.entities.QuavaVikFeature;
import com.quanorix.securityauditcore.core.modules.QuavaVikModule;
import com.quanorix.securityauditgui.core.guimodules.QuavaVikGuiModule;

import java.util.ArrayList;
import java.util.List;

/**
 * init does all its work in one pass and returns true unconditionally; none of the registration
 * calls is checked for failure.
 */
public class DeviceManagementFeatureInitializer extends AbstractFeature {

    @Override
    public boolean init() {

        ModulesManager modulesManager = ServiceModulesManager.get(ModulesManager.class);

        // The three device-management core modules go through the same ModulesManager instance
        // that later takes the GUI modules.
        modulesManager.registerCoreModule(new DeviceManagementModule());
        modulesManager.registerCoreModule(new PasswordPolicyModule());
        modulesManager.registerCoreModule(new UserRestrictionsModule());

        // The array given to QuavaVikModule keeps the order of these adds.
        List<QuavaVikFeature> features = new ArrayList<>();

        // These ten features are added on every Android version.
        features.add(QuavaVikFeature.WIFI_CONNECTION);
        features.add(QuavaVikFeature.GPS);
        features.add(QuavaVikFeature.LOCATION_SERVICES);
        features.add(QuavaVikFeature.MEMORY);
        features.add(QuavaVikFeature.DATA_ROAMING);
        features.add(QuavaVikFeature.CELLULAR_ROAMING);
        features.add(QuavaVikFeature.DEBUG_MODE);
        features.add(QuavaVikFeature.DEVICE_IS_ROOTED);
        features.add(QuavaVikFeature.NFC);
        features.add(QuavaVikFeature.ENCRYPTION);

        // UNKNOWN_SOURCES is added only below Android O (8.0), so the audit covers eleven features
        // on older devices and ten on O or newer.
        if (!Tools.isEqualOrNewerAndroidVersion(Build.VERSION_CODES.O)) {
            features.add(QuavaVikFeature.UNKNOWN_SOURCES);
        }

        // The audit is keyed to DEVICE_MANAGEMENT_ACTIVE_CHANGED, the same event passed to
        // QuavaVikGuiModule below, so the two must stay in step.
        modulesManager.registerCoreModule(new QuavaVikModule(
                com.quanorix.devicemanagementcore.common.EventCode.DEVICE_MANAGEMENT_ACTIVE_CHANGED,
                features.toArray(new QuavaVikFeature[0])));

        DailyStatisticsServiceModule dailyStatisticsServiceModule = ApplicationComponents.getLifeTimeComponent(DailyStatisticsServiceModule.class);

        // Both statistics modules have the simple name DailyStatisticsModule, so each is written
        // with its full package to tell them apart.
        dailyStatisticsServiceModule.registerDailyStatistics(new com.quanorix.securityauditcore.core.modules.DailyStatisticsModule());
        dailyStatisticsServiceModule.registerDailyStatistics(new com.quanorix.devicemanagementcore.core.modules.DailyStatisticsModule());

        modulesManager.registerGuiModule(new DeviceManagementStatusGuiModule());

        modulesManager.registerGuiModule(
                new QuavaVikGuiModule(com.quanorix.devicemanagementcore.common.EventCode.DEVICE_MANAGEMENT_ACTIVE_CHANGED, DeviceManagementMainPageController.class, EndpointQuavaVikPageController.class));

        modulesManager.registerGuiModule(new PasswordPolicyGuiModule());

        SettingsServiceModule settings = ServiceModulesManager.get(SettingsServiceModule.class);
        // The device-management SettingKey is imported, while the security-audit one is fully
        // qualified because the two share a simple name.
        settings.registerSettingsClass(SettingKey.class);
        settings.registerSettingsClass(com.quanorix.securityauditcore.common.SettingKey.class);

        return true;
    }
}
