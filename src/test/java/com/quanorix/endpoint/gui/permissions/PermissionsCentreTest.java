package com.quanorix.endpoint.gui.permissions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import com.quanorix.app.endpointsecurity.main.AppStart;
import com.quanorix.app.endpointsecurity.main.MainApplication;
import com.quanorix.commongui.gui.common.notifications.NotificationController;
import com.quanorix.commontools.common.GuiEventCode;
import com.quanorix.endpoint.R;
import com.quanorix.endpoint.gui.notifications.OverlayNotificationController;
import com.quanorix.endpointsettingsgui.Pages;
import com.quanorix.framework.commands.CommandHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSettings;

import java.util.List;

/**
 * Job A9: a permission the app needs and lacks (display over other apps) is an issue of the
 * notification centre; its page sends the user to the system's setting for this app, and once the
 * user allows it there, the app brings the user back to the page left, where the issue is gone.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class PermissionsCentreTest {

    static boolean overlayIssue() {
        List<NotificationController> issues = CommandHelper.getLastEventData(GuiEventCode.NOTIFICATION_ISSUES_CHANGED);
        return issues.stream().anyMatch(issue -> issue instanceof OverlayNotificationController);
    }

    @Test
    public void missingPermissionLeadsToItsSystemSettingUntilAllowed() {
        AppStart app = AppStart.setUp();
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
}
