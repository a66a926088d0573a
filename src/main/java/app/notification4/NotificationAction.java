/*
 * Holds a pairing of an integer action code with a NotificationActionID, both set by the
 * constructor and publicly mutable.
 */
package app.notification4;

import com.quanorix.notifications.library.enums.NotificationActionID;

public class NotificationAction {
    public int actionCode;
    public NotificationActionID actionId;

    public NotificationAction(int actionCode, NotificationActionID actionId) {
        this.actionCode = actionCode;
        this.actionId = actionId;
    }
}
