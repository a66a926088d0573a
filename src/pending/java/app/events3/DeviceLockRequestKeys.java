package app.events3;

import com.quanorix.framework.commands.CmdCodeFactory;
import com.quanorix.framework.commands.CmdCodeItem;
import com.quanorix.framework.commands.NoData;

/**
 * Extends RequestKeys, so every RequestKeys key can also be reached through this class name.
 */
public abstract class DeviceLockRequestKeys extends RequestKeys {
    // DEVICE LOCK
    // in: AnyType
    public static final CmdCodeItem showDeviceLockPage = CmdCodeFactory.newCodeNoResult("SHOW_DEVICE_LOCK_PAGE", NoData.class);
    // marks whether the lock screen activity is running
    public static final CmdCodeItem deviceLockSetLockScreenActivityRunning = CmdCodeFactory.newCodeNoResult("DEVICE_LOCK_SET_LOCK_SCREEN_ACTIVITY_RUNNING", Boolean.class);
    // returns whether the lock screen activity is running
    public static final CmdCodeItem deviceLockIsLockScreenActivityRunning = CmdCodeFactory.newCodeNoParams("DEVICE_LOCK_IS_LOCK_SCREEN_ACTIVITY_RUNNING", Boolean.class);
    // in: AnyType
    public static final CmdCodeItem showProactiveProtectionLockPage = CmdCodeFactory.newCodeNoResult("SHOW_PROACTIVE_PROTECTION_LOCK_PAGE", NoData.class);
    // in: show device lock support
    @Deprecated
    public static final CmdCodeItem showDeviceLockSupport = CmdCodeFactory.newCode("SHOW_DEVICE_LOCK_SUPPORT");

    // CALL
    // in: String - number, send direct call
    public static final CmdCodeItem callNumberDirect = CmdCodeFactory.newCodeNoResult("CALL_NUMBER_DIRECT", String.class);
    // in: String, out: Boolean
    public static final CmdCodeItem dialUssd = CmdCodeFactory.newCode("DIAL_USSD", String.class, Boolean.class);

    // PASSWORD
    // in: -,out: Integer remaining period to unblock device password
    public static final CmdCodeItem devicePasswordGetWaitPeriod = CmdCodeFactory.newCodeNoParams("DEVICE_PASSWORD_GET_WAIT_PERIOD", Integer.class);

    // PROACTIVE HELPER SUPPORT PAGE
    // in:  -,
    // out: -
    public static final CmdCodeItem showDeviceHomeScreen = CmdCodeFactory.newCode("SHOW_DEVICE_HOME_SCREEN");

    // show uninstall page
    public static final CmdCodeItem showUninstallPage = CmdCodeFactory.newCode("SHOW_UNINSTALL_PAGE");
}
