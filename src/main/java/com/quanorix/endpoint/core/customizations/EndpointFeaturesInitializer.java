/*
 * Wires the endpoint app's components into the shared initialization framework. init first runs
 * the common core setup from the superclass, then points the GUI tools at this app's activity
 * classes and swaps in its own package manager. It then registers Android API, service, core, GUI,
 * broadcast-receiver and debug components through restricted initializers: one applies in every
 * application mode, and the others are limited to STARTUP or RUNNING, so where a component is
 * registered decides when it is active. Several groups are registered only when an Android version
 * or usage-stats check holds at the time init runs.
 */
package com.quanorix.endpoint.core.customizations;

import android.os.Build;

import com.quanorix.antiviruscore.core.modules.AntivirusConfiguration;
import com.quanorix.appcontrolcore.core.modules.EndpointInstalledApplicationsModule;
import com.quanorix.appcontrolcore.core.modules.RequiredAppsSilentInstaller;
import com.quanorix.commoncore.androidapi.DeviceAdministrator;
import com.quanorix.commoncore.androidapi.EndpointPackageManager;
import com.quanorix.commoncore.androidapi.PackageManager;
import com.quanorix.commoncore.androidapi.Tools;
import com.quanorix.commoncore.androidapi.UsageStatsHelper;
import com.quanorix.commoncore.androidapi.WifiAdapterAPI;
import com.quanorix.commoncore.androidapi.wifi.ConnectedWifiModule;
import com.quanorix.commoncore.core.apphealth.AppHealthServiceModule;
import com.quanorix.commoncore.core.apphealth.AppHealthStorage;
import com.quanorix.commoncore.core.broadcast.AdminReceiver;
import com.quanorix.commoncore.core.debug.ApplicationFilesDebugMonitor;
import com.quanorix.commoncore.core.debug.SmsToolDebugMonitor;
import com.quanorix.commoncore.core.eula.UserConsentModule;
import com.quanorix.commoncore.core.helpers.NativeEnvironmentRegister;
import com.quanorix.commoncore.core.initializers.CommonCoreFeaturesInitializer;
import com.quanorix.commoncore.core.module.modules.AccessibilityApplicationMonitor;
import com.quanorix.commoncore.core.module.modules.ApplicationMonitoringModule;
import com.quanorix.commoncore.core.module.modules.DeviceAdminModule;
import com.quanorix.commoncore.core.module.modules.PasswordProtectionModule;
import com.quanorix.commoncore.core.module.modules.RecentTasksApplicationMonitor;
import com.quanorix.commoncore.core.module.modules.UsageEventsApplicationMonitor;
import com.quanorix.commoncore.helpers.EndpointNativeEnvironmentRegister;
import com.quanorix.commoncore.modules.DeviceOwnerModule;
import com.quanorix.commoncore.modules.EndpointAntivirusConfiguration;
import com.quanorix.commoncore.modules.EndpointDeviceLockModule;
import com.quanorix.commoncore.modules.EndpointPasswordModule;
import com.quanorix.commoncore.modules.EndpointUninstallMonitoringModule;
import com.quanorix.commoncore.modules.SuspendAppsModule;
import com.quanorix.commoncore.modules.eula.EndpointEulaUpdateModule;
import com.quanorix.commoncore.modules.repository.EsetRepositoryModule;
import com.quanorix.commongui.androidapi.GuiTools;
import com.quanorix.commongui.gui.common.controllers.MultipleAttentionsNotificationController;
import com.quanorix.commongui.gui.common.controllers.MultipleRisksNotificationController;
import com.quanorix.commongui.gui.common.controllers.NotificationHelper;
import com.quanorix.commongui.gui.common.notifications.NotificationManager;
import com.quanorix.commongui.gui.guimodules.CommonGuiModule;
import com.quanorix.commongui.gui.guimodules.CustomerCareGuiModule;
import com.quanorix.commongui.gui.guimodules.DeviceLockGuiModule;
import com.quanorix.commongui.gui.guimodules.OverlayPermissionRequestGuiModule;
import com.quanorix.commongui.gui.guimodules.PasswordProtectionGuiModule;
import com.quanorix.commongui.gui.guimodules.PermissionsGuiModule;
import com.quanorix.commongui.gui.guimodules.UsageStatsRequestGuiModule;
import com.quanorix.commontools.core.components.CommonApplicationMode;
import com.quanorix.commontools.core.components.RestrictedInitializer;
import com.quanorix.commontools.core.library.Utils;
import com.quanorix.endpoint.antitheft.gui.core.guimodules.DeviceAdminGuiModule;
import com.quanorix.endpoint.gui.MainActivity;
import com.quanorix.endpoint.gui.PageActivity;
import com.quanorix.endpoint.gui.guimodules.CommonNavigationsGuiModule;
import com.quanorix.endpoint.gui.guimodules.DeviceAdminNotificationModule;
import com.quanorix.endpoint.gui.guimodules.GlobalStatusGuiModule;
import com.quanorix.endpoint.gui.guimodules.NotificationsGuiModule;
import com.quanorix.endpoint.gui.guimodules.OverlayPermissionNotificationGuiModule;
import com.quanorix.endpoint.gui.guimodules.SdCardPermissionGuiModule;
import com.quanorix.endpoint.gui.guimodules.StartupGuiModule;
import com.quanorix.endpoint.gui.guimodules.UsageStatsNotificationGuiModule;
import com.quanorix.endpoint.gui.permissions.EndpointPermissionsNotificationsGuiModule;
import com.quanorix.endpoint.gui.permissions.EndpointPermissionsRegisterGuiModule;
import com.quanorix.framework.android.BuildInfo;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.framework.components.ApplicationComponentsManager;
import com.quanorix.mdmcore.core.ApplicationRestrictionChangeReceiver;
import com.quanorix.mdmcore.core.MdmRemoteEnrollmentModule;
import com.quanorix.mdmcore.core.debug.EndpointQuickSummaryDebugMonitor;
import com.quanorix.mdmcore.core.modules.MDMOverridePolicyModule;

/**
 * Feature initializer for the endpoint app; it extends the common core initializer and adds its
 * own registrations on top of what that setup provides.
 */
public class EndpointFeaturesInitializer extends CommonCoreFeaturesInitializer {

    @Override
    public boolean init() {
        // Runs the common core setup before anything else; its return value is ignored, and this
        // method returns true regardless of it.
        super.init();

        //Initialize class headers for GuiTools for this app
        GuiTools.initMainActivityType(MainActivity.class);
        GuiTools.initPageActivityType(PageActivity.class);

        //Initialize class headers of controllers for modules root fragments used by this app in GuiTools
        com.quanorix.endpoint.androidapi.GuiTools.initModulesRootControllers();

        //Override PackageManager, because this Android API component is different
        ApplicationComponentsManager.getInstance().unregisterAndroidApiComponent(PackageManager.class);

        // Sets the product type to the same literal app ID that the updater's user agent string
        // hardcodes, so both report the same value.
        BuildInfo.setProductType("eesa");

        // Components registered through this initializer apply in every application mode; the
        // STARTUP and RUNNING initializers further down restrict theirs to one mode.
        RestrictedInitializer allModulesInitializer = this.forAllModes();

        // The device administrator API is built around AdminReceiver, the broadcast receiver class
        // passed to its constructor.
        allModulesInitializer.registerAndroidApiModule(DeviceAdministrator.class, new DeviceAdministrator(AdminReceiver.class));
        // This runs after the existing PackageManager component was unregistered above, so the
        // endpoint implementation takes its place under the PackageManager key.
        allModulesInitializer.registerAndroidApiModule(PackageManager.class, new EndpointPackageManager());

        allModulesInitializer.registerServiceModule(NotificationManager.class, new NotificationManager());

        // The endpoint native environment register is stored under the base
        // NativeEnvironmentRegister key, so lookups by the base type receive this subclass.
        allModulesInitializer.registerServiceModule(NativeEnvironmentRegister.class, new EndpointNativeEnvironmentRegister());

        // The app health storage is built from the application context, so ApplicationComponents
        // must already hold a context when init runs.
        allModulesInitializer.registerServiceModule(AppHealthServiceModule.class, new AppHealthServiceModule(new AppHealthStorage(ApplicationComponents.getApplicationContext())));

        // MdmRemoteEnrollmentModule is registered only when the device runs Lollipop (API 21) or
        // newer; on older versions the condition is false and the module is skipped.
        allModulesInitializer.registerCoreModulesConditional(Tools.isEqualOrNewerAndroidVersion(Build.VERSION_CODES.LOLLIPOP),
                MdmRemoteEnrollmentModule.class);

        // The password module is passed as a ready instance, while the modules listed next are
        // passed as classes, leaving their creation to the initializer.
        allModulesInitializer.registerCoreModule(new EndpointPasswordModule());
        allModulesInitializer.registerCoreModules(
                UserConsentModule.class,
                DeviceAdminModule.class,
                DeviceOwnerModule.class,
                EndpointUninstallMonitoringModule.class,
                PasswordProtectionModule.class,
                EsetRepositoryModule.class,
                ConnectedWifiModule.class,
                EndpointDeviceLockModule.class);

        //All modes - register all gui modules needed in any case
        allModulesInitializer.registerGuiModules(PermissionsGuiModule.class,
                EndpointPermissionsRegisterGuiModule.class,
                EndpointPermissionsNotificationsGuiModule.class,
                CommonNavigationsGuiModule.class,
                NotificationsGuiModule.class,
                GlobalStatusGuiModule.class,
                CommonGuiModule.class,
                CustomerCareGuiModule.class,
                DeviceAdminGuiModule.class,
                DeviceAdminNotificationModule.class,
                PasswordProtectionGuiModule.class,
                DeviceLockGuiModule.class);

        // The usage stats request and notification GUI modules share one call and one condition,
        // so both are registered only where UsageStatsHelper reports usage stats support.
        allModulesInitializer.registerGuiModulesConditional(UsageStatsHelper.isUsageStatsSupported(),
                UsageStatsRequestGuiModule.class,
                UsageStatsNotificationGuiModule.class);

        // The SD card permission GUI module is registered only from Android N (API 24) on.
        allModulesInitializer.registerGuiModulesConditional(Tools.isEqualOrNewerAndroidVersion(Build.VERSION_CODES.N),
                SdCardPermissionGuiModule.class);

        // The overlay permission request and notification modules are registered together, only
        // from Android M (API 23) on.
        allModulesInitializer.registerGuiModulesConditional(Tools.isEqualOrNewerAndroidVersion(Build.VERSION_CODES.M),
                OverlayPermissionRequestGuiModule.class,
                OverlayPermissionNotificationGuiModule.class);

        allModulesInitializer.registerCoreModules(EndpointInstalledApplicationsModule.class);

        // The application restriction change receiver uses the same Lollipop condition as the
        // remote enrollment module above.
        allModulesInitializer.registerBroadcastReceiversConditional(Tools.isEqualOrNewerAndroidVersion(Build.VERSION_CODES.LOLLIPOP),
                ApplicationRestrictionChangeReceiver.class);
        //One controller that combines several controllers
        new NotificationHelper(new MultipleRisksNotificationController(), new MultipleAttentionsNotificationController());

        // STARTUP mode gets only the startup GUI module on top of the components registered for
        // all modes.
        RestrictedInitializer startUpInitializer = this.forModes(CommonApplicationMode.STARTUP);
        startUpInitializer.registerGuiModules(StartupGuiModule.class);

        // Components registered through this initializer exist only in RUNNING mode.
        RestrictedInitializer runningInitializer = this.forModes(CommonApplicationMode.RUNNING);

        runningInitializer.registerCoreModules(RequiredAppsSilentInstaller.class,
                SuspendAppsModule.class,
                MDMOverridePolicyModule.class);

        runningInitializer.registerGuiModules(EndpointEulaUpdateModule.class);

        // WifiAdapterAPI is limited to RUNNING mode, unlike the device administrator and package
        // manager APIs, which are registered for every mode.
        runningInitializer.registerAndroidApiModule(WifiAdapterAPI.class, new WifiAdapterAPI());

        // Debug monitors are passed by class, like the GUI modules, and only in RUNNING mode.
        runningInitializer.registerDebugMonitors(
                ApplicationFilesDebugMonitor.class,
                EndpointQuickSummaryDebugMonitor.class,
                SmsToolDebugMonitor.class);

        // The application monitoring module is registered through a factory lambda, so building it
        // and attaching its monitors happen inside the factory rather than at this point. The
        // monitors are added in this order: usage events, recent tasks, accessibility.
        runningInitializer.registerCoreModule((Utils.Factory<ApplicationMonitoringModule>) () -> {
            ApplicationMonitoringModule applicationMonitoringModule = new ApplicationMonitoringModule();
            applicationMonitoringModule.addApplicationMonitor(new UsageEventsApplicationMonitor());
            applicationMonitoringModule.addApplicationMonitor(new RecentTasksApplicationMonitor());
            applicationMonitoringModule.addApplicationMonitor(new AccessibilityApplicationMonitor());
            return applicationMonitoringModule;
        });

        // Maps AntivirusConfiguration to the endpoint configuration class; whether the
        // registration happens at all is decided by the inherited helper.
        registerLifeTimeComponentIfNecessary(AntivirusConfiguration.class, EndpointAntivirusConfiguration.class);

        // No check above can make init return false.
        return true;
    }

}
