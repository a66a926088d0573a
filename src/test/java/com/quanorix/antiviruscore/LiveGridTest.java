package com.quanorix.antiviruscore;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.quanorix.app.endpointsecurity.main.AppStart;
import com.quanorix.app.endpointsecurity.main.MainApplication;
import com.quanorix.endpoint.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.MessageDigest;

import standin.LiveGridService;

/**
 * Cloud reputation: with the reputation system the set-up turned on, a scan reports a file the
 * cloud knows as malware (it holds no signature the engine knows); switched off in the advanced
 * settings, the next scan passes it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class LiveGridTest {
    public LiveGridService m_cloud;

    @After
    public void tearDown() {
        m_cloud.stop();
        System.clearProperty("livegrid.url");
    }

    public static boolean scanLists(AppStart app, String name) {
        app.click(R.id.menuOdScan);
        AppStart.waitFor(() -> !AntivirusStart.scanRunning());
        AppStart.idle();
        boolean listed = app.texts().contains(name);
        app.click(R.id.action_bar_home);
        return listed;
    }

    @Test
    public void reputationSystemReportsWhatTheCloudKnowsOnlyWhileOn() throws Exception {
        m_cloud = new LiveGridService();
        System.setProperty("livegrid.url", m_cloud.url());
        AppStart app = AntivirusStart.setUp();
        File sample = AntivirusStart.write(new File(Environment.getExternalStorageDirectory(), "Download"), "tool.bin", "a tool the cloud knows");
        byte[] sha1 = MessageDigest.getInstance("SHA-1").digest(Files.readAllBytes(sample.toPath()));
        m_cloud.m_samples.put(String.format("%040x", new BigInteger(1, sha1)), "Trojan.Android/Agent.A");
        AntivirusStart.openAntivirus(app);

        assertTrue(scanLists(app, "tool.bin"));

        app.tapRow(R.id.menuAntivirusSettings);
        app.tapRow(R.id.menu_item_antivirus_settings_livegrid_reputation_system);
        app.click(R.id.action_bar_home);
        assertFalse(scanLists(app, "tool.bin"));
    }
}
