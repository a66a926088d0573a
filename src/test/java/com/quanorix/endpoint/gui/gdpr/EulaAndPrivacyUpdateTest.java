package com.quanorix.endpoint.gui.gdpr;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;

import com.quanorix.app.endpointsecurity.main.AppStart;
import com.quanorix.app.endpointsecurity.main.MainApplication;
import com.quanorix.commoncore.core.settings.SettingKey;
import com.quanorix.commoncore.modules.eula.EndpointEulaManageModule;
import com.quanorix.commontools.core.components.CommonApplicationMode;
import com.quanorix.endpoint.R;
import com.quanorix.framework.settings.SettingsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * A device whose settings an older version of the app left with no accepted EULA starts
 * the updated app: the app asks for the new EULA and privacy terms in a system notification (its
 * title and text), which opens the update page; Accept records the current EULA and the
 * notification goes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class EulaAndPrivacyUpdateTest {
    @Test
    public void updatedTermsAreAskedForUntilAccepted() throws Exception {
        AppStart app = AppStart.setUp();
        // The settings as the older version left them, then the updated app's process: the
        // application ends and starts again, and the user opens the app from the launcher.
        SettingsHelper.set(SettingKey.EULA_ACCEPTED_FOR_VERSION, 0);
        app.stop();
        Application application = RuntimeEnvironment.getApplication();
        application.onTerminate();
        application.onCreate();
        app.controller = Robolectric.buildActivity(app.activity().getClass(),
                application.getPackageManager().getLaunchIntentForPackage(application.getPackageName())).setup();
        app.waitLoaded(CommonApplicationMode.RUNNING);

        List<Notification> notifications = shadowOf(application.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, notifications.size());
        Notification notification = notifications.get(0);
        assertEquals(application.getString(R.string.eula_privacy_update_notification_header), notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(application.getString(R.string.eula_privacy_update_notification_detail), notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        notification.contentIntent.send();
        AppStart.idle();
        app.opened();
        app.click(R.id.button_right);   // Accept

        assertEquals(EndpointEulaManageModule.EULA_CURRENT_EESA.getVersion(), (int) SettingsHelper.get(SettingKey.EULA_ACCEPTED_FOR_VERSION));
        AppStart.waitFor(() -> shadowOf(application.getSystemService(NotificationManager.class)).getAllNotifications().stream().noneMatch(shown ->
                notification.extras.getCharSequence(Notification.EXTRA_TITLE).equals(shown.extras.getCharSequence(Notification.EXTRA_TITLE))));
    }
}
