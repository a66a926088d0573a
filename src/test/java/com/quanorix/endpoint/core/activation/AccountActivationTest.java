package com.quanorix.endpoint.core.activation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.quanorix.app.endpointsecurity.main.AppStart;
import com.quanorix.app.endpointsecurity.main.MainApplication;
import com.quanorix.commontools.core.helpers.LicensingHelper;
import com.quanorix.endpoint.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.LicenseServer;

/**
 * In the start-up wizard, on a device with no licence, the Licence page's "Security admin
 * account" opens the sign-in page. Sign in stays off until an e-mail address and a password are
 * typed; the sign-in goes to the licence server, which refuses it: the page shows the refusal and
 * no licence is active. (The account's licence list comes only after a sign-in the server grants;
 * the Licence page's other row, the key page, is KeyPageTest's path.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class AccountActivationTest {
    LicenseServer m_server;

    @After
    public void tearDown() {
        m_server.stop();
    }

    @Test
    public void securityAdminSignInIsRefusedByTheLicenceServer() throws Exception {
        m_server = AppStart.licenceServer();
        AppStart.device();
        AppStart app = AppStart.launch().acceptTerms();
        Activity activity = app.activity();
        app.click(R.id.start_wizard_button);   // Set up on this device: the Licence page
        app.click(activity.getString(R.string.activation_type_sp_caption));

        assertEquals(activity.getString(R.string.activation_email), String.valueOf(((TextView) activity.findViewById(R.id.activation_username_edit)).getHint()));
        assertEquals(activity.getString(R.string.common_password), String.valueOf(((TextView) activity.findViewById(R.id.activation_password_edit)).getHint()));
        app.type(R.id.activation_username_edit, "admin");
        app.type(R.id.activation_password_edit, "secret");
        assertFalse(activity.findViewById(R.id.button_right).isEnabled());
        app.type(R.id.activation_username_edit, "admin@company.example");
        app.click(R.id.button_right);   // Sign in

        String refusal = activity.getString(R.string.activation_error_not_valid_license) + " (" + LicenseServer.REFUSAL_CODE + ")";
        AppStart.waitFor(() -> app.find(refusal) != null);
        assertTrue(app.texts().toString(), app.find(refusal) == activity.findViewById(R.id.status_detail));
        assertTrue(m_server.requests().stream().anyMatch(request -> request.contains("admin@company.example")));
        assertFalse(LicensingHelper.isPremiumFeatureSetActive());
    }
}
