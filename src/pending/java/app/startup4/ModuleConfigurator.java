/*
 * Wires the main application's components during startup, on top of the base service initializer.
 * It first runs the parent configuration, then sets which activities the launchers open. Next it
 * registers concrete instances and component classes through the builder chain, some of them only
 * when a device capability or API level allows. Finally it splits further components by mode
 * state: the EULA and activation feature under DISABLED, and monitoring components under ENABLED.
 * The order matters because the tablet check and later lookups rely on components that the parent
 * configuration sets up.
 */
package app.startup4;

import com.quanorix.framework.components.ApplicationComponents;

import android.os.Build;

import com.quanorix.commongui.gui.common.controllers.SecurityRiskStatusModule;
import com.quanorix.commongui.gui.common.controllers.ServiceStatusModule;
import com.quanorix.endpoint.gui.MainActivity;
import com.quanorix.endpoint.gui.PageActivity;

import app.startup3.ServiceAppInitializer;

import app.security2.OverlayPermissionCommands;
import app.security2.PasswordLockoutManager;
import app.security2.UsageStatsPermissionHandler;

import app.mdm.ImportSettingsMonitor;

import app.core.AuthorizationSession;
import app.core.DeviceAdminState;
import app.core.ForegroundAppMonitor;
import app.core.ItemMonitor;
import app.core.TopAppMonitor;

import app.features3.ActivationFeature;
import app.features3.DeviceManagementFeature;
import app.features3.LicenseFeature;
import app.features3.SdCardPermissionFeature;

import app.lifecycle.ModeState;

import com.quanorix.commoncore.androidapi.DeviceInfo;
import device2.UsageStatsUtils;

import app.base3.ThreatTracker;

import app.overlay.ActivityLauncher;
import app.overlay.PageLauncher;

import app.security4.ActivityRouter;

import app.notify2.NotificationController;

import device2.AppInstaller;

import engagement.EventConfigurator;
import engagement.EventRegistry;


import health.metrics.SystemHealthMonitor;

import enrollment.restrictions.RestrictionsEnrollment;
import enrollment.restrictions.RestrictionsReceiver;

import devicecontrol.App;
import devicecontrol.EulaController;
import devicecontrol.PasswordCheckController;
import devicecontrol.PermissionGrantController;
import devicecontrol.ProtectedPackagesController;

import app.permission8.PermissionNotificationSettings;
import app.permission8.PermissionStartupHandler;

import app.security2.ActivityCommands;
import app.security2.CustomerCareCommands;
import app.security2.LockScreenState;
import app.security2.PermissionManager;

import app.features3.CallAndLockNavigation;
import app.features3.DeviceAdminFeature;
import app.features3.ExternalStorageFeature;
import app.features3.IssuesNotificationFeature;
import app.features3.ReminderFeature;
import app.features3.UsageStatsFeature;

import app.setup.FeatureSetup;

import app.factories.FactoryHolder;

import app.monitor.CategoryRemapper;
import app.monitor.MissingAppsReporter;

public class ModuleConfigurator extends ServiceAppInitializer {
    @Override
    public boolean configure() {
        // The parent's result is ignored; this method always returns true on its own.
        super.configure();

        // The launcher targets are static settings. They must be set before any component that
        // opens these activities is used.
        ActivityLauncher.setMainActivityClass(MainActivity.class);
        ActivityLauncher.setSecondaryActivityClass(PageActivity.class);
        ActivityRouter.registerControllers();
        // On a tablet, pages open inside MainActivity; on a phone they open in the separate
        // PageActivity. The DeviceInfo component must already be registered, or the cast lookup
        // fails.
        PageLauncher.setPageActivityClass(((DeviceInfo)getComponent(DeviceInfo.class)).isTabletVersion() ? MainActivity.class : PageActivity.class);

        // add and register bind ready-made instances to their class keys. include and includeAll
        // take classes to be instantiated by the framework. includeWith adds its classes only when
        // its first argument is true, so the usage-stats handler and feature are skipped on
        // devices without usage-stats support. RestrictionsReceiver is explicitly excluded after
        // RestrictionsEnrollment is included.
        this.builder()
                .register(AppInstaller.class, new AppInstaller())
                .add(NotificationController.class, new NotificationController())
                .add(EventRegistry.class, new EventRegistry(new EventConfigurator(ApplicationComponents.getApplicationContext())))
                .add(SystemHealthMonitor.class, new SystemHealthMonitor())
                .include(RestrictionsEnrollment.class)
                .withCustom(new PasswordCheckController())
                .include(new Class[]{
                        DeviceAdminState.class,
                        PermissionGrantController.class,
                        AuthorizationSession.class,
                        App.class,
                        ProtectedPackagesController.class,
                })
                .includeAll(new Class[]{
                        PermissionManager.class,
                        PermissionNotificationSettings.class,
                        PermissionStartupHandler.class,
                        CallAndLockNavigation.class,
                        LicenseFeature.class,
                        IssuesNotificationFeature.class,
                        ActivityCommands.class,
                        CustomerCareCommands.class,
                        FeatureSetup.class,
                        DeviceAdminFeature.class,
                        PasswordLockoutManager.class,
                        LockScreenState.class,
                        ReminderFeature.class,
                        FactoryHolder.AppFactory.class,
                })
                .includeWith(UsageStatsUtils.isUsageStatsSupported(), UsageStatsPermissionHandler.class, UsageStatsFeature.class)
                .includeAll(SdCardPermissionFeature.class)
                .includeAll(OverlayPermissionCommands.class, DeviceManagementFeature.class)
        .include(CategoryRemapper.class)
        .exclude(RestrictionsReceiver.class);
        // The tracker is built from a security-risk status module and a service-status module.
        ThreatTracker threatTracker = new ThreatTracker(new SecurityRiskStatusModule(), new ServiceStatusModule());

        // Components in this block belong to the DISABLED mode state: the EULA controller and the
        // activation feature.
        this.mode(ModeState.DISABLED)
                .include(EulaController.class)
                .includeAll(ActivationFeature.class);

        // Components in this block belong to the ENABLED mode state. ExternalStorageFeature is
        // added only on API level 30 (Android 11) or newer.
        this.mode(ModeState.ENABLED)
                .include(new Class[]{
                        MissingAppsReporter.class,
                        ImportSettingsMonitor.class,
                })
                .includeWith(Build.VERSION.SDK_INT >= 30, ExternalStorageFeature.class)
                .provide(() -> {
                    // The provider builds a new TopAppMonitor each time it is invoked. It attaches
                    // ItemMonitor first and ForegroundAppMonitor second.
                    return new TopAppMonitor()
                            .addMonitor(new ItemMonitor())
                            .addMonitor(new ForegroundAppMonitor());
                });
        return true;
    }
}
