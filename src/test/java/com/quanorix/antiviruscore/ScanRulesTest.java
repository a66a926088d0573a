package com.quanorix.antiviruscore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Environment;

import com.quanorix.antiviruscore.common.CmdCode;
import com.quanorix.antiviruscore.common.entities.CancelScanReason;
import com.quanorix.antiviruscore.common.entities.ScanData;
import com.quanorix.antiviruscore.common.entities.ScanReport;
import com.quanorix.antiviruscore.core.modules.AntivirusConfiguration;
import com.quanorix.antiviruscore.core.settings.AntivirusSettingKey;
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
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.MessageDigest;

import standin.LiveGridService;

/**
 * The rules the on-demand scan rests on: one scan at a time, a cancelled scan stays out of the
 * last-scan record, and unwanted applications stay hidden until their detection is switched on.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanRulesTest {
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

    public final ScanReport scan() {
        m_listener.m_report = null;
        CommandHelper.send(CmdCode.ANTIVIRUS_ODSCAN_START_MANUAL);
        AntivirusStart.waitFor(() -> m_listener.m_report != null);
        return m_listener.m_report;
    }

    @Test
    public void secondScanIsRefusedAndACancelledScanLeavesTheLastScanRecord() {
        CommandHelper.send(CmdCode.ANTIVIRUS_ODSCAN_START_MANUAL);
        assertFalse((Boolean) CommandHelper.send(CmdCode.ANTIVIRUS_ODSCAN_START, new ScanData(ScanReport.ScanType.ON_DEMAND, 1)).getResult());

        CommandHelper.send(CmdCode.ANTIVIRUS_ODSCAN_CANCEL, CancelScanReason.BY_USER);
        AntivirusStart.waitFor(() -> m_listener.m_report != null);

        assertTrue(m_listener.m_report.getCanceled());
        assertEquals(0L, (long) SettingsHelper.get(AntivirusSettingKey.LAST_ON_DEMAND_SCAN_TIME));
        scan();
        assertTrue(SettingsHelper.get(AntivirusSettingKey.LAST_ON_DEMAND_SCAN_TIME) > 0);
    }

    @Test
    public void unwantedApplicationIsHiddenUntilItsDetectionIsOn() throws Exception {
        File tool = OnDemandScanTest.write(new File(Environment.getExternalStorageDirectory(), "Download"), "adtool.bin", "shows adverts");
        byte[] sha1 = MessageDigest.getInstance("SHA-1").digest(Files.readAllBytes(tool.toPath()));
        m_cloud.m_samples.put(String.format("%040x", new BigInteger(1, sha1)), "ApplicUnwnt.Android/Adware.X");

        ScanReport report = scan();
        assertTrue(report.getReportedThreats().isEmpty());

        ApplicationComponents.getLifeTimeComponent(AntivirusConfiguration.class).setUnwantedDetections(true);
        report = scan();
        assertEquals(1, report.getReportedThreats().size());
        assertEquals(tool.getAbsolutePath(), report.getReportedThreats().get(0).getPath());
    }
}
