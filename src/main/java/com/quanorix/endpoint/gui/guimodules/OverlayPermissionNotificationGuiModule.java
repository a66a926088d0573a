/*
 * Shows the overlay-permission-denied notification when a permission state event reports the
 * overlay permission as not granted, setup is completed and device owner is off. When any of these
 * fails after setup, the notification is hidden. The class targets API level M.
 */
package com.quanorix.endpoint.gui.guimodules;

import android.annotation.TargetApi;
import android.os.Build;

import com.quanorix.commoncore.androidapi.DeviceOwner;
import com.quanorix.commoncore.common.EventCode;
import com.quanorix.commongui.gui.guimodules.SingleNotificationGuiModule;
import com.quanorix.commontools.common.NotificationTypeId;
import com.quanorix.endpoint.gui.notifications.OverlayNotificationController;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.components.ApplicationComponents;

@TargetApi(Build.VERSION_CODES.M)
public class OverlayPermissionNotificationGuiModule extends SingleNotificationGuiModule {
  @Handler(declaredIn = EventCode.class, key = "OVERLAY_PERMISSION_STATE_UPDATE")
  public void onOverlayPermissionChanged(boolean isGranted) {
    if (isSetupCompleted()) {
      // Example: not granted and no device owner shows it; granted, or device owner on, hides it.
      // Before setup completes, the event changes nothing.
      updateOverlayNotification(!isGranted && !ApplicationComponents.getAndroidApi(DeviceOwner.class).isEnabled());
    }
  }

  public final void updateOverlayNotification(boolean show) {
    updateNotification(OverlayNotificationController.class, NotificationTypeId.OVERLAY_PERMISSION_DENIED, show);

  }

}
