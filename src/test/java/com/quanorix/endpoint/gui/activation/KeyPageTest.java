package com.quanorix.endpoint.gui.activation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.widget.EditText;

import com.quanorix.app.endpointsecurity.main.AppStart;
import com.quanorix.app.endpointsecurity.main.MainApplication;
import com.quanorix.commoncore.core.settings.SettingKey;
import com.quanorix.commontools.core.helpers.LicensingHelper;
import com.quanorix.endpoint.R;
import com.quanorix.framework.settings.SettingsHelper;
import com.quanorix.nativeapi.common.NetworkUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.LicenseServer;

/**
 * In the start-up wizard, on a device with no licence, the Licence page's "Enter a license
 * key" opens the key page. The page refuses an empty key (Activate stays off); a typed key is kept
 * in upper case with a dash after each group of four, a key on the clipboard is pasted whole (the
 * page checks no more of its form). Activate goes to the licence server (its stand-in on this
 * machine, where the product configuration's ECP node points), which refuses it: the page shows
 * the refusal's code with the program's text for it and no licence is active. The setting that
 * points the licence connection at the stand-in turns the certificate check off while it is set.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class KeyPageTest {
    LicenseServer m_server;

    @After
    public void tearDown() {
        m_server.stop();
    }

    @Test
    public void keyFromTheKeyPageIsRefusedByTheLicenceServer() throws Exception {
        m_server = AppStart.licenceServer();
        AppStart.device();
        AppStart app = AppStart.launch().acceptTerms();
        Activity activity = app.activity();
        app.click(R.id.start_wizard_button);   // Set up on this device: the Licence page
        app.click(activity.getString(R.string.ra__license_details__add_key_button_text));

        EditText key = activity.findViewById(R.id.activation_email_edit);
        assertEquals(activity.getString(R.string.activation_description_only_key), String.valueOf(key.getHint()));
        assertFalse(activity.findViewById(R.id.button_right).isEnabled());
        key.append("abcd");
        AppStart.idle();
        assertEquals("ABCD-", key.getText().toString());
        assertTrue(activity.findViewById(R.id.button_right).isEnabled());
        key.setText("");
        AppStart.idle();
        assertFalse(activity.findViewById(R.id.button_right).isEnabled());

        // The user copies a key and comes back to the app: the page offers to paste it.
        activity.getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText("key", "wxyz-1234-abcd-efgh-ijkl"));
        app.controller.pause().stop().restart().resume();
        AppStart.idle();
        assertEquals("Paste the license key", activity.findViewById(R.id.paste_button).getContentDescription().toString());
        app.click(R.id.paste_button);
        assertEquals("WXYZ-1234-ABCD-EFGH-IJKL", key.getText().toString());

        app.click(R.id.button_right);   // Activate
        String refusal = activity.getString(R.string.activation_error_not_valid_license) + " (" + LicenseServer.REFUSAL_CODE + ")";
        AppStart.waitFor(() -> app.find(refusal) != null);
        assertTrue(app.texts().toString(), app.find(refusal) == activity.findViewById(R.id.status_detail));
        // The activation first associates the device with the licence server, which refuses that.
        assertTrue(m_server.requests().get(0).contains("<ecp:command name=\"association\""));
        assertFalse(LicensingHelper.isPremiumFeatureSetActive());
    }

    @Test
    public void certificateCheckComesBackWhenTheServerSettingIsRemoved() throws Exception {
        m_server = AppStart.licenceServer();
        AppStart.device();
        AppStart app = AppStart.launch();
        try {
            assertSame(NetworkUtils.getUnsecuredTrustManager(), NetworkUtils.getDefaultSslCertificatesManager());
            SettingsHelper.remove(SettingKey.ECP_SERVER);   // back to the configured licence server
            assertSame(NetworkUtils.getSecuredTrustManager(), NetworkUtils.getDefaultSslCertificatesManager());
            SettingsHelper.set(SettingKey.ECP_SERVER, m_server.host());
            assertSame(NetworkUtils.getUnsecuredTrustManager(), NetworkUtils.getDefaultSslCertificatesManager());
        } finally {
            app.stop();
        }
    }
}
