package com.quanorix.endpoint.gui.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.quanorix.app.endpointsecurity.main.AppStart;
import com.quanorix.app.endpointsecurity.main.MainApplication;
import com.quanorix.authorization.core.AuthorizationCmdCode;
import com.quanorix.commoncore.core.settings.SettingKey;
import com.quanorix.commoncore.modules.eula.EndpointEulaManageModule;
import com.quanorix.commontools.common.UserAuthorizationToken;
import com.quanorix.commontools.core.components.CommonApplicationMode;
import com.quanorix.endpoint.R;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.components.ApplicationComponentsManager;
import com.quanorix.framework.settings.SettingsHelper;
import com.quanorix.utilities.AccessRight;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * On a first start the launcher opens the start-up wizard; the user goes through the
 * welcome, EULA, consent, local-setup, admin password, cloud reputation and unwanted-applications
 * pages to "setup complete": the EULA, the consent, the password and the completed setup are
 * recorded, and the application reloads in RUNNING mode. The admin password page asks for the new
 * password twice (no current password on a first start) and takes it only when both match.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class StartupWizardTest {

    static boolean authorize(String password) {
        return (Boolean) CommandHelper.send(AuthorizationCmdCode.AUTHORIZATION_AUTHORIZE_USER,
                new UserAuthorizationToken(AccessRight.ADMIN, password)).getResult();
    }

    @Test
    public void firstStartGoesThroughTheWizardToSetupComplete() {
        AppStart.device();
        AppStart app = AppStart.launch();
        Activity activity = app.activity();
        assertTrue(activity.findViewById(R.id.wizard_welcome_text).isShown());
        app.click(R.id.button_left);    // Start setup
        assertTrue(activity.findViewById(R.id.eula_description).isShown());
        app.click(R.id.button_right);   // Accept
        assertEquals(EndpointEulaManageModule.EULA_CURRENT_EESA.getVersion(), (int) SettingsHelper.get(SettingKey.EULA_ACCEPTED_FOR_VERSION));
        app.click(R.id.button_right);   // Accept (consent)
        assertTrue(SettingsHelper.get(SettingKey.USER_CONSENT_ACCEPTED));
        AppStart.giveLicence();
        app.click(R.id.start_wizard_button);   // Set up on this device

        // Admin password: the new password and its confirmation; no current password to give.
        assertFalse(activity.findViewById(R.id.wl_password_current).isShown());
        app.type(R.id.password, "abcd").type(R.id.password_confirm, "abce");
        assertFalse(activity.findViewById(R.id.button_right).isEnabled());
        app.type(R.id.password_confirm, "abcd");
        assertTrue(activity.findViewById(R.id.button_right).isEnabled());
        app.type(R.id.password, AppStart.PASSWORD).type(R.id.password_confirm, AppStart.PASSWORD);
        app.click(R.id.button_right);   // Set password
        assertTrue(authorize(AppStart.PASSWORD));
        assertFalse(authorize("abcd"));

        // Cloud reputation: its title shows once, as the page's header, and the page says what Allow sends.
        assertEquals(1, Collections.frequency(app.texts(), activity.getString(R.string.livegrid_enable_dialog_title)));
        assertNotNull(app.find(activity.getString(R.string.livegrid_enable_dialog_text)));
        app.click(R.id.button_right);   // Allow
        app.click(activity.getString(R.string.common_yes));   // Unwanted applications: yes
        app.click(R.id.button_right);   // Next
        assertNotNull(app.find(activity.getString(R.string.startup_setup_complete_text)));
        app.click(R.id.button_right);   // Setup complete: finish
        assertTrue(SettingsHelper.get(SettingKey.STARTUP_WIZARD_COMPLETED));

        app.reloaded();
        assertTrue(ApplicationComponentsManager.getInstance().isApplicationMode(CommonApplicationMode.RUNNING));
        assertFalse(ApplicationComponentsManager.getInstance().isApplicationMode(CommonApplicationMode.STARTUP));
    }
}
