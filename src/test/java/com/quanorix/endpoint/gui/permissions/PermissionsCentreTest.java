package com.quanorix.endpoint.gui.permissions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.quanorix.app.endpointsecurity.main.AppStart;
import com.quanorix.app.endpointsecurity.main.MainApplication;
import com.quanorix.commongui.gui.common.PermissionRegisterEventCode;
import com.quanorix.commongui.gui.common.notifications.NotificationController;
import com.quanorix.commontools.common.GuiEventCode;
import com.quanorix.endpoint.R;
import com.quanorix.endpoint.gui.notifications.OverlayNotificationController;
import com.quanorix.endpointsettingsgui.Pages;
import com.quanorix.framework.commands.CommandHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSettings;

import java.util.Arrays;
import java.util.List;

/**
 * A permission the app needs and lacks (display over other apps) is an issue of the
 * notification centre; its page sends the user to the system's setting for this app, and once the
 * user allows it there, the app brings the user back to the page left, where the issue is gone. A
 * permission the system's dialog grants (storage) is asked on the page itself, which goes on once
 * the dialog's answer allows it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class PermissionsCentreTest {
    private AppStart app;

    @After
    public void stop() {
        app.stop();
    }

    static boolean overlayIssue() {
        List<NotificationController> issues = CommandHelper.getLastEventData(GuiEventCode.NOTIFICATION_ISSUES_CHANGED);
        return issues.stream().anyMatch(issue -> issue instanceof OverlayNotificationController);
    }

    @Test
    public void missingPermissionLeadsToItsSystemSettingUntilAllowed() {
        app = AppStart.setUp();
        assertTrue(overlayIssue());
        app.click(R.id.status_background);
        app.opened();
        app.click(new OverlayNotificationController().getFragment().getHeader().toString());
        app.click(R.id.button_right);   // Continue

        Intent settings = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.getAction());
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), settings.getData().getSchemeSpecificPart());

        // The user allows it in the system's setting; the app brings the user back by its page
        // activity, which hands over to the activity the user left (the system closes what is above).
        ActivityController<? extends Activity> left = app.controller.pause().stop();
        ShadowSettings.setCanDrawOverlays(true);
        AppStart.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        app.opened();
        assertTrue(app.texts().toString(), app.activity().isFinishing());
        Intent back = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(left.get().getClass().getName(), back.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, back.getFlags());
        app.controller = left.newIntent(back).restart().resume();
        AppStart.idle();
        // The overlay page, granted, goes back to the notification centre, whose one issue left opens.
        assertEquals(app.activity().getString(R.string.startup_uninstall_protection), Pages.header(app));
        assertFalse(overlayIssue());
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void onATabletTheWayBackIsTheActivityLeftWithItsPages() {
        app = AppStart.setUp();
        app.click(R.id.tile_notification_center);
        app.click(new OverlayNotificationController().getFragment().getHeader().toString());
        app.click(R.id.button_right);   // Continue
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();   // the system's setting
        app.controller.pause().stop();
        ShadowSettings.setCanDrawOverlays(true);
        AppStart.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent back = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(app.activity().getClass().getName(), back.getComponent().getClassName());
        // The system closes the settings above it and hands it the intent: no new main menu above them.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, back.getFlags());
        app.controller.newIntent(back).restart().resume();
        AppStart.idle();
        // The overlay page, granted, goes back to the notification centre, whose one issue left opens.
        assertEquals(app.activity().getString(R.string.startup_uninstall_protection), Pages.header(app));
    }

    /** The user answers the system's permission dialog the page opened, which hands the answer to the activity. */
    static void answer(AppStart app, int result) {
        Intent dialog = shadowOf(app.activity()).getNextStartedActivityForResult().intent;
        String[] permissions = dialog.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        for (String permission : permissions) {
            if (result == PackageManager.PERMISSION_GRANTED) {
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
            } else {
                // Once denied, the system asks again with the app's reason.
                shadowOf(app.activity().getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
            }
        }
        int[] results = new int[permissions.length];
        Arrays.fill(results, result);
        shadowOf(app.activity()).receiveResult(dialog, Activity.RESULT_OK,
                new Intent(dialog).putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
        AppStart.idle();
    }

    @Test
    public void storageAllowedInTheSystemsDialogEndsItsPage() {
        app = AppStart.setUp();
        // The user takes storage away in the system's settings; the app's permission register finds
        // it missing when next updated (on a device, at the start that follows).
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CommandHelper.fireEvent(PermissionRegisterEventCode.PERMISSION_REGISTER_UPDATED);
        app.click(R.id.status_background);
        app.opened();
        String storage = app.activity().getString(R.string.permission_storage);
        String issue = app.activity().getString(R.string.missing_permission_notification_header, storage);
        app.click(issue);

        app.click(R.id.button_right);   // Continue: the system's dialog
        answer(app, PackageManager.PERMISSION_DENIED);
        assertTrue(app.texts().toString(), app.texts().contains(storage));
        app.click(R.id.button_right);
        answer(app, PackageManager.PERMISSION_GRANTED);
        // Back on the notification centre, without the issue.
        assertEquals(app.activity().getString(R.string.notification_center), Pages.header(app));
        assertFalse(app.texts().toString(), app.texts().contains(issue));
    }
}
