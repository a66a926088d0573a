package com.quanorix.endpoint.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.PendingIntent;

import com.quanorix.activationcore.newlicensing.entities.ECPLicenseInfo;
import com.quanorix.activationcore.newlicensing.servicemodules.ECPLicensingServiceModule;
import com.quanorix.activationcore.newlicensing.servicemodules.ILicenseServiceModule;
import com.quanorix.commoncore.common.EventCode;
import com.quanorix.commoncore.entities.locations.LocationResponse;
import com.quanorix.commongui.gui.common.notifications.NotificationController;
import com.quanorix.endpoint.R;
import com.quanorix.commongui.gui.common.notifications.NotificationManager;
import com.quanorix.commontools.common.GuiEventCode;
import com.quanorix.commontools.common.GlobalStatusData;
import com.quanorix.commontools.common.TileStatus;
import com.quanorix.commontools.common.FeatureSet;
import com.quanorix.endpoint.core.EndpointProductConfig;
import com.quanorix.endpoint.gui.activation.DeviceLocalizedNotificationController;
import com.quanorix.endpoint.gui.activation.LicenseExpiredNotificationController;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.components.ServiceModulesManager;
import com.quanorix.mdmcore.core.modules.MDMActivationModule;
import com.quanorix.commoncore.AppwideStart;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.List;
import java.util.function.Supplier;

/**
 * Job A10: issues reach the status-bar notification and the notification centre's list, and the
 * system's notification actions come back to the app through its receiver.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationCentreTest {

    @After
    public void tearDown() {
        AppwideStart.stop();
    }

    static ShadowNotificationManager systemNotifications() {
        return shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.app.NotificationManager.class));
    }

    static void start(Supplier<ECPLicenseInfo> license) {
        FirstRunStart.start(true, () -> {
            ((ECPLicensingServiceModule) ServiceModulesManager.get(ILicenseServiceModule.class)).setLicense(license.get());
        }, new MDMActivationModule());
    }

    @Test
    public void expiredLicenceIsASecurityRiskInTheStatusBarAndTheNotificationCentre() {
        start(() -> new ECPLicenseInfo.Builder().setProductCode(EndpointProductConfig.getInstance().productCode(FeatureSet.PREMIUM)).setUserName("USER-0123456789").setPassword("secret")
                .setStatus(ECPLicenseInfo.LicenseStatus.EXPIRED).setExpirationDate(System.currentTimeMillis() - 24 * 3600 * 1000L).build());

        Notification statusNotification = systemNotifications().getNotification(1);
        assertNotNull(statusNotification);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.notification_refresh_license),
                statusNotification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());

        List<NotificationController> issues = CommandHelper.getLastEventData(GuiEventCode.NOTIFICATION_ISSUES_CHANGED);
        assertTrue(issues.stream().anyMatch(issue -> issue instanceof LicenseExpiredNotificationController));
        GlobalStatusData status = CommandHelper.getLastEventData(GuiEventCode.GLOBAL_STATUS_CHANGED);
        assertEquals(TileStatus.SECURITY_RISK, status.getStatus());
    }

    @Test
    public void dismissedNotificationComesBackThroughTheReceiverAndIsDropped() {
        start(() -> ECPLicenseInfo.EMPTY);
        assertNull(systemNotifications().getNotification(102));

        CommandHelper.fireEvent(EventCode.ON_REQUEST_LOCATION_FOUND, new LocationResponse(null, LocationResponse.Type.OK, null));
        FirstRunStart.idle();
        Notification localized = systemNotifications().getNotification(102);
        assertNotNull(localized);
        assertTrue(NotificationManager.getInstance().getCache().getNotifications(102).stream()
                .anyMatch(info -> info.getController() instanceof DeviceLocalizedNotificationController));

        // The user swipes it away: the system sends its delete intent, which goes to CoreReceiver.
        try {
            localized.deleteIntent.send();
        } catch (PendingIntent.CanceledException e) {
            throw new AssertionError(e);
        }
        FirstRunStart.idle();

        assertFalse(NotificationManager.getInstance().getCache().getNotifications(102).stream()
                .anyMatch(info -> info.getController() instanceof DeviceLocalizedNotificationController));
        assertNull(systemNotifications().getNotification(102));
    }
}
