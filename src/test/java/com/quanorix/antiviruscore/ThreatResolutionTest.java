package com.quanorix.antiviruscore;

import static org.junit.Assert.assertFalse;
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
 * Threat resolution: a threat the scan found and the user left stays listed, under its
 * header's caption, in the Antivirus page's unresolved threats; from that list the user removes
 * it, and its file goes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class ThreatResolutionTest {
    @Test
    public void leftThreatIsListedAsUnresolvedUntilTheUserRemovesIt() throws Exception {
        AppStart app = AntivirusStart.setUp();
        File infected = AntivirusStart.write(new File(Environment.getExternalStorageDirectory(), "Download"), "eicar.com", AntivirusStart.EICAR);
        AntivirusStart.openAntivirus(app);
        app.click(R.id.menuOdScan);
        AppStart.waitFor(() -> !AntivirusStart.scanRunning());
        AppStart.idle();
        app.click(R.id.action_bar_home);   // back: the found threat is left unresolved

        app.tapRow(R.id.menuBlockedFiles);
        assertTrue(app.texts().toString(), app.texts().contains("eicar.com"));
        assertTrue(app.texts().toString(), app.texts().contains(app.activity().getString(R.string.header_threat_warning)));
        app.click(R.id.button_right);      // remove all
        AppStart.waitFor(() -> !infected.exists());
        AppStart.idle();

        assertFalse(app.texts().toString(), app.texts().contains("eicar.com"));
    }
}
