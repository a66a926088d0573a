/*
 * Keeps the "device admin removed" notification in step with device administrator state. It is
 * shown on a removal event and at init when admin is disabled, both only once setup is completed,
 * and hidden on an admin-added event whether or not setup has completed. All paths go through
 * updateDeviceAdminRemovedNotification.
 */
package com.quanorix.endpoint.gui.guimodules;

import com.quanorix.commoncore.androidapi.DeviceAdministrator;
import com.quanorix.commoncore.common.EventCode;
import com.quanorix.commongui.gui.guimodules.SingleNotificationGuiModule;
import com.quanorix.commontools.common.NotificationTypeId;
import com.quanorix.endpoint.antitheft.gui.controllers.DeviceAdminRemovedNotificationController;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.components.ApplicationComponents;

public class DeviceAdminNotificationModule extends SingleNotificationGuiModule {

  @Handler(declaredIn = EventCode.class, key = "DEVICE_ADMIN_ADDED")
  public void onDeviceAdminAdded() {
    updateDeviceAdminRemovedNotification(false);
  }

  @Handler(declaredIn = EventCode.class, key = "DEVICE_ADMIN_REMOVED")
  public void onDeviceAdminRemoved() {
    // Before setup completes, a removal event shows nothing.
    if (isSetupCompleted()) {
      updateDeviceAdminRemovedNotification(true);
    }
  }

  @Override
  public void onInit() {
    // Checks the current admin state at init, so the notification appears even when no removal
    // event arrives after the module starts.
    if (isSetupCompleted() && !ApplicationComponents.getAndroidApi(DeviceAdministrator.class).isDeviceAdminEnabled()) {
      updateDeviceAdminRemovedNotification(true);
    }
  }

  public final void updateDeviceAdminRemovedNotification(boolean show) {
    updateNotification(DeviceAdminRemovedNotificationController.class, NotificationTypeId.DEVICE_ADMIN_REMOVED, show);

  }

}
