package com.quanorix.endpoint.core.activation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.widget.TextView;

import com.quanorix.activationcore.newlicensing.entities.ECPLicenseInfo;
import com.quanorix.activationcore.newlicensing.servicemodules.ECPLicensingServiceModule;
import com.quanorix.app.endpointsecurity.main.AppStart;
import com.quanorix.app.endpointsecurity.main.MainApplication;
import com.quanorix.commongui.androidapi.DateTimeUtils;
import com.quanorix.commontools.core.helpers.DateTimeHelper;
import com.quanorix.commontools.core.helpers.LicensingHelper;
import com.quanorix.endpoint.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.LocalDate;
import java.util.Date;
import java.util.List;

/**
 * A licence that expires in three days is flagged in the notification centre
 * (opened from the app's system notification) with its title and text; its entry opens the
 * licence page, which shows the expiry day and offers renewing on the web, and the renew entry
 * opens the web shop's renew link of the product configuration in the browser. (Buying is
 * offered instead for a trial or a free licence, and neither while there is no licence.) The
 * rules behind the warning: it starts five days before the end (the shipped warning period), an
 * expired licence is no longer going to expire, a licence of no product this app knows is neither
 * valid nor expired.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class WebBuyLicenseTest {
    static final long DAY = 86400000L;

    @Test
    public void expiringLicenceIsFlaggedAndItsRenewEntryOpensTheShopsRenewLink() throws Exception {
        AppStart app = AppStart.setUp(LocalDate.now().plusDays(3));
        // The user taps the app's system notification: the notification centre.
        NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        for (Notification notification : shadowOf(notifications).getAllNotifications()) {
            notification.contentIntent.send();
        }
        AppStart.idle();
        app.opened();
        Activity activity = app.activity();
        List<String> texts = app.texts();
        assertTrue(texts.toString(), texts.contains(activity.getString(R.string.owner_expire_soon)));
        assertEquals(activity.getString(R.string.notification_least_three_days), texts.get(texts.indexOf(activity.getString(R.string.owner_expire_soon)) + 1));

        app.click(activity.getString(R.string.owner_expire_soon));
        activity = app.activity();
        assertEquals(activity.getString(R.string.activation_license_valid_until,
                DateTimeUtils.formatGMTDate(new Date(LicensingHelper.getCurrentLicense().getExpirationDate()))),
                ((TextView) activity.findViewById(R.id.ActivationView_ExpirationDate)).getText().toString());
        app.click(activity.getString(R.string.activation_web_renew_license_menu_caption));
        AppStart.enterPassword();   // the entry is the admin's

        Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The licence has no navigation token, so the shop gets an empty one.
        assertEquals("http://localhost/renew?token=", browser.getDataString());

        ECPLicensingServiceModule licensing = (ECPLicensingServiceModule) LicensingHelper.getLicensingServiceModule();
        long now = DateTimeHelper.getCurrentTime();
        assertTrue(licensing.isLicenseGoingToExpire(new ECPLicenseInfo.Builder().setExpirationDate(now + 4 * DAY).build()));
        assertFalse(licensing.isLicenseGoingToExpire(new ECPLicenseInfo.Builder().setExpirationDate(now + 6 * DAY).build()));
        ECPLicenseInfo pastDate = new ECPLicenseInfo.Builder().setExpirationDate(now - 2 * DAY).build();
        assertFalse(licensing.isLicenseGoingToExpire(pastDate));
        assertFalse(licensing.isLicenseExpired(pastDate));
        assertFalse(licensing.isLicenseValid(pastDate));
    }
}
