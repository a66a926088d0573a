package com.quanorix.antiphishingcore;

import static com.quanorix.antiphishingcore.AntiphishingEnvironment.CHROME;
import static com.quanorix.antiphishingcore.AntiphishingEnvironment.CHROME_URL_BAR;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.quanorix.antiphishingcore.common.CmdCode;
import com.quanorix.antiphishingcore.common.GuiEventCode;
import com.quanorix.antiphishingcore.common.entities.AntiphishingResultCategory;
import com.quanorix.antiphishingcore.core.logs.AntiphishingHistoryItem;
import com.quanorix.commoncore.core.module.ModuleBase;
import com.quanorix.commontools.common.entities.UserAction;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.components.ServiceModulesManager;
import com.quanorix.framework.modules.ModulesManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import standin.UrlReputationService;

/**
 * C1, browser protection: with the accessibility service on, a page the reputation service lists
 * as phishing, shown in a supported browser's address bar, is replaced by the block page from the
 * app's local web server and goes into the history of blocked pages.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowserProtectionTest {
    public static class HistoryListener extends ModuleBase {
        public List<AntiphishingHistoryItem> m_history;

        @Handler(declaredIn = GuiEventCode.class, key = "ANTIPHISHING_ON_HISTORY_FOR_BROWSER_LOADED")
        public void onHistoryLoaded(List<AntiphishingHistoryItem> history) {
            m_history = history;
        }
    }

    public AntiphishingEnvironment m_environment = new AntiphishingEnvironment();
    public HistoryListener m_listener = new HistoryListener();

    @Before
    public void setUp() throws Exception {
        m_environment.start(true, CHROME);
        m_environment.m_reputation.m_hosts.put("192.0.2.7", UrlReputationService.PHISHING);
        ServiceModulesManager.get(ModulesManager.class).registerCoreModule(m_listener);
        m_environment.connectAccessibilityService();
        AntiphishingEnvironment.waitFor(() -> AntiphishingEnvironment.isProtecting(CHROME));
    }

    @After
    public void tearDown() {
        m_environment.stop();
    }

    public final List<AntiphishingHistoryItem> history() throws InterruptedException {
        m_listener.m_history = null;
        CommandHelper.send(CmdCode.ANTIPHISHING_HISTORY_GET_ALL_BY_BROWSER, CHROME);
        AntiphishingEnvironment.waitFor(() -> m_listener.m_history != null);
        return m_listener.m_history;
    }

    @Test
    public void phishingPageIsBlockedInTheBrowserAndRecorded() throws Exception {
        m_environment.showInAddressBar(CHROME, CHROME_URL_BAR, "http://192.0.2.7/account/login");

        AntiphishingEnvironment.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent blockPage = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, blockPage.getAction());
        assertEquals(CHROME, blockPage.getComponent().getPackageName());
        assertTrue(blockPage.getDataString(), blockPage.getDataString().matches("http://127\\.0\\.0\\.1:\\d+/blocked\\.html"));
        String page;
        try (InputStream in = new URL(blockPage.getDataString()).openStream()) {
            page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        assertTrue(page, page.contains("http://192.0.2.7/account/login"));
        assertTrue(page, page.contains("Phishing website"));

        List<AntiphishingHistoryItem> history = history();
        assertEquals(1, history.size());
        assertEquals("192.0.2.7/account/login", history.get(0).getUrl());
        assertEquals(AntiphishingResultCategory.PHISHING, history.get(0).getCategory());
    }

    public final Intent nextStartedActivity() throws InterruptedException {
        AntiphishingEnvironment.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static String fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void cleanPageIsCountedAsCheckedAndStaysOpen() throws Exception {
        m_environment.showInAddressBar(CHROME, CHROME_URL_BAR, "http://192.0.2.50/news");

        AntiphishingEnvironment.waitFor(() -> AntiphishingEnvironment.module().getCheckedPagesCount(CHROME) == 1);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(history().isEmpty());
    }

    @Test
    public void addressBarTextThatIsNoUrlIsNotChecked() throws Exception {
        m_environment.showInAddressBar(CHROME, CHROME_URL_BAR, "cheap flights to");
        m_environment.showInAddressBar(CHROME, CHROME_URL_BAR, "http://192.0.2.50/news");

        AntiphishingEnvironment.waitFor(() -> AntiphishingEnvironment.module().getCheckedPagesCount(CHROME) == 1);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void pageAllowedOnTheBlockPageStaysAllowedUntilTheScreenGoesOff() throws Exception {
        String url = "http://192.0.2.7/account/login";
        m_environment.showInAddressBar(CHROME, CHROME_URL_BAR, url);
        String blockPage = nextStartedActivity().getDataString();
        m_environment.showInAddressBar(CHROME, CHROME_URL_BAR, blockPage);

        // "Proceed anyway": the browser loads the unblock page, the app opens the page again.
        fetch(blockPage.replace("blocked.html", "unblock.html"));
        assertEquals(url, nextStartedActivity().getDataString());
        m_environment.showInAddressBar(CHROME, CHROME_URL_BAR, url);
        m_environment.showInAddressBar(CHROME, CHROME_URL_BAR, "http://192.0.2.50/news");
        AntiphishingEnvironment.waitFor(() -> AntiphishingEnvironment.module().getCheckedPagesCount(CHROME) == 2);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(UserAction.PROCEED_ANYWAY, history().get(0).getUserAction());

        CommandHelper.fireEvent(com.quanorix.commoncore.common.EventCode.SCREEN_OFF);
        m_environment.showInAddressBar(CHROME, CHROME_URL_BAR, url);
        assertEquals(blockPage, nextStartedActivity().getDataString());
    }
}
