package com.quanorix.commoncore.reporting;

import static org.junit.Assert.assertNotNull;

import com.quanorix.app.endpointsecurity.main.AppStart;
import com.quanorix.app.endpointsecurity.main.MainApplication;
import com.quanorix.commoncore.core.module.modules.charonreporting.common.AnalyticsSettingsKey;
import com.quanorix.endpoint.R;
import com.quanorix.framework.settings.SettingsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.ReportingServer;

/**
 * A user who agrees to send usage statistics on the start-up wizard's EULA page gets the app's
 * usage reports sent to the reporting server (its stand-in on this machine, through the devel
 * setting CHARON_REPORTING_URL) once set-up is done.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class ReportingTest {
    @Test
    public void usageStatisticsAgreedOnTheEulaPageAreReported() throws Exception {
        ReportingServer server = new ReportingServer();
        AppStart.device();
        AppStart app = AppStart.launch();
        SettingsHelper.set(AnalyticsSettingsKey.CHARON_REPORTING_URL, server.url());

        app.click(R.id.button_left);    // Welcome: start setup
        app.click(R.id.usage_stats_agreement_switch);   // Send anonymous usage statistics
        app.click(R.id.button_right);   // EULA: accept
        app.click(R.id.button_right);   // Consent: accept
        AppStart.giveLicence();
        app.finishSetUp();

        AppStart.waitFor(() -> !server.reports().isEmpty());
        assertNotNull(server.reports().get(0).get("file"));
        server.stop();
    }
}
