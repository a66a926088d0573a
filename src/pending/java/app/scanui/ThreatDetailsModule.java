/*
 * Notification spec whose notification is a ProgressFragment with id 5 and INFORMATION category.
 * showThreat casts the current notification back to that type and shows progress for the threat
 * text, together with whether the device screen is on.
 */
package app.scanui;

import com.quanorix.framework.components.ApplicationComponents;

import app.notify2.NotificationData;
import app.notify2.NotificationSpec;
import app.ui4.ProgressFragment;
import device2.DeviceStateChecker;

public class ThreatDetailsModule extends NotificationSpec {
    public final ProgressFragment getPresenter() {
        return (ProgressFragment) getNotification();
    }

    /**
     * Returns only the screen-on state reported by the DeviceStateChecker Android API.
     */
    public final boolean isProtectionEnabled() {
        DeviceStateChecker ds = (DeviceStateChecker) ApplicationComponents.getAndroidApi(DeviceStateChecker.class);
        return ds.isScreenOn();
    }

    public void showThreat(String threat) {
        getPresenter().showProgress(threat, isProtectionEnabled());
    }

    @Override
    public NotificationData createNotification() {
        return new ProgressFragment();
    }

    @Override
    public NotificationCategory getCategory() {
        return NotificationCategory.INFORMATION;
    }

    @Override
    public int getNotificationId() {
        return 5;
    }

}
