/*
 * Reduces the current list of notification issues to one global status and fires it as two events,
 * the full status data and the bare TileStatus.
 */
package com.quanorix.endpoint.gui.guimodules;

import com.quanorix.antiviruscore.common.GuiEventCode;
import com.quanorix.commongui.gui.common.notifications.NotificationController;
import com.quanorix.commontools.common.GlobalStatusData;
import com.quanorix.commontools.common.TileStatus;
import com.quanorix.commontools.core.module.GuiModuleBase;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.Handler;

import java.util.List;

/**
 * Catches all notifications, get status data from them and update GLOBAL_STATUS_CHANGED event.
 */
public class GlobalStatusGuiModule extends GuiModuleBase {

  @Handler(declaredIn = GuiEventCode.class, key = "NOTIFICATION_ISSUES_CHANGED")
  public void onNotificationsCountChanged(List<NotificationController> notificationsData) {
    TileStatus status;
    String statusMessage = null;
    // No issues gives NORMAL and any issue gives ATTENTION_REQUIRED; the loop then raises it to
    // SECURITY_RISK if any issue has that type.
    int countOfIssues = notificationsData.size();
    if (countOfIssues == 0) {
      status = TileStatus.NORMAL;
    } else {
      status = TileStatus.ATTENTION_REQUIRED;
    }

    for (NotificationController notificationData : notificationsData) {
      // With exactly one issue its header becomes the message, read before the security check so
      // the break cannot skip it.
      if (countOfIssues == 1) {
        statusMessage = notificationData.getFragment().getHeader().toString();
      }
      if (notificationData.getNotificationType() == NotificationController.NotificationType.SECURITY_RISK) {
        status = TileStatus.SECURITY_RISK;
        break;
      }
    }

    final GlobalStatusData globalStatusData;
    // Example: one issue gives (status, its header); three issues give (status, 3); none gives
    // (NORMAL, 0).
    if (countOfIssues == 1) {
      globalStatusData = new GlobalStatusData(status, statusMessage);
    } else {
      globalStatusData = new GlobalStatusData(status, countOfIssues);
    }
    CommandHelper.fireEventIfChanged(com.quanorix.commontools.common.GuiEventCode.GLOBAL_STATUS_CHANGED,
            globalStatusData);
    CommandHelper.fireEventIfChanged(com.quanorix.commontools.common.GuiEventCode.NOTIFICATION_CENTER_STATUS_CHANGED,
            globalStatusData.getStatus());
  }

}
