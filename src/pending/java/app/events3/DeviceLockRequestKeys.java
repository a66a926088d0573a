package app.events3;

import bus.AnyType;
import bus.KeyFactory2;
import bus.Producer;

/**
 * Extends RequestKeys, so every RequestKeys key can also be reached through this class name.
 */
public abstract class DeviceLockRequestKeys extends RequestKeys {
    // DEVICE LOCK
    // in: AnyType
    public static final Producer showDeviceLockPage = KeyFactory2.command("SHOW_DEVICE_LOCK_PAGE", AnyType.class);
    // marks whether the lock screen activity is running
    public static final Producer deviceLockSetLockScreenActivityRunning = KeyFactory2.command("DEVICE_LOCK_SET_LOCK_SCREEN_ACTIVITY_RUNNING", Boolean.class);
    // returns whether the lock screen activity is running
    public static final Producer deviceLockIsLockScreenActivityRunning = KeyFactory2.query("DEVICE_LOCK_IS_LOCK_SCREEN_ACTIVITY_RUNNING", Boolean.class);
    // in: AnyType
    public static final Producer showProactiveProtectionLockPage = KeyFactory2.command("SHOW_PROACTIVE_PROTECTION_LOCK_PAGE", AnyType.class);
    // in: show device lock support
    @Deprecated
    public static final Producer showDeviceLockSupport = KeyFactory2.trigger("SHOW_DEVICE_LOCK_SUPPORT");

    // CALL
    // in: String - number, send direct call
    public static final Producer callNumberDirect = KeyFactory2.command("CALL_NUMBER_DIRECT", String.class);
    // in: String, out: Boolean
    public static final Producer dialUssd = KeyFactory2.request("DIAL_USSD", String.class, Boolean.class);

    // PASSWORD
    // in: -,out: Integer remaining period to unblock device password
    public static final Producer devicePasswordGetWaitPeriod = KeyFactory2.query("DEVICE_PASSWORD_GET_WAIT_PERIOD", Integer.class);

    // PROACTIVE HELPER SUPPORT PAGE
    // in:  -,
    // out: -
    public static final Producer showDeviceHomeScreen = KeyFactory2.action("SHOW_DEVICE_HOME_SCREEN");

    // show uninstall page
    public static final Producer showUninstallPage = KeyFactory2.action("SHOW_UNINSTALL_PAGE");
}
