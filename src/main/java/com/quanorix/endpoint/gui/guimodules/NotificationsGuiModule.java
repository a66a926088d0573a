/*
 * Adds license, location and premium notifications to CommonNotifications. At init it registers
 * itself for two settings and evaluates both license notifications at once. LICENSE_CHANGED
 * repeats that evaluation. A change to the warning setting re-evaluates only the going-to-expire
 * notification, and a language change refreshes every notification. A found location shows the
 * device-localized notification at most once per minute, tracked in the shared timestamp field.
 */
package com.quanorix.endpoint.gui.guimodules;

import com.quanorix.activationcore.common.CmdCode;
import com.quanorix.commoncore.core.settings.SettingKey;
import com.quanorix.commoncore.entities.locations.LocationResponse;
import com.quanorix.commongui.gui.common.notifications.NotificationManager;
import com.quanorix.commontools.common.GuiEventCode;
import com.quanorix.commontools.common.NotificationTypeId;
import com.quanorix.commontools.core.helpers.DateTimeHelper;
import com.quanorix.commontools.core.helpers.LicensingHelper;
import com.quanorix.endpoint.gui.activation.DeviceLocalizedNotificationController;
import com.quanorix.endpoint.gui.activation.LicenseExpiredNotificationController;
import com.quanorix.endpoint.gui.activation.LicenseGoingToExpireNotificationController;
import com.quanorix.endpoint.gui.activation.PremiumExpiredNotificationController;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.settings.ISettingsChangeListener;
import com.quanorix.framework.settings.SettingKeyItem;
import com.quanorix.framework.settings.SettingsChangeType;
import com.quanorix.framework.settings.SettingsHelper;
import com.quanorix.mdmcore.core.common.EventCode;
import com.quanorix.mdmcore.core.entities.ServerTask;

public class NotificationsGuiModule extends CommonNotifications implements ISettingsChangeListener {

  /**
   * Time of the last device-localized notification, in the units of DateTimeHelper.getCurrentTime;
   * it starts at 0, so the first location passes the throttle when the current time exceeds 60000.
   */
  public long m_lastTimeDeviceLocalizedNotificationShown;

  /**
   * Set up notification manager functionality.
   */
  @Override
  public void onInit() {
    // register settings change listeners
    SettingsHelper.registerSettingsChangeListener(SettingKey.NOTIFICATION_SHOW_LICENSE_WILL_BE_EXPIRED, this); // to show/hide "license is going to expire" notification by changing setting by user
    SettingsHelper.registerSettingsChangeListener(SettingKey.APPLICATION_LANGUAGE, this); // to update all notifications after language change
    // Sets the license notifications from the current state at once, without waiting for a
    // LICENSE_CHANGED event.
    onLicenseStateChanged();
  }

  @Handler(declaredIn = EventCode.class, key = "LICENSE_CHANGED")
  public void onLicenseStateChanged() {
    // The && short-circuits, so the IS_ENABLED_SHOW_LICENSE_INFO command is sent only when the
    // license has expired.
    boolean showLicenseExpiredNotification = LicensingHelper.isCurrentLicenseExpired()
            && CommandHelper.send(CmdCode.IS_ENABLED_SHOW_LICENSE_INFO).getResult();
    updateNotification(LicenseExpiredNotificationController.class, 9, showLicenseExpiredNotification);

    updateLicenseGoingToExpireNotification();
  }

  @Override
  public void onSettingChanged(SettingKeyItem<?> changedSetting, Object oldValue, SettingsChangeType settingsChangeType) {
    // Keys are compared by identity against the registered constants; any other key does nothing.
    if (changedSetting == SettingKey.NOTIFICATION_SHOW_LICENSE_WILL_BE_EXPIRED) {
      updateLicenseGoingToExpireNotification(); //notify user when license is about to expire
    } else if (changedSetting == SettingKey.APPLICATION_LANGUAGE) {
      // Without a NotificationManager instance, a language change refreshes nothing.
      if (NotificationManager.getInstance() != null) {
        NotificationManager.getInstance().refreshNotifications(); //need to refresh all notifications to fit to new app language
      }
    }

  }

  @Handler(declaredIn = EventCode.class, key = "MDM_SERVER_TASK")
  public void onServerAction(ServerTask serverTask) {
  }

  @Handler(declaredIn = EventCode.class, key = "ON_REQUEST_LOCATION_FOUND")
  public void onLocationFound(LocationResponse location) {
    long currentTime = DateTimeHelper.getCurrentTime();
    // Example: shown at 1,000,000, a location at 1,050,000 differs by 50,000, so it is skipped; at
    // 1,061,000 it differs by 61,000, so it shows and the time is stored. A gap of exactly 60,000
    // is still skipped.
    if (currentTime - m_lastTimeDeviceLocalizedNotificationShown > (60 * 1000)) {
      m_lastTimeDeviceLocalizedNotificationShown = currentTime;
      // This path only ever shows the notification; nothing in this module hides it.
      updateNotification(102, DeviceLocalizedNotificationController.class, NotificationTypeId.DEVICE_WAS_LOCALIZED, true);
    }
  }

  public final void updateLicenseGoingToExpireNotification() {
    // Shown only when the license expires soon and the user setting allows it, so turning the
    // setting off hides it on the next change event.
    boolean showLicenseGoingToExpireNotification = LicensingHelper.isCurrentLicenseGoingToExpireSoon() && SettingsHelper.get(SettingKey.NOTIFICATION_SHOW_LICENSE_WILL_BE_EXPIRED);
    updateNotification(LicenseGoingToExpireNotificationController.class, 5, showLicenseGoingToExpireNotification);
  }

  @Handler(declaredIn = GuiEventCode.class, key = "PREMIUM_LICENSE_EXPIRED")
  public void setPremiumExpiredNotification(Boolean show) {
    updateNotification(PremiumExpiredNotificationController.class, 16, show);
  }

}
