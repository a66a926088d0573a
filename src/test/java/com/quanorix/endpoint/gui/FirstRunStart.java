package com.quanorix.endpoint.gui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.os.Build;
import android.os.Looper;

import com.quanorix.commoncore.AppwideStart;
import com.quanorix.commoncore.core.UtilityComponents;
import com.quanorix.commoncore.androidapi.DeviceAdministrator;
import com.quanorix.commoncore.androidapi.Tools;
import com.quanorix.commoncore.androidapi.UsageStatsHelper;
import com.quanorix.commoncore.core.broadcast.AdminReceiver;
import com.quanorix.commoncore.core.eula.UserConsentModule;
import com.quanorix.commoncore.core.initializers.CommonCoreFeaturesInitializer;
import com.quanorix.commoncore.core.module.modules.DeviceAdminModule;
import com.quanorix.commoncore.core.module.modules.PasswordProtectionModule;
import com.quanorix.commoncore.modules.EndpointPasswordModule;
import com.quanorix.commoncore.modules.eula.EndpointEulaManageModule;
import com.quanorix.commoncore.modules.eula.EndpointEulaUpdateModule;
import com.quanorix.commongui.androidapi.GuiTools;
import com.quanorix.commongui.gui.common.controllers.MultipleAttentionsNotificationController;
import com.quanorix.commongui.gui.common.controllers.MultipleRisksNotificationController;
import com.quanorix.commongui.gui.common.controllers.NotificationHelper;
import com.quanorix.commongui.gui.common.notifications.NotificationManager;
import com.quanorix.commongui.gui.guimodules.CommonGuiModule;
import com.quanorix.commongui.gui.guimodules.CustomerCareGuiModule;
import com.quanorix.commongui.gui.guimodules.OverlayPermissionRequestGuiModule;
import com.quanorix.commongui.gui.guimodules.PasswordProtectionGuiModule;
import com.quanorix.commongui.gui.guimodules.PermissionsGuiModule;
import com.quanorix.commongui.gui.guimodules.UsageStatsRequestGuiModule;
import com.quanorix.commontools.core.components.AbstractFeature;
import com.quanorix.commontools.core.components.ApplicationFeature;
import com.quanorix.commontools.core.components.CommonApplicationMode;
import com.quanorix.commontools.core.components.RestrictedInitializer;
import com.quanorix.endpoint.core.DeviceOwnerFeatureInitializer;
import com.quanorix.endpoint.core.EndpointAndroidApiInitializer;
import com.quanorix.endpoint.core.EndpointBroadcastsInitializerApi26;
import com.quanorix.endpoint.gui.guimodules.DeviceAdminNotificationModule;
import com.quanorix.endpoint.gui.guimodules.GlobalStatusGuiModule;
import com.quanorix.endpoint.gui.guimodules.NotificationsGuiModule;
import com.quanorix.endpoint.gui.guimodules.OverlayPermissionNotificationGuiModule;
import com.quanorix.endpoint.gui.guimodules.SdCardPermissionGuiModule;
import com.quanorix.endpoint.gui.guimodules.UsageStatsNotificationGuiModule;
import com.quanorix.endpoint.gui.permissions.EndpointPermissionsNotificationsGuiModule;
import com.quanorix.endpoint.gui.permissions.EndpointPermissionsRegisterGuiModule;
import com.quanorix.framework.components.ApplicationComponentsLoader;
import com.quanorix.framework.components.ApplicationComponentsManager;
import com.quanorix.framework.components.ServiceModulesManager;
import com.quanorix.framework.entities.Action;
import com.quanorix.framework.modules.ICoreModule;
import com.quanorix.framework.modules.ModulesManager;
import com.quanorix.framework.settings.SettingsHelper;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The start of the first-run and app-wide screens: the app-wide start (core components, endpoint
 * product, licensing service with no licence), the endpoint's Android API and device-owner features,
 * the utility and common core features, then the lines of EndpointFeaturesInitializer (not built
 * yet) that register the screens' modules, in its order.
 */
public final class FirstRunStart {
    /** The product configuration's premium product code. */
    public static final String PRODUCT = "<NODE NAME=\"118b1777-f6ed-4f24-a8c1-c496f9ec2cac\" TYPE=\"DWORD\" VALUE=\"2\"/>";

    private FirstRunStart() {
    }

    /** EndpointFeaturesInitializer's registrations of the password, EULA, notification and permission modules. */
    public static class EndpointScreens extends ApplicationFeature {
        @Override
        public boolean init() {
            RestrictedInitializer allModulesInitializer = forAllModes();
            allModulesInitializer.registerAndroidApiModule(DeviceAdministrator.class, new DeviceAdministrator(AdminReceiver.class));
            allModulesInitializer.registerServiceModule(NotificationManager.class, new NotificationManager());
            allModulesInitializer.registerCoreModule(new EndpointPasswordModule());
            allModulesInitializer.registerCoreModules(UserConsentModule.class, EndpointEulaManageModule.class, DeviceAdminModule.class,
                    PasswordProtectionModule.class);
            allModulesInitializer.registerGuiModules(PermissionsGuiModule.class, EndpointPermissionsRegisterGuiModule.class,
                    EndpointPermissionsNotificationsGuiModule.class, NotificationsGuiModule.class, GlobalStatusGuiModule.class,
                    CommonGuiModule.class, CustomerCareGuiModule.class, DeviceAdminNotificationModule.class, PasswordProtectionGuiModule.class);
            allModulesInitializer.registerGuiModulesConditional(UsageStatsHelper.isUsageStatsSupported(),
                    UsageStatsRequestGuiModule.class, UsageStatsNotificationGuiModule.class);
            allModulesInitializer.registerGuiModulesConditional(Tools.isEqualOrNewerAndroidVersion(Build.VERSION_CODES.N),
                    SdCardPermissionGuiModule.class);
            allModulesInitializer.registerGuiModulesConditional(Tools.isEqualOrNewerAndroidVersion(Build.VERSION_CODES.M),
                    OverlayPermissionRequestGuiModule.class, OverlayPermissionNotificationGuiModule.class);
            new NotificationHelper(new MultipleRisksNotificationController(), new MultipleAttentionsNotificationController());
            forModes(CommonApplicationMode.RUNNING).registerGuiModules(EndpointEulaUpdateModule.class);
            return true;
        }
    }

    /**
     * The components, then the settings a test gives ({@code before}), then the features, the
     * modules other features would register, and their initialization.
     */
    public static void start(boolean setupCompleted, Runnable before, ICoreModule... modules) {
        AppwideStart.components(PRODUCT);
        // Stands for the start's main activity (com.quanorix.endpoint.gui.MainActivity, not built
        // yet), which EndpointFeaturesInitializer names as the notifications' click target.
        GuiTools.initMainActivityType(Activity.class);
        SettingsHelper.set(com.quanorix.commoncore.core.settings.SettingKey.STARTUP_WIZARD_COMPLETED, setupCompleted);
        if (setupCompleted) {
            // The start-up wizard accepted the EULA and made the app device administrator.
            SettingsHelper.set(com.quanorix.commoncore.core.settings.SettingKey.EULA_ACCEPTED_FOR_VERSION, EndpointEulaManageModule.EULA_CURRENT_EESA.getVersion());
            shadowOf(RuntimeEnvironment.getApplication().getSystemService(DevicePolicyManager.class))
                    .setActiveAdmin(new ComponentName(RuntimeEnvironment.getApplication(), AdminReceiver.class));
        }
        if (before != null) {
            before.run();
        }
        for (AbstractFeature feature : new AbstractFeature[]{new EndpointAndroidApiInitializer(), new DeviceOwnerFeatureInitializer(),
                new UtilityComponents(), new CommonCoreFeaturesInitializer(),
                new EndpointBroadcastsInitializerApi26(), new EndpointScreens()}) {
            feature.init();
        }
        for (ICoreModule module : modules) {
            ServiceModulesManager.get(ModulesManager.class).registerCoreModule(module);
        }
        // As the application initializer runs the modules' initialization on a normal start:
        // with the asynchronous part.
        for (Action action : ServiceModulesManager.get(ModulesManager.class).prepareCompleteInitializationActions(true)) {
            action.performAction();
        }
        ApplicationComponentsLoader loader = ApplicationComponentsManager.getInstance().getComponentsLoader();
        loader.setComponentsState(ApplicationComponentsManager.LoadingState.LOADED);
        loader.invokeComponentsLoadedCallbacks();
        idle();
    }

    /** Runs the main looper for what is posted to it now (notifications are posted after a delay). */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
