package com.quanorix.antitheftcore;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.quanorix.authorization.core.AuthorizationCmdCode;
import com.quanorix.commoncore.androidapi.Accounts;
import com.quanorix.commoncore.androidapi.Audio;
import com.quanorix.commoncore.androidapi.AudioPlayer;
import com.quanorix.commoncore.androidapi.Calendar;
import com.quanorix.commoncore.androidapi.DeviceAdministrator;
import com.quanorix.commoncore.androidapi.DeviceInfo;
import com.quanorix.commoncore.androidapi.DeviceOwner;
import com.quanorix.commoncore.androidapi.LocationServices;
import com.quanorix.commoncore.androidapi.Media;
import com.quanorix.commoncore.androidapi.Messages;
import com.quanorix.commoncore.androidapi.Storage;
import com.quanorix.commoncore.androidapi.SubscriberIdentityModule;
import com.quanorix.commoncore.androidapi.SystemSettings;
import com.quanorix.commoncore.androidapi.Tools;
import com.quanorix.commoncore.core.ForceNetworkServiceModule;
import com.quanorix.commoncore.core.Framework;
import com.quanorix.commoncore.core.LoggerFeature;
import com.quanorix.commoncore.core.SharedApplicationComponents;
import com.quanorix.commoncore.core.broadcast.AdminReceiver;
import com.quanorix.commoncore.core.module.modules.PasswordProtectionModule;
import com.quanorix.commoncore.modules.EndpointDeviceLockModule;
import com.quanorix.commoncore.modules.EndpointPasswordModule;
import com.quanorix.commongui.androidapi.SystemOverlay;
import com.quanorix.commongui.gui.guimodules.DeviceLockGuiModule;
import com.quanorix.commontools.common.entities.Password;
import com.quanorix.commontools.common.entities.PasswordHashType;
import com.quanorix.commontools.core.components.CommonApplicationMode;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.components.ApplicationComponentsManager;
import com.quanorix.framework.components.ServiceModulesManager;
import com.quanorix.framework.entities.Action;
import com.quanorix.framework.modules.ICoreModule;
import com.quanorix.framework.modules.IGuiModule;
import com.quanorix.framework.modules.IModule;
import com.quanorix.framework.modules.ModulesManager;
import com.quanorix.framework.taskworker.TaskWorkerServiceModule;
import com.quanorix.utilities.AccessRight;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/**
 * The components the anti-theft modules run on, registered as the program's initializers do
 * (Framework, LoggerFeature, SharedApplicationComponents, the Android API and endpoint feature initializers, with
 * the device lock and password modules), then the given modules, initialized by the ModulesManager.
 */
public final class AntitheftEnvironment {

    public static final String ADMIN_PASSWORD = "s3cret";

    private AntitheftEnvironment() {
    }

    public static ModulesManager start(IModule... modules) {
        ApplicationComponentsManager.clearInstance();
        ApplicationComponentsManager manager = ApplicationComponentsManager.getInstance();
        manager.setCurrentContext(RuntimeEnvironment.getApplication());
        manager.setApplicationMode(CommonApplicationMode.RUNNING);
        new Framework().init();
        new LoggerFeature().init();
        new SharedApplicationComponents().init();

        manager.registerServiceModule(ForceNetworkServiceModule.class, new ForceNetworkServiceModule());
        manager.registerAndroidApiComponent(Tools.class, new Tools());
        manager.registerAndroidApiComponent(DeviceInfo.class, new DeviceInfo());
        manager.registerAndroidApiComponent(SubscriberIdentityModule.class, new SubscriberIdentityModule());
        manager.registerAndroidApiComponent(Storage.class, new Storage());
        manager.registerAndroidApiComponent(SystemOverlay.class, new SystemOverlay());
        manager.registerAndroidApiComponent(SystemSettings.class, new SystemSettings());
        manager.registerAndroidApiComponent(LocationServices.class, new LocationServices());
        manager.registerAndroidApiComponent(Audio.class, new Audio());
        manager.registerAndroidApiComponent(AudioPlayer.class, new AudioPlayer());
        manager.registerAndroidApiComponent(Accounts.class, new Accounts());
        manager.registerAndroidApiComponent(Messages.class, new Messages());
        manager.registerAndroidApiComponent(Calendar.class, new Calendar());
        manager.registerAndroidApiComponent(Media.class, new Media());
        manager.registerAndroidApiComponent(DeviceAdministrator.class, new DeviceAdministrator(AdminReceiver.class));
        manager.registerAndroidApiComponent(DeviceOwner.class, new DeviceOwner(AdminReceiver.class));

        ModulesManager modulesManager = ServiceModulesManager.get(ModulesManager.class);
        modulesManager.registerCoreModule(new EndpointPasswordModule());
        modulesManager.registerCoreModule(new PasswordProtectionModule());
        modulesManager.registerCoreModule(new EndpointDeviceLockModule());
        modulesManager.registerGuiModule(new DeviceLockGuiModule());
        for (IModule module : modules) {
            if (module instanceof IGuiModule) {
                modulesManager.registerGuiModule((IGuiModule) module);
            } else {
                modulesManager.registerCoreModule((ICoreModule) module);
            }
        }
        for (Action action : modulesManager.prepareCompleteInitializationActions(false)) {
            action.performAction();
        }
        idle();
        return modulesManager;
    }

    /**
     * Sets the admin password the way the settings page saves it: locks need one.
     */
    public static void setAdminPassword() {
        CommandHelper.send(AuthorizationCmdCode.AUTHORIZATION_START_SESSION, AccessRight.ADMIN);
        CommandHelper.send(AuthorizationCmdCode.AUTHORIZATION_SET_ADMIN_PASSWORD, new Password(ADMIN_PASSWORD, PasswordHashType.NO_HASH));
        CommandHelper.send(com.quanorix.commontools.common.CmdCode.LEAVE_SESSION);
    }

    /**
     * Stops the task worker, which cancels the tasks still running (siren, lock monitor).
     */
    public static void stop() {
        ServiceModulesManager.get(TaskWorkerServiceModule.class).onComponentDestroy();
    }

    /**
     * Waits up to five seconds for what a task thread does, running the main looper meanwhile.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
