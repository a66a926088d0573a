package com.quanorix.antiviruscore;

import static org.junit.Assert.assertArrayEquals;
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
 * B5, quarantine: the threat the scan found goes into quarantine from the scan's list (its file
 * leaves the storage); the Antivirus page's quarantine lists it, and restore brings the file back.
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
    }
}
