package com.quanorix.antiviruscore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Environment;

import com.quanorix.antiviruscore.common.CmdCode;
import com.quanorix.antiviruscore.common.entities.FoundThreat;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.components.ServiceModulesManager;
import com.quanorix.framework.modules.ModulesManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.List;

import standin.LiveGridService;

/**
 * B8, LiveGrid: with the reputation system on, a scan reports a file the cloud knows as malware
 * (though it holds no signature the engine knows); switched off, the file goes unreported.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveGridTest {
    public LiveGridService m_cloud;
    public OnDemandScanTest.ScanListener m_listener = new OnDemandScanTest.ScanListener();

    @Before
    public void setUp() throws Exception {
        m_cloud = new LiveGridService();
        System.setProperty("livegrid.url", m_cloud.url());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        AntivirusStart.start();
        ServiceModulesManager.get(ModulesManager.class).registerCoreModule(m_listener);
    }

    @After
    public void tearDown() {
        AntivirusStart.stop();
        m_cloud.stop();
        System.clearProperty("livegrid.url");
    }

    public final List<FoundThreat> scan() {
        m_listener.m_report = null;
        CommandHelper.send(CmdCode.ANTIVIRUS_ODSCAN_START_MANUAL);
        AntivirusStart.waitFor(() -> m_listener.m_report != null);
        return m_listener.m_report.getReportedThreats();
    }

    @Test
    public void reputationSystemReportsWhatTheCloudKnowsOnlyWhileOn() throws Exception {
        File sample = OnDemandScanTest.write(new File(Environment.getExternalStorageDirectory(), "Download"), "tool.bin", "a tool the cloud knows");
        byte[] sha1 = MessageDigest.getInstance("SHA-1").digest(Files.readAllBytes(sample.toPath()));
        m_cloud.m_samples.put(String.format("%040x", new BigInteger(1, sha1)), "Trojan.Android/Agent.A");

        assertTrue((Boolean) CommandHelper.send(CmdCode.IS_LIVE_GRID_REPUTATION_SYSTEM_ENABLED).getResult());
        List<FoundThreat> threats = scan();
        assertEquals(1, threats.size());
        assertEquals(sample.getAbsolutePath(), threats.get(0).getPath());
        assertEquals("Android/Agent.A", threats.get(0).getDetailInfo().getThreatDisplayName());

        CommandHelper.send(CmdCode.SET_LIVE_GRID_REPUTATION_SYSTEM_ENABLED, false);
        assertFalse((Boolean) CommandHelper.send(CmdCode.IS_LIVE_GRID_REPUTATION_SYSTEM_ENABLED).getResult());
        assertTrue(scan().isEmpty());
    }
}
