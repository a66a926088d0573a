/*
 * Defines device-management command codes on top of the inherited common set. Each one is built by
 * CmdCodeFactory from a string in the nested Key interface and a payload class. The generic pair
 * reads as parameter type, then result type: newCodeNoResult yields items whose result is NoData,
 * and newCodeNoParams yields items whose parameter is NoData. None of these items runs a command;
 * they only name a command and fix its types.
 */
package com.quanorix.devicemanagementcore.common;

import com.quanorix.devicemanagementcore.common.entities.PasswordPolicyWithActiveFlag;
import com.quanorix.devicemanagementcore.common.entities.PasswordPolicyWithValue;
import com.quanorix.devicemanagementcore.common.entities.ScreenLockRequirements;
import com.quanorix.framework.commands.CmdCodeFactory;
import com.quanorix.framework.commands.CmdCodeItem;
import com.quanorix.framework.commands.NoData;

public class CmdCode extends com.quanorix.commoncore.common.CmdCode {

    /**
     * Takes a Boolean argument and returns nothing; the class passed to the factory must match the
     * first generic type.
     */
    public static final CmdCodeItem<Boolean, NoData> DEVICE_MANAGEMENT_SET_ACTIVE = CmdCodeFactory
            .newCodeNoResult(Key.DEVICE_MANAGEMENT_SET_ACTIVE, Boolean.class);
    public static final CmdCodeItem<PasswordPolicyWithValue, NoData> DEVICE_MANAGEMENT_UPDATE_PASSWORD_POLICY_ITEM = CmdCodeFactory
            .newCodeNoResult(Key.DEVICE_MANAGEMENT_UPDATE_PASSWORD_POLICY_ITEM, PasswordPolicyWithValue.class);
    public static final CmdCodeItem<PasswordPolicyWithActiveFlag, NoData> DEVICE_MANAGEMENT_ACTIVATE_PASSWORD_POLICY_ITEM = CmdCodeFactory
            .newCodeNoResult(Key.DEVICE_MANAGEMENT_ACTIVATE_PASSWORD_POLICY_ITEM,
                    PasswordPolicyWithActiveFlag.class);
    public static final CmdCodeItem<Boolean, NoData> DEVICE_MANAGEMENT_UPDATE_CAMERA_POLICY = CmdCodeFactory
            .newCodeNoResult(Key.DEVICE_MANAGEMENT_UPDATE_CAMERA_POLICY, Boolean.class);
    /**
     * Takes no argument and answers a Boolean, so here the class given to the factory is the
     * result type, not the parameter type.
     */
    public static final CmdCodeItem<NoData, Boolean> DEVICE_MANAGEMENT_IS_CAMERA_POLICY_AVAILABLE = CmdCodeFactory
            .newCodeNoParams(Key.DEVICE_MANAGEMENT_IS_CAMERA_POLICY_AVAILABLE, Boolean.class);
    public static final CmdCodeItem<NoData, ScreenLockRequirements> DEVICE_MANAGEMENT_GET_SCREEN_LOCK_REQUIREMENTS = CmdCodeFactory
            .newCodeNoParams(Key.DEVICE_MANAGEMENT_GET_SCREEN_LOCK_REQUIREMENTS, ScreenLockRequirements.class);


    /**
     * Each string repeats its constant's own name; the interface inherits further keys from the
     * commontools CmdCode.Key, not from the commoncore class this type extends.
     */
    public interface Key extends
            com.quanorix.commontools.common.CmdCode.Key {
        String DEVICE_MANAGEMENT_SET_ACTIVE = "DEVICE_MANAGEMENT_SET_ACTIVE";
        String DEVICE_MANAGEMENT_UPDATE_PASSWORD_POLICY_ITEM = "DEVICE_MANAGEMENT_UPDATE_PASSWORD_POLICY_ITEM";
        String DEVICE_MANAGEMENT_ACTIVATE_PASSWORD_POLICY_ITEM = "DEVICE_MANAGEMENT_ACTIVATE_PASSWORD_POLICY_ITEM";
        String DEVICE_MANAGEMENT_UPDATE_CAMERA_POLICY = "DEVICE_MANAGEMENT_UPDATE_CAMERA_POLICY";
        String DEVICE_MANAGEMENT_IS_CAMERA_POLICY_AVAILABLE = "DEVICE_MANAGEMENT_IS_CAMERA_POLICY_AVAILABLE";
        String DEVICE_MANAGEMENT_GET_SCREEN_LOCK_REQUIREMENTS = "DEVICE_MANAGEMENT_GET_SCREEN_LOCK_REQUIREMENTS";
    }
}
