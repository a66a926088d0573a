package com.quanorix.antiviruscore;

import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.quanorix.antiviruscore.common.EventCode;
import com.quanorix.app.endpointsecurity.main.AppStart;
import com.quanorix.app.endpointsecurity.main.MainApplication;
import com.quanorix.endpoint.R;
import com.quanorix.framework.commands.Command;
import com.quanorix.framework.commands.CommandHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;

/**
 * Scan level and scan logs: the in-depth level the user picks on the Antivirus page is the
 * level the next scan runs at; its log, with the threat it found, opens from the scan logs. A
 * scheduled scan whose time comes while that scan runs is skipped, and its log tells why.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class ScanLogsTest {
    @Test
    public void scanAtThePickedLevelIsInTheScanLogs() throws Exception {
        AppStart app = AntivirusStart.setUp();
        AntivirusStart.write(new File(Environment.getExternalStorageDirectory(), "Download"), "eicar.com", AntivirusStart.EICAR);
        AntivirusStart.openAntivirus(app);
        String inDepth = app.activity().getString(R.string.antivirus_scan_level_deep);
        app.tapRow(R.id.menuScannerLevel);
        AppStart.tapInPopup(inDepth);
        assertTrue(app.texts().toString(), app.texts().contains(inDepth));

        app.click(R.id.menuOdScan);
        assertTrue(AntivirusStart.scanRunning());
        CommandHelper.send(new Command(EventCode.ANTIVIRUS_SCHEDULED_ODSCAN));   // as the scheduler sends it when the time comes
        AppStart.waitFor(() -> !AntivirusStart.scanRunning());
        AppStart.idle();
        app.click(R.id.action_bar_home);
        app.tapRow(R.id.menuHistory);
        app.click(app.activity().getString(R.string.antivirus_scan_type_manual));

        assertTrue(app.texts().toString(), app.texts().contains(inDepth));
        assertTrue(app.texts().contains("eicar.com"));
        assertTrue(app.texts().toString(), app.texts().contains(app.activity().getString(R.string.antivirus_scanned_files)));

        app.back();
        app.click(app.activity().getString(R.string.scanlog_scheduled));   // the newest: the set-up's first scan is below
        assertTrue(app.texts().toString(), app.texts().contains(app.activity().getString(R.string.antivirus_scan_another_scan_in_process)));
    }
}
