package com.quanorix.antiviruscore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Environment;

import com.quanorix.antiviruscore.common.CmdCode;
import com.quanorix.antiviruscore.common.EventCode;
import com.quanorix.antiviruscore.common.entities.FoundThreat;
import com.quanorix.antiviruscore.common.entities.ScanReport;
import com.quanorix.antiviruscore.core.logs.ScanLogDatabase;
import com.quanorix.commoncore.core.database.DatabaseRegister;
import com.quanorix.commoncore.core.module.ModuleBase;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.Handler;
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
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * B1, on-demand scan: the user's manual scan reads the device storage through the scan engine and
 * reports the file holding the EICAR test string.
 */
@RunWith(RobolectricTestRunner.class)
public class OnDemandScanTest {
    public static final String EICAR = "X5O!P%@AP[4\\PZX54(P^)7CC)7}$" + "EICAR-STANDARD-ANTIVIRUS-TEST-FILE!$H+H*";

    public static class ScanListener extends ModuleBase {
        public ScanReport m_report;

        @Handler(declaredIn = EventCode.class, key = "ON_DEMAND_SCAN_FINISHED")
        public void onScanFinished(ScanReport report) {
            m_report = report;
        }
    }

    public ScanListener m_listener = new ScanListener();

    @Before
    public void setUp() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        AntivirusStart.start();
        ServiceModulesManager.get(ModulesManager.class).registerCoreModule(m_listener);
    }

    @After
    public void tearDown() {
        AntivirusStart.stop();
    }

    public static File write(File dir, String name, String content) throws IOException {
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes(StandardCharsets.US_ASCII));
        }
        return file;
    }

    @Test
    public void manualScanReportsTheFileHoldingTheTestStringAndLogsTheScan() throws IOException {
        File storage = Environment.getExternalStorageDirectory();
        File infected = write(new File(storage, "Download"), "eicar.com", EICAR);
        write(storage, "notes.txt", "nothing to see");

        CommandHelper.send(CmdCode.ANTIVIRUS_ODSCAN_START_MANUAL);
        assertTrue((Boolean) CommandHelper.send(CmdCode.ANTIVIRUS_IS_ODSCAN_IN_PROGRESS).getResult());
        AntivirusStart.waitFor(() -> m_listener.m_report != null);

        assertEquals(1, m_listener.m_report.getReportedThreats().size());
        FoundThreat threat = m_listener.m_report.getReportedThreats().get(0);
        assertEquals(infected.getAbsolutePath(), threat.getPath());
        assertEquals("Eicar", threat.getDetailInfo().getThreatDisplayName());
        ScanLogDatabase scanLogs = DatabaseRegister.getDatabase(ScanLogDatabase.class);
        AntivirusStart.waitFor(() -> scanLogs.getItemsCount() == 1);
        assertEquals(1, scanLogs.getAllItems().get(0).getScanedTargets().size());
    }
}
