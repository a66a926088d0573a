package app.notify2;

import com.quanorix.commongui.gui.common.controllers.GuiModuleNavigationPath;

/**
 * Pairs an Android notification slot with an action target; both fields are final and set only at
 * construction.
 */
public class NotificationRoute {
    public final int slot;
    public final NotificationActionTarget action;

    // The navigation path is not kept; an empty target stands in for it.
    public NotificationRoute(int slot, GuiModuleNavigationPath action) {
        this(slot, new NotificationActionTarget() {
        });
    }

    public NotificationRoute(int slot, NotificationActionTarget action) {
        this.slot = slot;
        this.action = action;
    }

    /** Marker for a notification action target. */
    public interface NotificationActionTarget {
    }

}
