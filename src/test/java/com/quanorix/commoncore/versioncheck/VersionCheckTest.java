package com.quanorix.commoncore.versioncheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.google.firebase.FirebaseApp;

import com.quanorix.commoncore.AppwideStart;
import com.quanorix.commoncore.common.CmdCode;
import com.quanorix.commoncore.common.EventCode;
import com.quanorix.commoncore.common.entities.NotificationId;
import com.quanorix.commoncore.common.entities.VersionCheckState;
import com.quanorix.commoncore.core.eula.UserConsentModule;
import com.quanorix.commoncore.core.initializers.FirebaseRemoteConfigInitializer;
import com.quanorix.commoncore.core.module.ModuleBase;
import com.quanorix.commoncore.core.settings.SettingKey;
import com.quanorix.commongui.gui.common.notifications.NotificationManager;
import com.quanorix.commontools.core.components.AbstractFeature;
import com.quanorix.endpoint.core.customizations.VersionCheckInitializer;
import com.quanorix.endpoint.gui.versioncheck.controllers.NewVersionReadyToUpdateNotificationController;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.components.ServiceModulesManager;
import com.quanorix.framework.modules.ModulesManager;
import com.quanorix.framework.settings.SettingsHelper;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import standin.UpdateRepository;

/**
 * A11: the daily refresh finds a newer build in the vendor's repository (its stand-in on this
 * machine, through the ESET_REPOSITORY_URL setting), downloads it and tells the user it is ready
 * to install; the user's tap hands it to the package installer.
 */
@RunWith(RobolectricTestRunner.class)
public class VersionCheckTest {
    /** The product configuration's version check node: the vendor repository, this application. */
    public static final String VERSION_CHECK_NODE = "<NODE NAME=\"b2a6b8d4-5d7f-45a2-90aa-b938a4da73f8\" TYPE=\"STRUCT\">"
            + "<NODE NAME=\"978b3745-4801-4270-8824-a77ea9db3080\" TYPE=\"STRING\" VALUE=\"com.quanorix.ems\"/></NODE>";

    public Application m_application = RuntimeEnvironment.getApplication();
    public UpdateRepository m_repository;

    @Before
    public void setUp() throws Exception {
        m_repository = new UpdateRepository();
        // The installed build.
        PackageInfo info = shadowOf(m_application.getPackageManager()).getInternalMutablePackageInfo(m_application.getPackageName());
        info.versionName = "3.0.0";
        info.versionCode = 7;
    }

    @After
    public void tearDown() {
        AppwideStart.stop();
        m_repository.stop();
    }

    /** The repository offers a build (a package of this app with version 3.1.0) as the given version. */
    public final void offer(String version) throws Exception {
        File apk = new File(m_application.getCacheDir(), "ems-" + version + ".apk");
        // The package as a base64 text resource: test resources are filtered as text.
        try (InputStream in = VersionCheckTest.class.getResourceAsStream("/appwide/update.apk")) {
            Files.write(apk.toPath(), in.readAllBytes());
        }
        m_repository.offer(version, apk);
    }

    public final void startApp() {
        AppwideStart.components(VERSION_CHECK_NODE);
        SettingsHelper.set(SettingKey.ESET_REPOSITORY_URL, m_repository.url());
        SettingsHelper.set(SettingKey.STARTUP_WIZARD_COMPLETED, true);
        AppwideStart.features(new AbstractFeature[]{new VersionCheckInitializer()});
    }

    /** Records the states the version check goes through. */
    public static class Listener extends ModuleBase {
        public List<VersionCheckState> m_states = new ArrayList<>();

        @Handler(declaredIn = EventCode.class, key = "VERSION_CHECK_STATE_CHANGED")
        public void onStateChanged(VersionCheckState state) {
            m_states.add(state);
        }
    }

    public static boolean notificationShown() {
        return NotificationManager.getInstance().getCache().getNotification(1, new NotificationId(7)) != null;
    }

    public static VersionCheckState state() {
        return (VersionCheckState) CommandHelper.send(CmdCode.VERSION_CHECK_GET_VERSION_STATUS).getResult();
    }

    @Test
    public void newerBuildIsDownloadedAndOfferedForInstallation() throws Exception {
        offer("3.1.0");
        startApp();

        CommandHelper.fireEvent(EventCode.PERIODIC_REFRESH);
        AppwideStart.waitFor(() -> state() == VersionCheckState.NEW_VERSION_READY_TO_UPDATE);
        assertTrue(notificationShown());

        // The notification's action: the downloaded package goes to the installer.
        new NewVersionReadyToUpdateNotificationController().getOnNotificationClickAction().onAction();
        Intent install = shadowOf(m_application).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("3.1.0", SettingsHelper.get(SettingKey.LAST_REQUESTED_UPDATE_FOR_VERSION));
    }

    @Test
    public void sameOrOlderBuildsAndAnUnsignedListOfferNothing() throws Exception {
        offer("3.0.0");
        offer("2.9.1");
        startApp();
        Listener listener = new Listener();
        ServiceModulesManager.get(ModulesManager.class).registerCoreModule(listener);

        CommandHelper.fireEvent(EventCode.PERIODIC_REFRESH);
        AppwideStart.waitFor(() -> listener.m_states.contains(VersionCheckState.UP_TO_DATE));
        assertFalse(notificationShown());

        // A list that does not carry the repository's signature is not trusted.
        HttpServer unsigned = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        unsigned.createContext("/", exchange -> {
            byte[] body = ("{\"info\": [{\"Version\": \"9.0.0\", \"Path\": \"ems-3.1.0.apk\", \"Size\": 1298,"
                    + " \"OS\": \"Android\", \"Platform\": \"Arm7\"}]}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        unsigned.start();
        try {
            SettingsHelper.set(SettingKey.ESET_REPOSITORY_URL, "http://localhost:" + unsigned.getAddress().getPort() + "/v1/");
            listener.m_states.clear();
            CommandHelper.fireEvent(EventCode.PERIODIC_REFRESH);
            AppwideStart.waitFor(() -> listener.m_states.contains(VersionCheckState.UP_TO_DATE));
            assertFalse(notificationShown());
        } finally {
            unsigned.stop(0);
        }
    }

    @Test
    public void newerBuildDownloadedEarlierIsOfferedAtStartAndOlderOnesAreRemoved() throws Exception {
        File folder = new File(m_application.getExternalFilesDir("repository").getPath());
        folder.mkdirs();
        File newer = new File(folder, "com.quanorix.app.endpointsecurity.apk");
        try (InputStream in = VersionCheckTest.class.getResourceAsStream("/appwide/update.apk")) {
            Files.write(newer.toPath(), in.readAllBytes());
        }
        File older = new File(folder, "old.apk");
        Files.write(older.toPath(), new byte[]{1, 2, 3});

        startApp();
        AppwideStart.waitFor(() -> state() == VersionCheckState.NEW_VERSION_READY_TO_UPDATE);
        assertTrue(notificationShown());
        assertTrue(newer.exists());
        assertFalse(older.exists());
    }

    @Test
    public void googlePlayCheckOffersTheVersionTheRemoteConfigurationNames() throws Exception {
        HttpServer remoteConfig = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        remoteConfig.createContext("/remoteconfig", exchange -> {
            byte[] body = "{\"entries\": {\"Production_version\": \"3.2.0\"}}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        remoteConfig.start();
        System.setProperty("firebase.remoteconfig.url", "http://localhost:" + remoteConfig.getAddress().getPort() + "/remoteconfig");
        FirebaseApp.clearInstancesForTest();
        try {
            // The product's version check is Google Play's, with the remote configuration on.
            AppwideStart.components("<NODE NAME=\"b2a6b8d4-5d7f-45a2-90aa-b938a4da73f8\" TYPE=\"STRUCT\">"
                    + "<NODE NAME=\"b8a0e0fc-81c7-4905-be8a-cb7a689ad585\" TYPE=\"DWORD\" VALUE=\"1\"/></NODE>"
                    + "<NODE NAME=\"7c2ebf6d-a7cc-47f0-ac78-50e5529a18ae\" TYPE=\"DWORD\" VALUE=\"1\"/>");
            SettingsHelper.set(SettingKey.STARTUP_WIZARD_COMPLETED, true);
            ServiceModulesManager.get(ModulesManager.class).registerCoreModule(new UserConsentModule());
            AppwideStart.features(new AbstractFeature[]{new VersionCheckInitializer(), new FirebaseRemoteConfigInitializer()});
            AppwideStart.waitFor(() -> state() == VersionCheckState.NEW_VERSION_READY_TO_UPDATE);
            assertTrue(notificationShown());

            new NewVersionReadyToUpdateNotificationController().getOnNotificationClickAction().onAction();
            Intent store = shadowOf(m_application).getNextStartedActivity();
            assertTrue(store.getDataString(), store.getDataString().endsWith("details?id=" + m_application.getPackageName()));
        } finally {
            remoteConfig.stop(0);
            System.clearProperty("firebase.remoteconfig.url");
        }
    }
}
