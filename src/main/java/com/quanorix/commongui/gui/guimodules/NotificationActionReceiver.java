/*
 * Routes notification broadcast intents. Three independent checks run in order on each intent.
 * Click, delete and button actions that carry a non-zero int NOTIFICATION_ID fire a
 * NOTIFICATION_ACTION event and close system dialogs. Accept, decline and clicked actions build a
 * NotificationId from a Bundle extra and launch the action through NotificationManager. The
 * deleted action dismisses the notification there. The action strings of the three groups differ,
 * so at most one branch matches a given intent. Any exception is logged rather than thrown.
 */
package com.quanorix.commongui.gui.guimodules;

import android.content.BroadcastReceiver;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.quanorix.commoncore.common.entities.NotificationId;
import com.quanorix.commoncore.core.broadcast.IBroadcastReceiver;
import com.quanorix.commoncore.core.broadcast.ILicenseIndependendReceiver;
import com.quanorix.commoncore.core.helpers.IntentServicesHelper;
import com.quanorix.commongui.gui.common.EventCode;
import com.quanorix.commongui.gui.common.notifications.NotificationAction;
import com.quanorix.commongui.gui.common.notifications.NotificationManager;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.logger.Logger;
import com.quanorix.notifications.library.enums.NotificationActionID;
import com.quanorix.notifications.notificationCenters.systemNotificationCenter.entities.SystemNotificationAction;

/**
 * Broadcast receiver for notification actions.
 *
 */
public class NotificationActionReceiver implements IBroadcastReceiver, ILicenseIndependendReceiver {

    /**
     * Returns false for a null action; otherwise the match is an exact, case-sensitive compare
     * against three action strings.
     */
    public final boolean isNotificationAction(final String action) {
        return (action != null) && (action.equals("com.quanorix.ems2.action.NOTIFICATION_CLICK") || action.equals("com.quanorix.ems2.action.NOTIFICATION_DELETE") || action
                .equals("com.quanorix.ems2.action.NOTIFICATION_BUTTON_ACTION"));
    }

    @Override
    public void onReceive(@Nullable final BroadcastReceiver context, final Intent intent, final String receiverPermission) {
        try {
            if (isNotificationAction(intent.getAction())) {
                // 0 is the default when the extra is missing and counts as no id, so such intents
                // fire nothing and leave system dialogs open.
                int systemNoticeId = intent.getIntExtra("NOTIFICATION_ID", 0);
                if (systemNoticeId != 0) {
                    // A missing extra yields null, which is passed into the
                    // SystemNotificationAction as it is.
                    NotificationActionID action = (NotificationActionID) intent.getSerializableExtra("com.quanorix.core.NOTIFICATION_ACTION");
                    CommandHelper.fireEvent(EventCode.NOTIFICATION_ACTION,
                            new SystemNotificationAction(systemNoticeId, action));
                    IntentServicesHelper.sendCloseSystemDialogsIntent();
                }
            }

            // These are separate ifs, not else-if; because the action strings differ, an intent
            // handled above cannot also match here.
            if (intent.getAction().equals("com.quanorix.ems2.action.NOTIFICATION_ACTION_ACCEPT_BUTTON_CODE") || intent.getAction().equals("com.quanorix.ems2.action.NOTIFICATION_ACTION_DECLINE_BUTTON_CODE") || intent.getAction()
                    .equals("com.quanorix.ems2.action.NOTIFICATION_CLICKED")) {
                // Here the same NOTIFICATION_ID key is read as a Bundle, not as an int as in the
                // first branch.
                NotificationId id = new NotificationId(intent.getBundleExtra("NOTIFICATION_ID"));
                NotificationAction action = (NotificationAction) intent.getParcelableExtra("com.quanorix.core.NOTIFICATION_ACTION");
                // Defaults to 0 when the extra is absent, and 0 is passed on unchanged.
                int androidNotificationId = intent.getIntExtra("ANDROID_NOTIFICATION_ID", 0);
                NotificationManager.getInstance().launchNotificationAction(id, action, androidNotificationId);
            }

            if (intent.getAction().equals("com.quanorix.ems2.action.NOTIFICATION_DELETED")) {
                NotificationId id = new NotificationId(intent.getBundleExtra("NOTIFICATION_ID"));
                NotificationAction action = (NotificationAction) intent.getParcelableExtra("com.quanorix.core.NOTIFICATION_ACTION");
                NotificationManager.getInstance().dismissNotification(id, action);
            }

        } catch (Exception ex) {
            // Exceptions from reading extras, casts or manager calls end here and are logged, so
            // onReceive returns normally.
            Logger.error(NotificationActionReceiver.class, "onReceive()", ex);
        }
    }

}
