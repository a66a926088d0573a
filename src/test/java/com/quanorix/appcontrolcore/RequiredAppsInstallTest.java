package com.quanorix.appcontrolcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageInstaller;

import com.quanorix.app.endpointsecurity.main.AppStart;
import com.quanorix.app.endpointsecurity.main.MainApplication;
import com.quanorix.commoncore.core.broadcast.AdminReceiver;
import com.quanorix.endpoint.R;
import com.quanorix.mdmcore.MdmEnvironment;
import com.quanorix.mdmcore.core.entities.xml.MdmMessageObjectDict;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Required applications: on a device where the app is the device owner and application control
 * is on, a required application that is missing is downloaded from its install link and handed to
 * the package installer in a session; one with a Google Play link is left to the user, whose tap on
 * it in the list of missing applications opens that link. The
 * required applications are the company's: the console's policy, pushed to the enrolled device.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class RequiredAppsInstallTest {
    public static final String REQUIRED = "org.example.required";

    @Test
    public void aMissingRequiredApplicationIsInstalledSilently() throws Exception {
        // The company's download server, on this machine.
        AtomicInteger downloads = new AtomicInteger();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/required.apk", exchange -> {
            downloads.incrementAndGet();
            byte[] body = "apk".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            AppStart app = MdmEnvironment.setUp();
            // What the package manager reads from the downloaded archive.
            PackageInfo archive = new PackageInfo();
            archive.packageName = REQUIRED;
            archive.applicationInfo = new ApplicationInfo();
            archive.applicationInfo.packageName = REQUIRED;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setPackageArchiveInfo(
                    new File(RuntimeEnvironment.getApplication().getCacheDir(), "install.tmp").getPath(), archive);
            shadowOf(RuntimeEnvironment.getApplication().getSystemService(DevicePolicyManager.class))
                    .setDeviceOwner(new ComponentName(RuntimeEnvironment.getApplication(), AdminReceiver.class));
            app.click(R.id.tile_application_control);
            app.tapRow(R.id.menu_feature);

            String policy = "{\"policy\":{\"data\":{\"eesa\":{\"appcontrol\":{\"settings\":{\"APP_CONTROL_REQUIRED_RULES\":["
                    + rule("org.example.store", "Store", "https://play.google.com/store/apps/details?id=org.example.store") + ","
                    + rule(REQUIRED, "Required", "http://127.0.0.1:" + server.getAddress().getPort() + "/required.apk") + "]}}}}}}";
            assertEquals("Acknowledged", MdmEnvironment.runTask("ApplyPolicy", new MdmMessageObjectDict()
                    .addBase64Data("Policy", policy.getBytes(StandardCharsets.UTF_8))).getString("Status"));
            // The installer takes the missing applications up one by one, a second apart.
            AppStart.waitFor(() -> {
                DevicesStart.passTime(100);
                return !sessions().isEmpty();
            });
            DevicesStart.passTime(1500);

            assertEquals(1, downloads.get());
            assertEquals(1, sessions().size());
            assertEquals(REQUIRED, sessions().get(0).getAppPackageName());

            // The one left to the user: the notification centre lists the missing applications, and
            // a tap on one opens its link, once.
            app.back();
            app.click(R.id.status_background);
            app.opened();
            app.click(app.activity().getString(R.string.required_application_unsatisfied_notification_hint));
            shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
            app.click("Store");
            Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertEquals("https://play.google.com/store/apps/details?id=org.example.store", store.getDataString());
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        } finally {
            server.stop(0);
            MdmEnvironment.s_server.stop();
        }
    }

    static String rule(String packageName, String name, String installUrl) {
        return "{\"packageName\":\"" + packageName + "\",\"applicationName\":\"" + name + "\",\"installUrl\":\"" + installUrl + "\"}";
    }

    public static List<PackageInstaller.SessionInfo> sessions() {
        return RuntimeEnvironment.getApplication().getPackageManager().getPackageInstaller().getAllSessions();
    }
}
