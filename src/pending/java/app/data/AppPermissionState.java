/*
 * Tracks a connection state, a requested PermissionLevel and a manual override, and keeps a
 * derived Permissions object up to date. Each setter that changes a value calls refresh, which
 * rebuilds Permissions from effectiveLevel and the two allow flags and then notifies the optional
 * listener.
 */
package app.data;

import app.usb.PermissionLevel;

public class AppPermissionState {

    public Listener listener;

    public boolean allowUser;

    public boolean allowAdmin;

    public ConnectionState state;

    public PermissionLevel level;

    public boolean manual = false;

    public Permissions permissions;

    public interface Listener {
        public void onPermissionsChanged(Permissions instance);
    }

    public AppPermissionState(ConnectionState state, PermissionLevel level,
                              boolean allowUser, boolean allowAdmin) {
        this.level = level;
        this.state = state;
        this.allowUser = allowUser;
        this.allowAdmin = allowAdmin;
        // This initial build uses the given level directly, while later rebuilds go through
        // effectiveLevel.
        permissions = new Permissions(level, allowUser, allowAdmin);
    }

    public void deactivate() {
        // Skips the rebuild and the callback in manual mode or when the state is already INACTIVE,
        // so repeated calls notify only once.
        boolean notify = !manual && ConnectionState.INACTIVE != state;
        if (notify) {
            state = ConnectionState.INACTIVE;
            refresh();
        }
    }

    public void activate(PermissionLevel level) {
        // Also acts when the state is already ACTIVE but the current permissions do not allow the
        // new level, so raising the level forces a rebuild; in manual mode it does nothing.
        boolean notify = !manual
                && (ConnectionState.ACTIVE != state || !permissions.isAllowed(level));
        if (notify) {
            state = ConnectionState.ACTIVE;
            this.level = level;
            refresh();
        }
    }

    public Permissions getPermissions() {
        return permissions;
    }

    public void setManual(boolean manual) {
        if (this.manual != manual) {
            // Entering manual mode marks the state ACTIVE and leaving it marks it INACTIVE,
            // whatever the state was before.
            state = manual ? ConnectionState.ACTIVE : ConnectionState.INACTIVE;
            this.manual = manual;
            refresh();
        }
    }

    public final void rebuildPermissions() {
        permissions = new Permissions(effectiveLevel(), allowUser, allowAdmin);
    }

    public final PermissionLevel effectiveLevel() {
        // Manual mode gives ADMIN; otherwise ACTIVE uses the stored level, and INACTIVE or
        // INTERRUPTED fall back to EVERYONE.
        PermissionLevel plainDevice = PermissionLevel.EVERYONE;
        PermissionLevel eff = plainDevice;
        if (manual) {
            eff = PermissionLevel.ADMIN;
        } else {
            if (state == ConnectionState.ACTIVE) {
                eff = level;
            }
        }
        return eff;
    }

    public void setAllowUser(boolean allowUser) {
        if (this.allowUser != allowUser) {
            this.allowUser = allowUser;
            refresh();
        }
    }

    public void setAllowAdmin(boolean allowAdmin) {
        if (this.allowAdmin != allowAdmin) {
            this.allowAdmin = allowAdmin;
            refresh();
        }
    }

    public final void refresh() {
        rebuildPermissions();
        notifyListener();
    }

    public final void notifyListener() {
        // The field is copied into a local so the null check and the call use the same listener.
        Listener listener = this.listener;
        if (listener != null) {
            listener.onPermissionsChanged(getPermissions());
        }
    }

    public void setListener(Listener inst) {
        this.listener = inst;
    }
}
