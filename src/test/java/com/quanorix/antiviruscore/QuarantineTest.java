package com.quanorix.antiviruscore;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.quanorix.antivirusgui.gui.antivirus.controllers.AntivirusActionButtons;
import com.quanorix.app.endpointsecurity.main.AppStart;
import com.quanorix.app.endpointsecurity.main.MainApplication;
import com.quanorix.endpoint.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;

/**
 * Quarantine: the threat the scan found goes into quarantine from the scan's list (its file
 * leaves the storage) and the scan's list closes to the Antivirus page; its quarantine lists it,
 * restore brings the file back, and Back goes from the Antivirus page to the main menu.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class QuarantineTest {
    @Test
    public void foundThreatGoesIntoQuarantineAndIsRestored() throws Exception {
        AppStart app = AntivirusStart.setUp();
        File infected = AntivirusStart.write(new File(Environment.getExternalStorageDirectory(), "Download"), "eicar.com", AntivirusStart.EICAR);
        byte[] content = Files.readAllBytes(infected.toPath());
        AntivirusStart.openAntivirus(app);
        app.click(R.id.menuOdScan);
        AppStart.waitFor(() -> !AntivirusStart.scanRunning());
        AppStart.idle();

        AntivirusStart.longPress(app, "eicar.com");
        AntivirusStart.tapAction(app, AntivirusActionButtons.QUARANTINE_BUTTON);
        AppStart.waitFor(() -> !infected.exists());
        AppStart.idle();

        app.tapRow(R.id.menuLog);
        AntivirusStart.longPress(app, infected.getAbsolutePath());
        AntivirusStart.tapAction(app, AntivirusActionButtons.RESTORE_BUTTON);
        AppStart.waitFor(infected::exists);
        assertArrayEquals(content, Files.readAllBytes(infected.toPath()));

        // The emptied quarantine closes to the Antivirus page the scan's list closed to, and Back
        // returns to the main menu.
        AppStart.waitFor(() -> app.activity().findViewById(R.id.menuLog) != null);
        app.back();
        assertNotNull(app.texts().toString(), app.activity().findViewById(R.id.tile_antivirus));
    }
}
