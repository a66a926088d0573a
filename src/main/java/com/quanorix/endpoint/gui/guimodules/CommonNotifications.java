/*
 * Toggles individual notifications in response to GUI events through the inherited
 * updateNotification, which takes the notification's controller class, its type id and whether to
 * show it. An uninstall request instead turns off notifications globally through the
 * NotificationManager singleton.
 */
package com.quanorix.endpoint.gui.guimodules;

import com.quanorix.commoncore.common.EventCode;
import com.quanorix.commongui.gui.common.controllers.PermanentAppIconNotificationController;
import com.quanorix.commongui.gui.common.notifications.NotificationManager;
import com.quanorix.commongui.gui.guimodules.SingleNotificationGuiModule;
import com.quanorix.commontools.common.GuiEventCode;
import com.quanorix.commontools.common.NotificationTypeId;
import com.quanorix.endpoint.antitheft.gui.controllers.NoMasterPasswordNotificationController;
import com.quanorix.framework.commands.Handler;

public class CommonNotifications extends SingleNotificationGuiModule {

  @Handler(declaredIn = GuiEventCode.class, key = "NOTIFICATION_SETTINGS_NO_MASTER_PASSWORD")
  public void setNoMasterPasswordNotification(Boolean show) {
    // The Boolean from the event is passed through unchanged: true shows the notification, false
    // hides it.
    updateNotification(NoMasterPasswordNotificationController.class, NotificationTypeId.SETTINGS_NO_MASTER_PASSWORD, show);
  }

  @Handler(declaredIn = EventCode.class, key = "UNINSTALL_REQUESTED")
  public void onUninstallRequested() {
    // The singleton may not exist yet, so it is checked before use; without an instance the
    // uninstall request changes nothing here.
    if (NotificationManager.getInstance() != null) {
      NotificationManager.getInstance().disableNotifications(true);
    }
  }

  @Handler(declaredIn = GuiEventCode.class, key = "NOTIFICATION_PERMANENT_ICON")
  public void setEmsPermanentIconNotification(Boolean show) {
    updateNotification(PermanentAppIconNotificationController.class, NotificationTypeId.EMS_PERMANENT_ICON, show);
  }

}
