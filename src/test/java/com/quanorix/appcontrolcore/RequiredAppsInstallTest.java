package com.quanorix.appcontrolcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.pm.PackageInfo;
import android.content.pm.PackageInstaller;

import com.quanorix.appcontrolcore.common.CmdCode;
import com.quanorix.appcontrolcore.common.EventCode;
import com.quanorix.appcontrolcore.common.rule.RequiredApplicationRule;
import com.quanorix.appcontrolcore.core.settings.SettingKey;
import com.quanorix.appcontrolgui.core.customizations.AppControlFeatureInitializer;
import com.quanorix.commoncore.AppwideStart;
import com.quanorix.commoncore.core.broadcast.AdminReceiver;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.settings.SettingsHelper;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * F2, required applications: on a device where the app is the device owner, a required application
 * that is missing is downloaded from its install link and handed to the package installer in a
 * session; a link to Google Play is left to the user.
 */
@RunWith(RobolectricTestRunner.class)
public class RequiredAppsInstallTest {
    public static final String REQUIRED = "org.example.required";

    public HttpServer m_server;
    public volatile int m_downloads;

    @Before
    public void setUp() throws Exception {
        // The company's download server, on this machine.
        m_server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        m_server.createContext("/required.apk", exchange -> {
            m_downloads++;
            byte[] body = "apk".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        m_server.start();
        DevicePolicyManager dpm = RuntimeEnvironment.getApplication().getSystemService(DevicePolicyManager.class);
        shadowOf(dpm).setDeviceOwner(new ComponentName(RuntimeEnvironment.getApplication(), AdminReceiver.class));
        // What the package manager reads from the downloaded archive.
        PackageInfo archive = new PackageInfo();
        archive.packageName = REQUIRED;
        archive.applicationInfo = new android.content.pm.ApplicationInfo();
        archive.applicationInfo.packageName = REQUIRED;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setPackageArchiveInfo(
                new File(RuntimeEnvironment.getApplication().getCacheDir(), "install.tmp").getPath(), archive);
        DevicesStart.start(true, new AppControlFeatureInitializer());
        CommandHelper.send(CmdCode.APP_CONTROL_SET_ACTIVE, true);
    }

    @After
    public void tearDown() {
        AppwideStart.stop();
        m_server.stop(0);
    }

    public static List<PackageInstaller.SessionInfo> sessions() {
        return RuntimeEnvironment.getApplication().getPackageManager().getPackageInstaller().getAllSessions();
    }

    public static void waitForMissingApplication() {
        AppwideStart.waitFor(() -> {
            List<?> missing = CommandHelper.getLastEventData(EventCode.MISSING_APPLICATIONS_LIST_CHANGED);
            return missing != null && !missing.isEmpty();
        });
    }

    @Test
    public void aMissingRequiredApplicationIsInstalledSilently() {
        String url = "http://127.0.0.1:" + m_server.getAddress().getPort() + "/required.apk";
        SettingsHelper.addList(SettingKey.APP_CONTROL_REQUIRED_RULES, new RequiredApplicationRule(REQUIRED, "Required", url));
        // The installer queues the missing application and takes it up a second later: time passes
        // (the system's alarms going off) until the session is there.
        waitForMissingApplication();
        AppwideStart.waitFor(() -> {
            DevicesStart.passTime(100);
            return !sessions().isEmpty();
        });
        assertEquals(1, m_downloads);
        assertEquals(REQUIRED, sessions().get(0).getAppPackageName());
    }

    @Test
    public void aGooglePlayLinkIsNotDownloaded() {
        SettingsHelper.addList(SettingKey.APP_CONTROL_REQUIRED_RULES,
                new RequiredApplicationRule(REQUIRED, "Required", "https://play.google.com/store/apps/details?id=" + REQUIRED));
        waitForMissingApplication();
        DevicesStart.passTime(1500);
        DevicesStart.settle();

        assertEquals(0, m_downloads);
        assertTrue(sessions().isEmpty());
    }
}
