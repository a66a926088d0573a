package com.quanorix.commoncore.core.module.modules.firebase;

import static org.junit.Assert.assertTrue;

import com.quanorix.app.endpointsecurity.main.AppStart;
import com.quanorix.app.endpointsecurity.main.MainApplication;
import com.quanorix.commoncore.core.module.modules.charonreporting.common.AnalyticsSettingsKey;
import com.quanorix.framework.settings.SettingsHelper;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;

import standin.RemoteConfigServer;

/**
 * Remote configuration: set up with the user's consent, the app fetches its remote
 * configuration from the remote-configuration service (its stand-in on this machine) and the
 * modules take the values it activated, here the reporting configuration.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class RemoteConfigTest {
    static final String REPORTING_CONFIGURATION = "{\"DailyStatisticsMinVersion\": 0}";
    static RemoteConfigServer s_server;

    /** Before the application is created: the Firebase stand-in reads the address at its fetch. */
    @BeforeClass
    public static void startService() throws IOException {
        s_server = new RemoteConfigServer(0);
        s_server.m_values.put("Charon_reporting_configuration_v2", REPORTING_CONFIGURATION);
        System.setProperty("firebase.remoteconfig.url", s_server.url());
    }

    @AfterClass
    public static void stopService() {
        s_server.stop();
        System.clearProperty("firebase.remoteconfig.url");
    }

    @Test
    public void fetchedValuesReachTheModules() {
        AppStart.setUp();

        AppStart.waitFor(() -> REPORTING_CONFIGURATION.equals(SettingsHelper.get(AnalyticsSettingsKey.CHARON_REPORTING_CONFIGURATION)));
        assertTrue(s_server.fetches() > 0);
    }
}
