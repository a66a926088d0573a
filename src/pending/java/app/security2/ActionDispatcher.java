/*
 * Forwards hide, show and show-or-hide requests for a notification id to the inherited
 * NotificationCommands methods, always passing 1 as their first argument.
 */
package app.security2;

import app.notify2.NotificationSpec;

public class ActionDispatcher extends NotificationCommands {
    public void invokeSingle(int id) {
        this.hideNotificationById(1, id);
    }

    public void invokeWithParams(NotificationSpec spec, int id) {
        this.showNotificationById(1, spec, id);
    }

    public void invokeWithClass(Class type, int id, boolean active) {
        this.showOrHideNotificationById(1, type, id, active);
    }
}
