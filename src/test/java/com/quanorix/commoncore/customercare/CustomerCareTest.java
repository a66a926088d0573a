package com.quanorix.commoncore.customercare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.quanorix.app.endpointsecurity.main.AppStart;
import com.quanorix.app.endpointsecurity.main.MainApplication;
import com.quanorix.commoncore.core.settings.SettingKey;
import com.quanorix.endpoint.R;
import com.quanorix.framework.settings.SettingsHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import standin.SupportServer;

/**
 * Customer care on a tablet (whose main menu has the More tile): a support request filled in
 * on the form goes, with the app's logs when the user includes them, to the support server; five taps on the customer care
 * page's logo send the debug logs there. The support server is its stand-in on this machine, which
 * the app reaches through its CUSTOMER_CARE_URL setting.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, qualifiers = "sw600dp")
public class CustomerCareTest {
    public SupportServer m_server;
    public AppStart m_app;

    @Before
    public void setUp() throws Exception {
        m_server = new SupportServer();
        m_app = AppStart.setUp();
        SettingsHelper.set(SettingKey.CUSTOMER_CARE_URL, m_server.url());
        m_app.click(R.id.tile_more);
        m_app.click(R.id.more_item_customer_care);
    }

    @After
    public void tearDown() {
        m_app.stop();
        m_server.stop();
    }

    @Test
    public void formIsSentWithTheLogsToTheSupportServer() {
        m_app.click(R.id.customer_care_form);
        m_app.type(R.id.customer_care_firstname, "Jane");
        m_app.type(R.id.customer_care_lastname, "Doe");
        m_app.type(R.id.customer_care_email, "jane@example.org");
        m_app.click(R.id.case_type_spinner);
        AppStart.tapInPopup(m_app.activity().getString(R.string.customer_care_issue_activation));
        m_app.click(R.id.case_issue_spinner);
        AppStart.tapInPopup(m_app.activity().getString(R.string.customer_care_issue_activation_0));
        m_app.type(R.id.customer_care_description, "The key is refused.");
        m_app.click(R.id.customer_care_applicationLog);
        m_app.click(m_app.activity().getString(R.string.common_submit));   // enabled once the form is filled

        AppStart.waitFor(() -> m_server.requests().size() == 1);
        Map<String, byte[]> request = m_server.requests().get(0);
        String xml = new String(request.get("SupportRequestXML"), StandardCharsets.UTF_8);
        assertTrue(xml, xml.contains("The key is refused.") && xml.contains("jane@example.org") && xml.contains("Actfail"));
        assertNotNull(request.get("SupportRequestAttachment"));
    }

    @Test
    public void formNamesItsFieldsAndTheLogsBox() {
        m_app.click(R.id.customer_care_form);
        int[][] hints = {{R.id.customer_care_firstname, R.string.activation_first_name},
                {R.id.customer_care_lastname, R.string.activation_last_name},
                {R.id.customer_care_email, R.string.activation_email},
                {R.id.customer_care_description, R.string.customer_care_description}};
        for (int[] hint : hints) {
            TextView field = m_app.activity().findViewById(hint[0]);
            assertEquals(m_app.activity().getString(hint[1]), String.valueOf(field.getHint()));
        }
        TextView logs = m_app.activity().findViewById(R.id.customer_care_applicationLog);
        assertEquals(m_app.activity().getString(R.string.customer_care_application_log), logs.getText().toString());
    }

    @Test
    public void fiveTapsOnTheLogoSendTheDebugLogs() {
        for (int i = 0; i < 5; i++) {
            m_app.click(R.id.send_debug_logs_view);
        }
        AppStart.waitFor(() -> m_server.requests().size() == 1);
        String xml = new String(m_server.requests().get(0).get("SupportRequestXML"), StandardCharsets.UTF_8);
        assertTrue(xml, xml.contains("DEVEL"));
        assertNotNull(m_server.requests().get(0).get("SupportRequestAttachment"));
    }
}
