package com.quanorix.endpoint.gui.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.quanorix.authorization.core.AuthorizationCmdCode;
import com.quanorix.commoncore.AppwideStart;
import com.quanorix.commoncore.core.settings.SettingKey;
import com.quanorix.commongui.gui.common.controllers.CommonButtonBarButtons;
import com.quanorix.commontools.common.entities.Password;
import com.quanorix.commontools.common.entities.PasswordHashType;
import com.quanorix.endpoint.R;
import com.quanorix.endpoint.gui.FirstRunStart;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.settings.SettingsHelper;
import com.quanorix.utilities.AccessRight;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.SupportServer;

/**
 * Job A7: a forgotten admin password is reset with the verification code support sends back for
 * the device's reset request (the support server's stand-in on this machine).
 */
@RunWith(RobolectricTestRunner.class)
public class ResetAdminPasswordTest {
    SupportServer m_server;

    @After
    public void tearDown() {
        AppwideStart.stop();
        m_server.stop();
    }

    @Test
    public void codeFromSupportResetsTheForgottenPassword() throws Exception {
        m_server = new SupportServer();
        FirstRunStart.start(true, () -> SettingsHelper.set(SettingKey.CUSTOMER_CARE_URL, m_server.url()));
        CommandHelper.send(AuthorizationCmdCode.AUTHORIZATION_START_SESSION, AccessRight.ADMIN);
        CommandHelper.send(AuthorizationCmdCode.AUTHORIZATION_SET_ADMIN_PASSWORD, new Password("forgotten", PasswordHashType.NO_HASH));
        CommandHelper.send(com.quanorix.commontools.common.CmdCode.LEAVE_SESSION);

        // The reset page, as the device-locked wizard opens it.
        ResetAdminPasswordPageController page = new ResetAdminPasswordPageController();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        View view = LayoutInflater.from(host).inflate(R.layout.reset_admin_password_2, null);
        host.setContentView(view);
        page.m_fragment.bindToView(view);

        page.onFragmentClick(R.id.razuru_send_verification_code);
        AppwideStart.waitFor(() -> m_server.verificationCode() != null);
        String code = m_server.verificationCode();

        ((EditText) view.findViewById(R.id.password)).setText("Fresh-Pass1");
        ((EditText) view.findViewById(R.id.password_confirm)).setText("Fresh-Pass1");
        ((EditText) view.findViewById(R.id.razuru_verification_code)).setText(code.equals("12345678") ? "87654321" : "12345678");
        shadowOf(Looper.getMainLooper()).idle();
        page.onFragmentClick(CommonButtonBarButtons.BUTTON_SAVE.getCode());
        assertFalse(AdminPasswordTest.authorize("Fresh-Pass1"));
        assertEquals(View.VISIBLE, view.findViewById(R.id.razuru_verification_code_wrong_hint).getVisibility());

        ((EditText) view.findViewById(R.id.razuru_verification_code)).setText(code);
        shadowOf(Looper.getMainLooper()).idle();
        page.onFragmentClick(CommonButtonBarButtons.BUTTON_SAVE.getCode());
        assertTrue(AdminPasswordTest.authorize("Fresh-Pass1"));
        assertFalse(AdminPasswordTest.authorize("forgotten"));
    }
}
