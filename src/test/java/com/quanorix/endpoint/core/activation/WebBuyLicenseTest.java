package com.quanorix.endpoint.core.activation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.quanorix.app.endpointsecurity.main.AppStart;
import com.quanorix.app.endpointsecurity.main.MainApplication;
import com.quanorix.endpoint.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.LocalDate;

/**
 * Job I6: a licence that expires in three days is flagged in the notification centre; its entry
 * opens the licence page, which offers renewing on the web, and the renew entry opens the web
 * shop's renew link of the product configuration in the browser. (Buying is offered instead for
 * a trial or a free licence, and neither while there is no licence.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class WebBuyLicenseTest {
    @Test
    public void renewEntryOfTheLicencePageOpensTheShopsRenewLink() throws Exception {
        AppStart app = AppStart.setUp(LocalDate.now().plusDays(3));
        // The user taps the app's system notification: the notification centre.
        NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        for (Notification notification : shadowOf(notifications).getAllNotifications()) {
            notification.contentIntent.send();
        }
        AppStart.idle();
        app.opened();

        app.click(app.activity().getString(R.string.notification_least_three_days));
        app.click(app.activity().getString(R.string.activation_web_renew_license_menu_caption));

        Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The licence has no navigation token, so the shop gets an empty one.
        assertEquals("http://localhost/renew?token=", browser.getDataString());
    }
}
