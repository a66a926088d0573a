/*
 * Callback interface whose single method receives the NotificationActionID of a performed action.
 */
package com.quanorix.notifications.library.interfaces;

import com.quanorix.notifications.library.enums.NotificationActionID;

public interface INotificationActionHandler {
    void onActionPerformed(NotificationActionID actionID);
}
