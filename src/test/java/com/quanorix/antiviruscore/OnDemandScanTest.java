package com.quanorix.antiviruscore;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.view.ViewGroup;

import com.quanorix.app.endpointsecurity.main.AppStart;
import com.quanorix.app.endpointsecurity.main.MainApplication;
import com.quanorix.endpoint.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;

/**
 * On-demand scan: on the Antivirus page the user's Scan reads the device storage through the
 * scan engine; the finished scan lists the file holding the EICAR test string, and Back goes
 * through the Antivirus page to the main menu. On a 360x640dp phone, the last of 24 threats the
 * scan found scrolls into view on its result page, on the unresolved threats page and in its log.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, qualifiers = "w360dp-h640dp")
public class OnDemandScanTest {
    @Test
    public void scanFromTheAntivirusPageListsTheFileHoldingTheTestString() throws Exception {
        AppStart app = AntivirusStart.setUp();
        AntivirusStart.write(new File(Environment.getExternalStorageDirectory(), "Download"), "eicar.com", AntivirusStart.EICAR);
        for (int i = 2; i <= 24; i++) {
            AntivirusStart.write(new File(Environment.getExternalStorageDirectory(), "Download"), "eicar" + i + ".com", AntivirusStart.EICAR);
        }
        AntivirusStart.write(Environment.getExternalStorageDirectory(), "notes.txt", "nothing to see");

        AntivirusStart.openAntivirus(app);
        app.click(R.id.menuOdScan);
        assertTrue(AntivirusStart.scanRunning());
        AppStart.waitFor(() -> !AntivirusStart.scanRunning());
        AppStart.idle();

        assertTrue(lastThreatScrolledTo(app));
        assertTrue(app.texts().toString(), app.texts().contains("eicar.com"));
        assertTrue(app.texts().contains("Eicar"));

        // Back leaves the report for the Antivirus page; from there the threats are left
        // unresolved, and the scan is in the scan logs.
        app.back();
        assertTrue(app.texts().toString(), app.activity().findViewById(R.id.menuOdScan).isShown());
        app.tapRow(R.id.menuBlockedFiles);
        assertTrue(lastThreatScrolledTo(app));
        app.back();
        assertTrue(AppStart.scrolledTo(app.activity().findViewById(R.id.menuHistory)));
        app.tapRow(R.id.menuHistory);
        app.click(app.activity().getString(R.string.antivirus_scan_type_manual));
        assertTrue(lastThreatScrolledTo(app));
        app.back();
        app.back();
        app.back();   // the Antivirus page's Back returns to the main menu
        assertNotNull(app.texts().toString(), app.activity().findViewById(R.id.tile_antivirus));
    }

    /** Scrolls the page, as the user does, to the last of the 24 rows of its threat list; whether the whole row is on the screen. */
    private static boolean lastThreatScrolledTo(AppStart app) {
        ViewGroup rows = app.activity().findViewById(R.id.threats_listview);   // each row, then its separator
        AppStart.waitFor(() -> rows.getChildCount() == 2 * 24);   // the list adds its rows ten at a time
        return AppStart.scrolledTo(rows.getChildAt(rows.getChildCount() - 2));
    }
}
