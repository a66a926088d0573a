package com.quanorix.antiviruscore;

import static org.junit.Assert.assertNotNull;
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
 * B1, on-demand scan: on the Antivirus page the user's Scan reads the device storage through the
 * scan engine; the finished scan lists the file holding the EICAR test string, and Back goes
 * through the Antivirus page to the main menu.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class OnDemandScanTest {
    @Test
    public void scanFromTheAntivirusPageListsTheFileHoldingTheTestString() throws Exception {
        AppStart app = AntivirusStart.setUp();
        AntivirusStart.write(new File(Environment.getExternalStorageDirectory(), "Download"), "eicar.com", AntivirusStart.EICAR);
        AntivirusStart.write(Environment.getExternalStorageDirectory(), "notes.txt", "nothing to see");

        AntivirusStart.openAntivirus(app);
        app.click(R.id.menuOdScan);
        assertTrue(AntivirusStart.scanRunning());
        AppStart.waitFor(() -> !AntivirusStart.scanRunning());
        AppStart.idle();

        assertTrue(app.texts().toString(), app.texts().contains("eicar.com"));
        assertTrue(app.texts().contains("Eicar"));

        // Back leaves the report for the Antivirus page, and Back again returns to the main menu.
        app.back();
        assertTrue(app.texts().toString(), app.activity().findViewById(R.id.menuOdScan).isShown());
        app.back();
        assertNotNull(app.texts().toString(), app.activity().findViewById(R.id.tile_antivirus));
    }
}
