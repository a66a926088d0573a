package com.quanorix.endpoint.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.os.Bundle;
import android.os.Parcel;
import android.widget.TextView;

import com.quanorix.app.endpointsecurity.main.AppStart;
import com.quanorix.app.endpointsecurity.main.MainApplication;
import com.quanorix.commongui.gui.common.controllers.NavigationStack;
import com.quanorix.commongui.gui.common.controllers.NotificationCenterController;
import com.quanorix.commontools.common.GuiEventCode;
import com.quanorix.endpoint.R;
import com.quanorix.endpoint.gui.notifications.OverlayNotificationController;
import com.quanorix.framework.commands.CommandHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * After set-up the device has two security issues (no device administrator, no overlay
 * permission). The status bar's notification shows the first one's texts; the main menu's status
 * tile opens the notification centre, which lists them, and a tap on one opens its page. On a tablet
 * the Notification center tile opens the centre with the status tile above the list, and Back
 * returns to the main menu. A page path read back from a parcel keeps its pages after an entry
 * that is no page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class NotificationCentreTest {
    private AppStart app;

    @After
    public void stop() {
        if (app != null) {
            app.stop();
        }
    }

    @Test
    public void centreListsTheIssuesAndATapOpensItsPage() {
        app = AppStart.setUp();
        AppStart.idleFor(Duration.ofSeconds(5));
        Notification status = shadowOf(app.activity().getSystemService(android.app.NotificationManager.class)).getNotification(1);
        assertTrue(status.extras.getCharSequence(Notification.EXTRA_TITLE).length() > 0);
        assertTrue(status.extras.getCharSequence(Notification.EXTRA_TEXT).length() > 0);

        CommandHelper.fireEvent(GuiEventCode.PREMIUM_LICENSE_EXPIRED, true);   // premium has ended
        app.click(R.id.status_background);
        app.opened();
        Activity activity = app.activity();
        assertNotNull(app.texts().toString(), app.find("Buy a license to get the premium features back"));
        assertNotNull(app.find(activity.getString(R.string.notification_center)));
        assertNotNull(app.find(new OverlayNotificationController().getFragment().getHeader().toString()));
        String adminRemoved = activity.getString(R.string.user_notification_admin_rights_removed_header);
        assertNotNull(app.find(adminRemoved));

        app.click(adminRemoved);
        assertEquals(activity.getString(R.string.startup_uninstall_protection), ((TextView) activity.findViewById(R.id.page_header)).getText().toString());
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void tabletCentreShowsTheStatusTileAndTheIssues() {
        app = AppStart.setUp();
        AppStart.idleFor(Duration.ofSeconds(5));
        app.click(R.id.tile_notification_center);
        assertNotNull(app.find(app.activity().getString(R.string.user_notification_admin_rights_removed_header)));
        TextView issues = app.activity().findViewById(R.id.issues_counts);
        assertTrue(issues.isShown() && issues.length() > 0);
        // An issue's page goes back to the centre.
        app.click(app.activity().getString(R.string.user_notification_admin_rights_removed_header));
        app.back();
        assertEquals(app.activity().getString(R.string.notification_center), ((TextView) app.activity().findViewById(R.id.page_header)).getText().toString());
        app.back();
        assertNotNull(app.activity().findViewById(R.id.tile_notification_center));
    }

    @Test
    @Config(application = Application.class)
    public void aParceledPathKeepsItsPagesAfterAnEntryThatIsNoPage() {
        Bundle args = new Bundle();
        args.putString("tab", "issues");
        NavigationStack stack = new NavigationStack(new NavigationStack.Entry(OverlayNotificationController.class, new Bundle()),
                new NavigationStack.Entry(NotificationCenterController.class, args));
        Parcel parcel = Parcel.obtain();
        stack.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        NavigationStack.Entry top = NavigationStack.CREATOR.createFromParcel(parcel).getTop();
        assertEquals(NotificationCenterController.class, top.getType());
        assertEquals("issues", top.getBundle().getString("tab"));
    }
}
