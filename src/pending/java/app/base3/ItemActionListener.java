/*
 * Receives a chosen action item with its permission level and anchor view, and exposes destroy for
 * teardown.
 */
package app.base3;

import android.view.View;

import app.actions.ActionItem;
import app.usb.PermissionLevel;

public interface ItemActionListener {
    void onItemAction(PermissionLevel permission, ActionItem actionItem, View anchorView);

    void destroy();
}
