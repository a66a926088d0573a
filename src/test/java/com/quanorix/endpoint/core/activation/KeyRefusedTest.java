package com.quanorix.endpoint.core.activation;

import static org.junit.Assert.assertFalse;

import com.quanorix.app.endpointsecurity.main.AppStart;
import com.quanorix.app.endpointsecurity.main.MainApplication;
import com.quanorix.commoncore.AppwideStart;
import com.quanorix.commoncore.core.settings.SettingKey;
import com.quanorix.endpoint.R;
import com.quanorix.framework.settings.SettingsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.LicenseServer;

/**
 * Issue 21, I1: a licence key typed on the start-up wizard's key page reaches the licence server
 * (its stand-in on this machine, where the product configuration's ECP node points), and its
 * refusal shows as the program's own text.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class KeyRefusedTest {
    @Test
    public void keyTypedOnTheKeyPageIsRefusedByTheLicenceServer() throws Exception {
        LicenseServer server = new LicenseServer();
        AppStart.device();
        AppStart app = AppStart.launch();
        // The stand-in's certificate is its own: the devel setting naming it turns the app's check off.
        SettingsHelper.set(SettingKey.ECP_SERVER, server.host());

        app.click(R.id.button_left);    // Welcome: start setup
        app.click(R.id.button_right);   // EULA: accept
        app.click(R.id.button_right);   // Consent: accept
        app.click(R.id.start_wizard_button);   // Set up on this device: the licence page
        app.click(app.activity().getString(R.string.ra__license_details__add_key_button_text));
        app.type(R.id.activation_email_edit, "ABCD-EFGH-IJKL-MNOP-QRST");
        app.click(R.id.button_right);   // Activate

        // The refusal's code with the program's text for it.
        String refusal = app.activity().getString(R.string.activation_error_not_valid_license) + " (" + LicenseServer.REFUSAL_CODE + ")";
        AppwideStart.waitFor(() -> app.texts().contains(refusal));
        assertFalse(server.requests().isEmpty());
        server.stop();
    }
}
