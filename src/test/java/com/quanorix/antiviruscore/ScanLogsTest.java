package com.quanorix.antiviruscore;

import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.quanorix.app.endpointsecurity.main.AppStart;
import com.quanorix.app.endpointsecurity.main.MainApplication;
import com.quanorix.endpoint.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;

/**
 * B9, scan level and scan logs: the in-depth level the user picks on the Antivirus page is the
 * level the next scan runs at; its log, with the threat it found, opens from the scan logs.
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
        AppStart.waitFor(() -> !AntivirusStart.scanRunning());
        AppStart.idle();
        app.click(R.id.action_bar_home);
        app.tapRow(R.id.menuHistory);
        app.click(app.activity().getString(R.string.antivirus_scan_type_manual));

        assertTrue(app.texts().toString(), app.texts().contains(inDepth));
        assertTrue(app.texts().contains("eicar.com"));
        assertTrue(app.texts().toString(), app.texts().contains(app.activity().getString(R.string.antivirus_scanned_files)));
    }
}
