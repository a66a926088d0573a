package com.quanorix.antiphishingcore;

import static com.quanorix.antiphishingcore.AntiphishingEnvironment.CHROME;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.quanorix.app.endpointsecurity.main.AppStart;
import com.quanorix.app.endpointsecurity.main.MainApplication;
import com.quanorix.endpoint.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import standin.UrlReputationService;

/**
 * Browser protection: with the accessibility service on, a page the reputation service
 * lists as phishing, shown in a supported browser's address bar, is replaced by the block page from
 * the app's local web server; the browser's history page lists the blocked pages, newest first;
 * a page the user allows on the block page stays allowed until the screen goes off; leaving the
 * block page opens a blank page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class BrowserProtectionTest {
    public AntiphishingEnvironment m_environment;

    @After
    public void tearDown() {
        m_environment.stop();
    }

    @Test
    public void aPhishingPageIsBlockedInTheBrowserAndListed() throws Exception {
        m_environment = new AntiphishingEnvironment();
        m_environment.m_reputation.m_hosts.put("192.0.2.7", UrlReputationService.PHISHING);
        m_environment.m_reputation.m_hosts.put("192.0.2.8", UrlReputationService.MALWARE);
        AntiphishingEnvironment.installBrowser(CHROME);
        AppStart app = AppStart.setUp();
        app.click(R.id.tile_antiphishing);
        app.tapRow(R.id.menu_feature);
        m_environment.connectAccessibilityService();

        String url = "http://192.0.2.7/account/login";
        show(url);
        Intent blockPage = nextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, blockPage.getAction());
        assertEquals(CHROME, blockPage.getComponent().getPackageName());
        assertTrue(blockPage.getDataString(), blockPage.getDataString().matches("http://127\\.0\\.0\\.1:\\d+/blocked\\.html"));
        String page = fetch(blockPage.getDataString());
        assertTrue(page, page.contains(url));
        assertTrue(page, page.contains("Phishing website"));

        String download = "https://192.0.2.8/setup.apk";
        show(download);
        String downloadBlockPage = nextStartedActivity().getDataString();

        // The browser's page lists the blocked pages, newest first.
        app.click(CHROME + ".BrowserActivity");
        AppStart.waitFor(() -> app.find("192.0.2.7/account/login") != null);
        List<String> texts = app.texts();
        assertEquals(List.of("192.0.2.8/setup.apk", "Malicious website"), texts.subList(texts.indexOf("192.0.2.8/setup.apk"), texts.indexOf("192.0.2.8/setup.apk") + 2));
        assertTrue(texts.indexOf("192.0.2.8/setup.apk") < texts.indexOf("192.0.2.7/account/login"));
        assertEquals("Phishing website", texts.get(texts.indexOf("192.0.2.7/account/login") + 1));

        // "Proceed anyway" on the block page: the app opens the page again and lets it be, until the
        // screen goes off.
        show(downloadBlockPage);
        fetch(downloadBlockPage.replace("blocked.html", "unblock.html"));
        assertEquals(download, nextStartedActivity().getDataString());
        show(download);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        AppStart.idle();
        show(download);
        assertEquals(downloadBlockPage, nextStartedActivity().getDataString());

        // "Leave" on the block page: the browser goes to a blank page.
        show(downloadBlockPage.replace("blocked.html", "leave.html"));
        assertEquals("about", nextStartedActivity().getData().getScheme());
    }

    @Test
    public void aPhishingPageWithAPortIsBlocked() throws Exception {
        m_environment = new AntiphishingEnvironment();
        m_environment.m_reputation.m_hosts.put("192.0.2.7", UrlReputationService.PHISHING);
        AntiphishingEnvironment.installBrowser(CHROME);
        AppStart app = AppStart.setUp();
        app.click(R.id.tile_antiphishing);
        app.tapRow(R.id.menu_feature);
        m_environment.connectAccessibilityService();

        show("http://192.0.2.7:8080/account/login");
        String blockPage = nextStartedActivity().getDataString();
        assertTrue(blockPage, blockPage.matches("http://127\\.0\\.0\\.1:\\d+/blocked\\.html"));
        // A query with no path before it.
        show("http://192.0.2.7?id=1");
        blockPage = nextStartedActivity().getDataString();
        assertTrue(blockPage, blockPage.matches("http://127\\.0\\.0\\.1:\\d+/blocked\\.html"));
        app.stop();
    }

    public void show(String text) {
        m_environment.showInAddressBar(CHROME, AntiphishingEnvironment.CHROME_URL_BAR, text);
    }

    public static Intent nextStartedActivity() {
        AppStart.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static String fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
