package com.quanorix.antiviruscore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.quanorix.antiviruscore.common.CmdCode;
import com.quanorix.antiviruscore.common.entities.CancelScanReason;
import com.quanorix.antiviruscore.common.entities.ScanData;
import com.quanorix.antiviruscore.common.entities.ScanReport;
import com.quanorix.antiviruscore.core.settings.AntivirusSettingKey;
import com.quanorix.app.endpointsecurity.main.AppStart;
import com.quanorix.app.endpointsecurity.main.MainApplication;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.settings.SettingsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The rules the on-demand scan rests on: one scan at a time, and a cancelled scan leaves the
 * last-scan record as it was (the set-up's first scan wrote it).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class ScanRulesTest {
    @Test
    public void secondScanIsRefusedAndACancelledScanLeavesTheLastScanRecord() {
        AntivirusStart.setUp();
        long lastScan = SettingsHelper.get(AntivirusSettingKey.LAST_ON_DEMAND_SCAN_TIME);

        CommandHelper.send(CmdCode.ANTIVIRUS_ODSCAN_START_MANUAL);
        assertTrue(AntivirusStart.scanRunning());
        assertFalse((Boolean) CommandHelper.send(CmdCode.ANTIVIRUS_ODSCAN_START, new ScanData(ScanReport.ScanType.ON_DEMAND, 1)).getResult());

        CommandHelper.send(CmdCode.ANTIVIRUS_ODSCAN_CANCEL, CancelScanReason.BY_USER);
        AppStart.waitFor(() -> !AntivirusStart.scanRunning());
        assertEquals(lastScan, (long) SettingsHelper.get(AntivirusSettingKey.LAST_ON_DEMAND_SCAN_TIME));
    }
}
