package com.quanorix.commoncore.reporting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.os.Looper;

import com.quanorix.commoncore.AppwideStart;
import com.quanorix.commoncore.androidapi.Storage;
import com.quanorix.commoncore.common.EventCode;
import com.quanorix.commoncore.core.eula.IEulaManageModule;
import com.quanorix.commoncore.core.module.modules.charonreporting.CharonReportingStorageHelper;
import com.quanorix.commoncore.core.module.modules.charonreporting.common.AnalyticsSettingsKey;
import com.quanorix.commoncore.core.settings.SettingKey;
import com.quanorix.commoncore.modules.eula.EndpointEulaManageModule;
import com.quanorix.commontools.core.components.AbstractFeature;
import com.quanorix.ems2.nativeapi.common.CharonFile;
import com.quanorix.endpoint.core.EndpointReportingInitializer;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.framework.components.ServiceModulesManager;
import com.quanorix.framework.modules.ModulesManager;
import com.quanorix.framework.settings.SettingsHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;

import standin.ReportingServer;

/**
 * A15: usage reports made before the EULA is accepted are held back; once the user accepts it
 * with usage statistics on, they reach the reporting server (its stand-in on this machine, through
 * the CHARON_REPORTING_URL setting).
 */
@RunWith(RobolectricTestRunner.class)
public class ReportingTest {
    public ReportingServer m_server;

    @Before
    public void setUp() throws Exception {
        m_server = new ReportingServer();
        // The installed build, whose first start is reported as an installation.
        PackageInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        info.versionCode = 7;
    }

    @After
    public void tearDown() {
        AppwideStart.stop();
        m_server.stop();
    }

    /** The start as the application initializer runs it, with the endpoint's EULA and reporting. */
    public final void startApp() {
        components();
        features();
    }

    public final void components() {
        AppwideStart.components("");
        SettingsHelper.set(AnalyticsSettingsKey.CHARON_REPORTING_URL, m_server.url());
    }

    public final void features() {
        // EndpointFeaturesInitializer, first in the feature list, registers the EULA module.
        ServiceModulesManager.get(ModulesManager.class).registerCoreModule(new EndpointEulaManageModule());
        AppwideStart.features(new AbstractFeature[]{new EndpointReportingInitializer()});
    }

    @Test
    public void reportsWaitForTheEulaAndAreSentOnceItIsAcceptedWithUsageStatistics() {
        startApp();
        String reports = Storage.getApplicationFilesDir() + File.separator + "analytics" + File.separator;
        AppwideStart.waitFor(() -> SettingsHelper.get(SettingKey.LAST_APPLICATION_VERSION_CODE) == 7);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(CharonReportingStorageHelper.getUnsentFiles(reports, CharonFile.AnalyticsSubtype.EVENTS).isEmpty());
        assertTrue(m_server.reports().isEmpty());

        // The EULA page: usage statistics agreed, then the EULA accepted.
        SettingsHelper.set(SettingKey.ANALYTICS_STATS_ACTIVE, true);
        ApplicationComponents.getModule(IEulaManageModule.class).acceptLatestEula();
        // The held reports are written out for sending.
        AppwideStart.waitFor(() -> CharonReportingStorageHelper.getUnsentFiles(reports, CharonFile.AnalyticsSubtype.EVENTS).size() == 1);

        // The next start sends them; the server's receipt clears them.
        AppwideStart.stop();
        startApp();
        AppwideStart.waitFor(() -> CharonReportingStorageHelper.getUnsentFiles(reports, CharonFile.AnalyticsSubtype.EVENTS).isEmpty());
        assertFalse(m_server.reports().isEmpty());
        assertNotNull(m_server.reports().get(0).get("file"));
    }

    @Test
    public void licenceSnapshotIsReportedOnTheDailyRefreshOnceAWeek() {
        // Set up earlier, with the EULA accepted and usage statistics agreed.
        components();
        SettingsHelper.set(SettingKey.STARTUP_WIZARD_COMPLETED, true);
        SettingsHelper.set(SettingKey.ANALYTICS_STATS_ACTIVE, true);
        SettingsHelper.set(SettingKey.EULA_ACCEPTED_FOR_VERSION, EndpointEulaManageModule.EULA_CURRENT_EESA.getVersion());
        features();
        // The installation is reported at once.
        AppwideStart.waitFor(() -> m_server.reports().size() == 1);

        CommandHelper.fireEvent(EventCode.PERIODIC_REFRESH);
        AppwideStart.waitFor(() -> m_server.reports().size() == 2);
        // The next due time is stored after the report is handed on.
        AppwideStart.waitFor(() -> SettingsHelper.get(AnalyticsSettingsKey.LAST_SENT_LICENSE_SNAPSHOT) > System.currentTimeMillis());

        CommandHelper.fireEvent(EventCode.PERIODIC_REFRESH);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(2, m_server.reports().size());
    }
}
