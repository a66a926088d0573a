package com.quanorix.endpoint.gui.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.quanorix.app.endpointsecurity.main.AppStart;
import com.quanorix.app.endpointsecurity.main.MainApplication;
import com.quanorix.authorization.core.AuthorizationCmdCode;
import com.quanorix.commoncore.core.settings.SettingKey;
import com.quanorix.commontools.common.UserAuthorizationToken;
import com.quanorix.endpoint.R;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.settings.SettingsHelper;
import com.quanorix.utilities.AccessRight;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

import standin.SupportServer;

/**
 * A forgotten admin password is reset from the admin password dialog's "forgot password"
 * link: the warning page, then the reset page, which asks support (its stand-in on this machine)
 * for a verification code; a wrong code is refused, the code support sends back sets the new
 * password.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class ResetAdminPasswordTest {
    SupportServer m_server;

    @After
    public void tearDown() {
        m_server.stop();
    }

    static boolean authorize(String password) {
        return (Boolean) CommandHelper.send(AuthorizationCmdCode.AUTHORIZATION_AUTHORIZE_USER,
                new UserAuthorizationToken(AccessRight.ADMIN, password)).getResult();
    }

    @Test
    public void codeFromSupportResetsTheForgottenPassword() throws Exception {
        m_server = new SupportServer();
        AppStart app = AppStart.setUp();
        SettingsHelper.set(SettingKey.CUSTOMER_CARE_URL, m_server.url());
        app.click(R.id.tile_antitheft);
        AppStart.tap(app.activity().findViewById(R.id.menu_feature).findViewById(R.id.read_only_overlay));
        AppStart.tap(AppStart.popup().findViewById(R.id.forgot_password_link));
        Activity activity = app.activity();
        app.click(activity.getString(R.string.continue_button_caption));   // the warning page
        // Nothing sent yet: neither "being sent" nor "could not be sent".
        assertFalse(activity.findViewById(R.id.verification_code_description_1).isShown());
        assertFalse(activity.findViewById(R.id.verification_code_description_3).isShown());

        app.click(R.id.razuru_send_verification_code);
        for (int i = 0; i < 100 && m_server.verificationCode() == null; i++) {
            AppStart.idleFor(Duration.ofMillis(100));
        }
        String code = m_server.verificationCode();
        assertNotNull(code);

        app.type(R.id.password, "Fresh-Pass1").type(R.id.password_confirm, "Fresh-Pass1");
        app.type(R.id.razuru_verification_code, code.equals("12345678") ? "87654321" : "12345678");
        app.click(R.id.button_right);   // Save
        assertEquals(View.VISIBLE, activity.findViewById(R.id.razuru_verification_code_wrong_hint).getVisibility());
        assertFalse(authorize("Fresh-Pass1"));

        app.type(R.id.razuru_verification_code, code);
        app.click(R.id.button_right);
        assertTrue(authorize("Fresh-Pass1"));
        assertFalse(authorize(AppStart.PASSWORD));
    }
}
