package com.quanorix.antiphishingcore;

import static com.quanorix.antiphishingcore.AntiphishingEnvironment.CHROME;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quanorix.antiphishing.R;
import com.quanorix.antiphishingcore.common.CmdCode;
import com.quanorix.antiphishingcore.common.entities.AntiphishingResultCategory;
import com.quanorix.antiphishingcore.core.logs.AntiphishingHistoryItem;
import com.quanorix.antiphishinggui.AntiphishingSupportedBrowserFragment;
import com.quanorix.commoncore.core.daily_statistics.DailyStatisticsServiceModule;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.framework.components.ServiceModulesManager;
import com.quanorix.framework.modules.ModulesManager;
import com.quanorix.commontools.common.entities.AnalyticsEvent;
import com.quanorix.framework.entities.Property;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * C4, the history of blocked pages and the daily statistics: blocked pages are kept per browser,
 * newest first, and listed on the browser's history page; the daily statistics report the
 * protection's settings.
 */
@RunWith(RobolectricTestRunner.class)
public class BlockedPagesHistoryTest {
    public AntiphishingEnvironment m_environment = new AntiphishingEnvironment();
    public BrowserProtectionTest.HistoryListener m_listener = new BrowserProtectionTest.HistoryListener();

    @Before
    public void setUp() throws Exception {
        m_environment.start(true);
        ServiceModulesManager.get(ModulesManager.class).registerCoreModule(m_listener);
    }

    @After
    public void tearDown() {
        m_environment.stop();
    }

    public final List<AntiphishingHistoryItem> history(String browser) throws InterruptedException {
        m_listener.m_history = null;
        CommandHelper.send(CmdCode.ANTIPHISHING_HISTORY_GET_ALL_BY_BROWSER, browser);
        AntiphishingEnvironment.waitFor(() -> m_listener.m_history != null);
        return m_listener.m_history;
    }

    public static void block(String url, long time, AntiphishingResultCategory category, String browser) {
        CommandHelper.send(CmdCode.ANTIPHISHING_HISTORY_ADD_ITEM, new AntiphishingHistoryItem(url, time, category, browser));
    }

    @Test
    public void blockedPagesAreListedPerBrowserNewestFirstOnItsHistoryPage() throws Exception {
        block("http://192.0.2.7/login/", 1000, AntiphishingResultCategory.PHISHING, CHROME);
        block("https://192.0.2.8/setup.apk", 2000, AntiphishingResultCategory.MALWARE, CHROME);
        block("http://192.0.2.9/", 3000, AntiphishingResultCategory.SCAM, "org.mozilla.firefox");

        List<AntiphishingHistoryItem> history = history(CHROME);
        assertEquals(2, history.size());
        assertEquals("192.0.2.8/setup.apk", history.get(0).getUrl());
        assertEquals("192.0.2.7/login", history.get(1).getUrl());

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        View page = LayoutInflater.from(host).inflate(R.layout.antiphishing_browser_supported_page, null);
        host.setContentView(page);
        AntiphishingSupportedBrowserFragment fragment = new AntiphishingSupportedBrowserFragment();
        fragment.bindToView(page);
        fragment.setItems(history);
        AntiphishingEnvironment.idle();

        assertEquals(View.VISIBLE, page.findViewById(R.id.history_layout).getVisibility());
        ViewGroup rows = page.findViewById(R.id.threats_history_list);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView url = rows.getChildAt(i).findViewById(R.id.page);
            if (url != null) {
                texts.add(url.getText() + " " + ((TextView) rows.getChildAt(i).findViewById(R.id.categories)).getText());
            }
        }
        assertEquals(List.of("192.0.2.8/setup.apk Malicious website", "192.0.2.7/login Phishing website"), texts);
    }

    @Test
    public void deletedPagesLeaveTheHistory() throws Exception {
        block("http://192.0.2.7/login", 1000, AntiphishingResultCategory.PHISHING, CHROME);
        block("http://192.0.2.8/win", 2000, AntiphishingResultCategory.SCAM, CHROME);

        CommandHelper.send(CmdCode.ANTIPHISHING_HISTORY_DELETE_ITEMS, new LinkedList<>(history(CHROME).subList(0, 1)));

        List<AntiphishingHistoryItem> history = history(CHROME);
        assertEquals(1, history.size());
        assertEquals("192.0.2.7/login", history.get(0).getUrl());
    }

    public static List<String> dailyStatistics() {
        List<String> settings = new ArrayList<>();
        for (AnalyticsEvent event : ApplicationComponents.getLifeTimeComponent(DailyStatisticsServiceModule.class)
                .generateCategoryAnalyticsEventMap().get("ANTI_PHISHING")) {
            for (Property property : event.getProperties()) {
                settings.add(property.getKey() + "=" + property.getValue());
            }
        }
        return settings;
    }

    @Test
    public void dailyStatisticsReportTheProtectionAndItsAccessibilityOnlyWhileOn() {
        assertEquals(List.of("ANTI_PHISHING=Not Set (On)", "Accessibility=False", "Accessibility Ignored=Not Set (On)"), dailyStatistics());

        CommandHelper.send(CmdCode.ANTIPHISHING_SET_ACTIVE, false);
        AntiphishingEnvironment.idle();
        assertEquals(List.of("ANTI_PHISHING=Off"), dailyStatistics());
    }
}
