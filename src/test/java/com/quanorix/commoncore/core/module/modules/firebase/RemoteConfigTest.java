package com.quanorix.commoncore.core.module.modules.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.firebase.FirebaseApp;
import com.quanorix.commoncore.CoreStart;
import com.quanorix.commoncore.common.EventCode;
import com.quanorix.commoncore.common.entities.RemoteConfigurationData;
import com.quanorix.commoncore.core.eula.UserConsentModule;
import com.quanorix.commoncore.core.initializers.FirebaseRemoteConfigInitializer;
import com.quanorix.commoncore.core.module.ModuleBase;
import com.quanorix.commoncore.core.settings.SettingKey;
import com.quanorix.commontools.core.components.AbstractFeature;
import com.quanorix.commontools.core.components.CommonApplicationMode;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.settings.SettingsHelper;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * A16, remote configuration: once set-up is done, the app fetches its remote configuration and
 * announces the values it activated.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {

    public static class Listener extends ModuleBase {
        public List<RemoteConfigurationData> m_configurations = new ArrayList<>();

        @Handler(declaredIn = EventCode.class, key = "REMOTE_CONFIGURATION_RELOADED")
        public void onReloaded(RemoteConfigurationData configuration) {
            m_configurations.add(configuration);
        }
    }

    public HttpServer m_server;
    public String m_entries = "{\"entries\": {\"welcome\": \"hello\"}}";
    public Listener m_listener = new Listener();

    @Before
    public void setUp() throws Exception {
        FirebaseApp.clearInstancesForTest();
        m_server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        m_server.createContext("/remoteconfig", exchange -> {
            byte[] body = m_entries.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        m_server.start();
        System.setProperty("firebase.remoteconfig.url", "http://localhost:" + m_server.getAddress().getPort() + "/remoteconfig");
    }

    @After
    public void tearDown() {
        m_server.stop(0);
        System.clearProperty("firebase.remoteconfig.url");
    }

    public final void startApp() {
        // FIREBASE_REMOTE_CONFIG_ENABLED on; set-up completed.
        CoreStart.components(CommonApplicationMode.RUNNING, "<NODE NAME=\"7c2ebf6d-a7cc-47f0-ac78-50e5529a18ae\" TYPE=\"DWORD\" VALUE=\"1\"/>");
        SettingsHelper.set(SettingKey.STARTUP_WIZARD_COMPLETED, true);
        CoreStart.features(new AbstractFeature[]{new FirebaseRemoteConfigInitializer()}, new UserConsentModule(), m_listener);
    }

    public final void awaitConfigurations(int count) throws InterruptedException {
        for (int i = 0; i < 100 && m_listener.m_configurations.size() < count; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void fetchedValuesAreActivatedAndAnnounced() throws Exception {
        startApp();
        awaitConfigurations(1);

        assertEquals(1, m_listener.m_configurations.size());
        assertEquals("hello", m_listener.m_configurations.get(0).getString("welcome"));
    }

    @Test
    public void activatedValuesStayForTheNextStartAndUnchangedOnesAreNotAnnouncedAgain() throws Exception {
        startApp();
        awaitConfigurations(1);

        // The next start announces the activated values at once, before any fetch; the fetch
        // brings nothing new, so no second announcement follows.
        m_server.stop(0);
        m_listener = new Listener();
        startApp();
        assertEquals(1, m_listener.m_configurations.size());
        assertEquals("hello", m_listener.m_configurations.get(0).getString("welcome"));
        awaitConfigurations(2);
        assertTrue(m_listener.m_configurations.size() == 1);
    }
}
