package app.permissions2;

/**
 * One Android permission or special access the app asks for (written from its users: the runtime,
 * VPN, overlay, notification-listener, role and usage-access checks extend it; SimInfoProvider,
 * StorageAccessResolver and the permission features read {@link #getGrant()}).
 */
public abstract class PermissionCheck {

    public enum Grant {
        GRANTED,
        NOT_GRANTED,
        NOT_AVAILABLE
    }

    /**
     * The Android permission name this check reports.
     */
    public abstract String getPermission();

    /**
     * The state on the device now; read afresh on every call.
     */
    public abstract Grant getStatus();

    public final Grant getGrant() {
        return getStatus();
    }
}
