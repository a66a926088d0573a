package com.quanorix.antiviruscore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Process;
import android.os.storage.StorageManager;

import com.quanorix.antivirus.externalmedia.EndpointExternalMediaOptionsDialogController;
import com.quanorix.app.endpointsecurity.main.AppStart;
import com.quanorix.app.endpointsecurity.main.MainApplication;
import com.quanorix.commongui.gui.DialogActivity;
import com.quanorix.endpoint.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.StorageVolumeBuilder;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * External media: with "Ask" chosen for new media in the advanced antivirus settings, a
 * removable card mounted past the device's first minute is detected from the system's
 * MEDIA_MOUNTED and the user is offered a scan of it (the offer's Close closes it).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class ExternalMediaTest {
    @Test
    public void mountedCardIsOfferedForAScan() throws Exception {
        AppStart app = AntivirusStart.setUp();
        AntivirusStart.openAntivirus(app);
        app.tapRow(R.id.menuAntivirusSettings);
        app.tapRow(R.id.removable_media_action);
        AppStart.tapInPopup(app.activity().getString(R.string.external_media_actions_show));   // Ask
        AntivirusStart.startedActivities();
        File card = new File(RuntimeEnvironment.getApplication().getCacheDir().getParentFile(), "card");
        AntivirusStart.write(new File(card, "DCIM"), "eicar.com", AntivirusStart.EICAR);
        StorageManager storageManager = (StorageManager) RuntimeEnvironment.getApplication().getSystemService(Context.STORAGE_SERVICE);
        shadowOf(storageManager).addStorageVolume(new StorageVolumeBuilder("card", card, "SD card", Process.myUserHandle(), Environment.MEDIA_MOUNTED)
                .setIsRemovable(true).setFsUuid("1A2B-3C4D").build());
        ShadowSystemClock.advanceBy(Duration.ofSeconds(61));

        AntivirusStart.deliverToManifestReceivers(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(card)));

        List<Intent> started = new ArrayList<>();
        AppStart.waitFor(() -> {
            started.addAll(AntivirusStart.startedActivities());
            return !started.isEmpty();
        });
        assertEquals(EndpointExternalMediaOptionsDialogController.class, started.get(0).getSerializableExtra("DETACHED_DIALOG_NAME"));
        Activity dialog = Robolectric.buildActivity(DialogActivity.class, started.get(0)).setup().get();
        AppStart.tap(dialog.findViewById(R.id.dialog_header_close));   // the offer's Close closes it
        assertTrue(dialog.isFinishing());
    }
}
