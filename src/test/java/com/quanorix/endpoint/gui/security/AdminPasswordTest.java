package com.quanorix.endpoint.gui.security;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.quanorix.authorization.core.AuthorizationCmdCode;
import com.quanorix.commoncore.common.EventCode;
import com.quanorix.commoncore.core.broadcast.CoreReceiver;
import com.quanorix.commoncore.core.module.modules.PasswordProtectionModule;
import com.quanorix.commoncore.modules.EndpointPasswordModule;
import com.quanorix.commontools.common.CmdCode;
import com.quanorix.commontools.common.RequiredAccess;
import com.quanorix.commontools.common.UserAuthorizationToken;
import com.quanorix.commontools.common.entities.AccessAuthorization;
import com.quanorix.commontools.common.entities.Password;
import com.quanorix.commontools.common.entities.PasswordHashType;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.android.UiThreadHandler;
import com.quanorix.framework.components.ApplicationComponentsManager;
import com.quanorix.framework.entities.Action;
import com.quanorix.framework.modules.ModulesManager;
import com.quanorix.framework.settings.SettingsServiceModule;
import com.quanorix.utilities.AccessRight;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job A6: the admin password set in the settings guards admin sessions, and turning the screen
 * off ends the session.
 */
@RunWith(RobolectricTestRunner.class)
public class AdminPasswordTest {

    @Before
    public void setUp() {
        Application application = RuntimeEnvironment.getApplication();
        ApplicationComponentsManager.clearInstance();
        ApplicationComponentsManager manager = ApplicationComponentsManager.getInstance();
        manager.setCurrentContext(application);
        manager.registerAndroidApiComponent(UiThreadHandler.class, new UiThreadHandler());
        manager.registerServiceModule(SettingsServiceModule.class, new SettingsServiceModule());
        manager.registerLifeTimeComponent(CoreReceiver.class, new CoreReceiver(application));
        ModulesManager modulesManager = new ModulesManager();
        manager.registerServiceModule(ModulesManager.class, modulesManager);
        CommandHelper.init(modulesManager);
        // As EndpointFeaturesInitializer registers them for all modes.
        modulesManager.registerCoreModule(new EndpointPasswordModule());
        modulesManager.registerCoreModule(new PasswordProtectionModule());
        for (Action action : modulesManager.prepareCompleteInitializationActions(false)) {
            action.performAction();
        }
    }

    public static boolean authorize(String password) {
        return (Boolean) CommandHelper.send(AuthorizationCmdCode.AUTHORIZATION_AUTHORIZE_USER,
                new UserAuthorizationToken(AccessRight.ADMIN, password)).getResult();
    }

    public static boolean isAdminSessionActive() {
        return (Boolean) CommandHelper.send(CmdCode.IS_ADMIN_SESSION_ACTIVE).getResult();
    }

    @Test
    public void adminPasswordOpensAdminSessionUntilScreenOff() {
        // The settings page saves the new password the way AdminPasswordSettingPageController does.
        CommandHelper.send(AuthorizationCmdCode.AUTHORIZATION_START_SESSION, AccessRight.ADMIN);
        CommandHelper.send(AuthorizationCmdCode.AUTHORIZATION_SET_ADMIN_PASSWORD, new Password("s3cret", PasswordHashType.NO_HASH));
        CommandHelper.send(CmdCode.LEAVE_SESSION);
        assertTrue((Boolean) CommandHelper.send(AuthorizationCmdCode.AUTHORIZATION_IS_PASSWORD_SET, AccessRight.ADMIN).getResult());

        RequiredAccess settingsAccess = new RequiredAccess(AccessRight.ADMIN, AccessAuthorization.SESSION);
        assertTrue((Boolean) CommandHelper.send(AuthorizationCmdCode.AUTHORIZATION_IS_AUTHORIZATION_REQUIRED, settingsAccess).getResult());

        assertFalse(authorize("wrong"));
        assertFalse(isAdminSessionActive());

        assertTrue(authorize("s3cret"));
        assertTrue(isAdminSessionActive());
        assertFalse((Boolean) CommandHelper.send(AuthorizationCmdCode.AUTHORIZATION_IS_AUTHORIZATION_REQUIRED, settingsAccess).getResult());

        CommandHelper.fireEvent(EventCode.SCREEN_OFF);
        assertFalse(isAdminSessionActive());
        assertTrue((Boolean) CommandHelper.send(AuthorizationCmdCode.AUTHORIZATION_IS_AUTHORIZATION_REQUIRED, settingsAccess).getResult());
    }
}
