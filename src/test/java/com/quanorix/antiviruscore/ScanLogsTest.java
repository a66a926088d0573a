package com.quanorix.antiviruscore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Environment;

import com.quanorix.antiviruscore.common.CmdCode;
import com.quanorix.antiviruscore.common.GuiEventCode;
import com.quanorix.antiviruscore.core.logs.items.ScanLogItem;
import com.quanorix.antiviruscore.core.settings.AntivirusSettingKey;
import com.quanorix.commoncore.core.logs.ILogItem;
import com.quanorix.commoncore.core.module.ModuleBase;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.Handler;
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
import java.util.LinkedList;
import java.util.List;

/**
 * B9, scan logs and settings: the in-depth level the user picks is the level the next manual scan
 * runs at; its log, with the threat it found, is in the scan history until the user deletes it.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanLogsTest {
    public static class LogsListener extends ModuleBase {
        public List<ScanLogItem> m_logs;
        public int m_deletions;

        @Handler(declaredIn = GuiEventCode.class, key = "SCAN_LOG_ALL")
        public void onLogs(List logs) {
            m_logs = logs;
        }

        @Handler(declaredIn = GuiEventCode.class, key = "SCAN_LOG_DELETED")
        public void onDeleted() {
            m_deletions++;
        }
    }

    public OnDemandScanTest.ScanListener m_scans = new OnDemandScanTest.ScanListener();
    public LogsListener m_listener = new LogsListener();

    @Before
    public void setUp() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        AntivirusStart.start();
        ServiceModulesManager.get(ModulesManager.class).registerCoreModule(m_scans);
        ServiceModulesManager.get(ModulesManager.class).registerCoreModule(m_listener);
    }

    @After
    public void tearDown() {
        AntivirusStart.stop();
    }

    public final List<ScanLogItem> logs() {
        m_listener.m_logs = null;
        CommandHelper.send(CmdCode.SCAN_LOGS_GET_ALL);
        AntivirusStart.waitFor(() -> m_listener.m_logs != null);
        return m_listener.m_logs;
    }

    @Test
    public void scanAtThePickedLevelIsLoggedUntilDeleted() throws Exception {
        OnDemandScanTest.write(new File(Environment.getExternalStorageDirectory(), "Download"), "eicar.com", OnDemandScanTest.EICAR);
        // The scan level picker of the antivirus page, set to in-depth.
        SettingsHelper.set(AntivirusSettingKey.SCANNER_LEVEL, 2);

        CommandHelper.send(CmdCode.ANTIVIRUS_ODSCAN_START_MANUAL);
        AntivirusStart.waitFor(() -> m_scans.m_report != null);
        assertEquals(2, m_scans.m_report.getScanLevel());
        AntivirusStart.waitFor(() -> logs().size() == 1);

        ScanLogItem log = m_listener.m_logs.get(0);
        assertEquals(ScanLogItem.LogType.ON_DEMAND, log.getLogType());
        assertEquals(2, log.getScanLevel());
        assertEquals(1, log.getThreatsCount());

        CommandHelper.send(CmdCode.SCAN_LOGS_DELETE, new LinkedList<ILogItem>(m_listener.m_logs));
        AntivirusStart.waitFor(() -> m_listener.m_deletions == 1);
        assertTrue(logs().isEmpty());
    }
}
