/*
 * Reports a selection with its permission level and a callback to signal completion.
 */
package app.base3;

import app.usb.PermissionLevel;

public interface SelectionListener {
    void onSelected(PermissionLevel permissionLevel, DoneCallback callback);

    interface DoneCallback {
        void onDone();
    }
}
