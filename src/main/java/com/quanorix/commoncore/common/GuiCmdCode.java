/*
 * Declares GUI command codes. Each is a CmdCodeItem whose two type arguments are its parameter
 * type and its result type, and each is built by CmdCodeFactory from a string key. The nested Key
 * interface holds the same keys as compile-time string constants and extends the parent's Key, so
 * it also exposes the inherited keys.
 */
package com.quanorix.commoncore.common;

import com.quanorix.framework.commands.CmdCodeFactory;
import com.quanorix.framework.commands.CmdCodeItem;
import com.quanorix.framework.commands.NoData;

public class GuiCmdCode extends CmdCode {
    /**
     * The factory method decides which side is typed. newCodeNoResult takes the parameter class
     * and leaves the result as NoData; for example, DEVICE_LOCK_SET_LOCK_SCREEN_ACTIVITY_RUNNING
     * takes a Boolean and returns NoData.
     */
    public static final CmdCodeItem<NoData, NoData> SHOW_DEVICE_LOCK_PAGE = CmdCodeFactory.newCodeNoResult("SHOW_DEVICE_LOCK_PAGE", NoData.class);
    public static final CmdCodeItem<Boolean, NoData> DEVICE_LOCK_SET_LOCK_SCREEN_ACTIVITY_RUNNING = CmdCodeFactory.newCodeNoResult(Key.DEVICE_LOCK_SET_LOCK_SCREEN_ACTIVITY_RUNNING, Boolean.class);
    /**
     * newCodeNoParams does the opposite: it takes NoData, and the given class, here Boolean, is
     * the result type.
     */
    public static final CmdCodeItem<NoData, Boolean> DEVICE_LOCK_IS_LOCK_SCREEN_ACTIVITY_RUNNING = CmdCodeFactory.newCodeNoParams(Key.DEVICE_LOCK_IS_LOCK_SCREEN_ACTIVITY_RUNNING, Boolean.class);
    public static final CmdCodeItem<NoData, NoData> SHOW_PROACTIVE_PROTECTION_LOCK_PAGE = CmdCodeFactory.newCodeNoResult("SHOW_PROACTIVE_PROTECTION_LOCK_PAGE", NoData.class);
    @Deprecated
    public static final CmdCodeItem<NoData, NoData> SHOW_DEVICE_LOCK_SUPPORT = CmdCodeFactory.newCode("SHOW_DEVICE_LOCK_SUPPORT");
    public static final CmdCodeItem<String, NoData> CALL_NUMBER_DIRECT = CmdCodeFactory.newCodeNoResult("CALL_NUMBER_DIRECT", String.class);
    /**
     * newCode with two classes types both sides, here a String parameter and a Boolean result.
     * newCode with only a key leaves both sides as NoData.
     */
    public static final CmdCodeItem<String, Boolean> DIAL_USSD = CmdCodeFactory.newCode("DIAL_USSD", String.class, Boolean.class);
    public static final CmdCodeItem<NoData, Integer> DEVICE_PASSWORD_GET_WAIT_PERIOD = CmdCodeFactory.newCodeNoParams(Key.DEVICE_PASSWORD_GET_WAIT_PERIOD, Integer.class);
    public static final CmdCodeItem<NoData, NoData> SHOW_DEVICE_HOME_SCREEN = CmdCodeFactory.newCodeNoParamsNoResult(Key.SHOW_DEVICE_HOME_SCREEN);
    public static final CmdCodeItem<NoData, NoData> SHOW_UNINSTALL_PAGE = CmdCodeFactory.newCodeNoParamsNoResult(Key.SHOW_UNINSTALL_PAGE);

    /**
     * Each string equals the key given to the matching item above, whether that item used a
     * literal or this constant.
     */
    public interface Key extends CmdCode.Key {
        public static final String CALL_NUMBER_DIRECT = "CALL_NUMBER_DIRECT";
        public static final String DEVICE_LOCK_IS_LOCK_SCREEN_ACTIVITY_RUNNING = "DEVICE_LOCK_IS_LOCK_SCREEN_ACTIVITY_RUNNING";
        public static final String DEVICE_LOCK_SET_LOCK_SCREEN_ACTIVITY_RUNNING = "DEVICE_LOCK_SET_LOCK_SCREEN_ACTIVITY_RUNNING";
        public static final String DEVICE_PASSWORD_GET_WAIT_PERIOD = "DEVICE_PASSWORD_GET_WAIT_PERIOD";
        public static final String DIAL_USSD = "DIAL_USSD";
        public static final String SHOW_DEVICE_HOME_SCREEN = "SHOW_DEVICE_HOME_SCREEN";
        public static final String SHOW_DEVICE_LOCK_PAGE = "SHOW_DEVICE_LOCK_PAGE";
        @Deprecated
        public static final String SHOW_DEVICE_LOCK_SUPPORT = "SHOW_DEVICE_LOCK_SUPPORT";
        public static final String SHOW_PROACTIVE_PROTECTION_LOCK_PAGE = "SHOW_PROACTIVE_PROTECTION_LOCK_PAGE";
        public static final String SHOW_UNINSTALL_PAGE = "SHOW_UNINSTALL_PAGE";
    }
}
