/*
 * Broadcast listener that turns notification intents into notification commands. Click, delete and
 * button actions with a nonzero id become a NOTIFICATION_ACTION command, after which system
 * dialogs are closed. Accept, decline and clicked actions enqueue a notification on the
 * controller, and the deleted action cancels one. Any exception during handling is logged and
 * swallowed, so the broadcast callback always returns normally.
 */
package app.security2;

import android.content.BroadcastReceiver;
import android.content.Intent;

import com.quanorix.notifications.library.enums.NotificationActionID;

import alerts.NotificationKeys;
import com.quanorix.framework.commands.CommandHelper;
import app.guard.NotificationId;
import com.quanorix.logger.Logger;
import app.notification4.NotificationAction;
import app.notify2.NotificationController;
import app.notify2.ParcelableStateObject;
import receivers.BroadcastActionListener;
import receivers.BroadcastListener;
import app.shared2.IntentUtils;

public class NotificationActionReceiver implements BroadcastListener, BroadcastActionListener
{
  public final boolean isNotificationAction(String str)
  {
    return (str != null) && ((str.equals("com.quanorix.ems2.action.NOTIFICATION_CLICK")) || (str.equals("com.quanorix.ems2.action.NOTIFICATION_DELETE")) || (str.equals("com.quanorix.ems2.action.NOTIFICATION_BUTTON_ACTION")));
  }

  @Override
  public void onBroadcast(BroadcastReceiver receiver, Intent intent, String action)
  {
    try
    {
      if (isNotificationAction(intent.getAction()))
      {
        // 0 is the default when the extra is missing, so such intents are ignored.
        int i = intent.getIntExtra("NOTIFICATION_ID", 0);
        if (i != 0)
        {
          // Null when the extra is absent; it is passed into the NotificationAction as it is.
          NotificationActionID actionID = (NotificationActionID)intent.getSerializableExtra("com.quanorix.core.NOTIFICATION_ACTION");
          CommandHelper.send(NotificationKeys.NOTIFICATION_ACTION, new NotificationAction(i, actionID));
          IntentUtils.closeSystemDialogs();
        }
      }

      // This check runs independently of the first block, but the action strings all differ, so at
      // most one block acts on a given intent.
      if ((intent.getAction().equals("com.quanorix.ems2.action.NOTIFICATION_ACTION_ACCEPT_BUTTON_CODE")) || (intent.getAction().equals("com.quanorix.ems2.action.NOTIFICATION_ACTION_DECLINE_BUTTON_CODE")) || (intent.getAction().equals("com.quanorix.ems2.action.NOTIFICATION_CLICKED")))
      {
        // Here the NOTIFICATION_ID key holds a bundle, not the int read in the first block.
        NotificationId notificationId = new NotificationId(intent.getBundleExtra("NOTIFICATION_ID"));
        ParcelableStateObject state = (ParcelableStateObject)intent.getParcelableExtra("com.quanorix.core.NOTIFICATION_ACTION");
        // Defaults to 0 when the Android notification id extra is absent.
        int id = intent.getIntExtra("ANDROID_NOTIFICATION_ID", 0);
        NotificationController.getInstance().enqueueNotification(notificationId, state, id);
      }

      if (intent.getAction().equals("com.quanorix.ems2.action.NOTIFICATION_DELETED"))
      {
        NotificationId notificationId = new NotificationId(intent.getBundleExtra("NOTIFICATION_ID"));
        ParcelableStateObject state = (ParcelableStateObject)intent.getParcelableExtra("com.quanorix.core.NOTIFICATION_ACTION");

        // Cancels only the notification described by this id and state.
        NotificationController.getInstance().cancelOne(notificationId, state);
      }
    }
    catch (Exception e)
    {
      // Failures are logged at verbose level only and do not propagate to the receiver.
      Logger.verbose(getClass(), "af6208bc309e6e04366cb0f9d8118bbe4f1cb8751c80b258588b44f17082f697", e);
    }
  }
}
