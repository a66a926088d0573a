package com.quanorix.antiphishingcore;

import static com.quanorix.antiphishingcore.AntiphishingEnvironment.CHROME;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.quanorix.app.endpointsecurity.main.AppStart;
import com.quanorix.app.endpointsecurity.main.MainApplication;
import com.quanorix.endpoint.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * Status of the protection: with Anti-Phishing on and its accessibility service off, the page
 * asks for the service and lists the browser as unprotected; once the user turns the service on,
 * the browser is protected, with the pages checked in it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class ProtectionStatusTest {
    public AntiphishingEnvironment m_environment;

    @After
    public void tearDown() {
        m_environment.stop();
    }

    @Test
    public void theBrowserIsProtectedOnceTheAccessibilityServiceIsOn() throws Exception {
        m_environment = new AntiphishingEnvironment();
        AntiphishingEnvironment.installBrowser(CHROME);
        AppStart app = AppStart.setUp();
        app.click(R.id.tile_antiphishing);
        app.tapRow(R.id.menu_feature);
        assertNotNull(app.find("Turn on the accessibility service"));
        assertNotNull(app.find("Unprotected - Turn on the accessibility service"));

        m_environment.connectAccessibilityService();
        m_environment.showInAddressBar(CHROME, AntiphishingEnvironment.CHROME_URL_BAR, "http://192.0.2.50/news");
        AppStart.waitFor(() -> app.find("Checked pages: 1") != null);
        assertNull(app.find("Turn on the accessibility service"));
        List<String> texts = app.texts();
        assertEquals(CHROME + ".BrowserActivity", texts.get(texts.indexOf("Protected browsers") + 1));
    }
}
