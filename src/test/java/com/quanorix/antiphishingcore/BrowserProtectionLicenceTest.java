package com.quanorix.antiphishingcore;

import static com.quanorix.antiphishingcore.AntiphishingEnvironment.CHROME;
import static com.quanorix.antiphishingcore.AntiphishingEnvironment.CHROME_URL_BAR;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.UrlReputationService;

/**
 * C1 behind the licence check: browser protection is a premium feature; with no licence the
 * phishing page stays open and nothing is checked.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowserProtectionLicenceTest {
    public AntiphishingEnvironment m_environment = new AntiphishingEnvironment();

    @After
    public void tearDown() {
        m_environment.stop();
    }

    @Test
    public void withoutPremiumLicenceNoPageIsChecked() throws Exception {
        m_environment.start(false, CHROME);
        m_environment.m_reputation.m_hosts.put("192.0.2.7", UrlReputationService.PHISHING);
        m_environment.connectAccessibilityService();

        m_environment.showInAddressBar(CHROME, CHROME_URL_BAR, "http://192.0.2.7/account/login");

        assertEquals(Boolean.FALSE, AntiphishingEnvironment.module().m_isActive);
        assertFalse(AntiphishingEnvironment.isProtecting(CHROME));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(0, AntiphishingEnvironment.module().getCheckedPagesCount(CHROME));
    }
}
