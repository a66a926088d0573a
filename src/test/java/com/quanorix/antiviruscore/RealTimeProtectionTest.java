package com.quanorix.antiviruscore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.TextView;

import com.quanorix.antivirusgui.gui.antivirus.controllers.ThreatFoundController;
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

import java.util.ArrayList;
import java.util.List;

/**
 * Real-time protection: a file the media provider reports as downloaded is scanned; the one
 * holding the EICAR string brings up the threat dialog (its Close closes it), and the
 * notification centre lists the unresolved threat with its title and text, which counts it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class RealTimeProtectionTest {
    @Test
    public void downloadedThreatShowsTheDialogAndTheNotification() throws Exception {
        AppStart app = AntivirusStart.setUp();
        AntivirusStart.startedActivities();
        AntivirusStart.write(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "eicar.com", AntivirusStart.EICAR);
        RuntimeEnvironment.getApplication().getContentResolver().notifyChange(MediaStore.Downloads.EXTERNAL_CONTENT_URI, null);

        List<Intent> started = new ArrayList<>();
        AppStart.waitFor(() -> {
            started.addAll(AntivirusStart.startedActivities());
            return !started.isEmpty();
        });
        assertEquals(ThreatFoundController.class, started.get(0).getSerializableExtra("DETACHED_DIALOG_NAME"));
        Activity dialog = Robolectric.buildActivity(DialogActivity.class, started.get(0)).setup().get();
        // The dialog's category field names the threat's category: EICAR's is the test file.
        assertEquals(dialog.getString(R.string.antivirus_threat_category_eicar),
                ((TextView) dialog.findViewById(R.id.threat_category)).getText().toString());
        AppStart.tap(dialog.findViewById(R.id.dialog_header_close));   // the dialog's Close closes it
        assertTrue(dialog.isFinishing());

        // The user taps the app's notification, which opens the notification centre.
        Notification notification = shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().get(0);
        notification.contentIntent.send();
        app.reloaded();
        List<String> texts = app.texts();
        int title = Math.max(texts.indexOf(app.activity().getString(R.string.Notification_ScanOfferFix_Title)),
                texts.indexOf(app.activity().getString(R.string.Notification_UnresolvedDetections_Title)));
        assertTrue(texts.toString(), title > 0);
        // The text gives the number of unresolved threats: the one file.
        String detail = texts.get(title + 1);
        assertTrue(texts.toString(), detail.equals(app.activity().getString(R.string.Notification_Detections_Description, 1))
                || detail.equals(app.activity().getString(R.string.Notification_UnresolvedUserScanThreats_Description, 1)));
        assertTrue(detail, detail.contains("1") && !detail.contains("1 threats"));
    }
}
