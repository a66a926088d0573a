/*
 * Declares commands for a register of features and the permissions they need: registering an item,
 * checking a feature's permissions, listing all features and getting a feature's missing
 * permissions. Unlike CmdCode, it extends CmdCodeFactory directly and calls its static methods
 * unqualified, and its Key interface extends nothing.
 */
package com.quanorix.commongui.gui.common;

import com.quanorix.commongui.gui.common.entities.PermissionFeature;
import com.quanorix.commongui.gui.common.entities.PermissionRegisterItem;
import com.quanorix.framework.commands.CmdCodeFactory;
import com.quanorix.framework.commands.CmdCodeItem;
import com.quanorix.framework.commands.NoData;

import java.util.List;
import java.util.Set;

public class PermissionRegisterCmdCode extends CmdCodeFactory
{
    public static final CmdCodeItem<PermissionRegisterItem, NoData> PERMISSION_REGISTER_REGISTER = newCodeNoResult(Key.PERMISSION_REGISTER_REGISTER, PermissionRegisterItem.class);
    public static final CmdCodeItem<PermissionFeature, Boolean> PERMISSION_REGISTER_CHECK_FEATURE_PERMISSIONS = newCode(Key.PERMISSION_REGISTER_CHECK_FEATURE_PERMISSIONS, PermissionFeature.class, Boolean.class);
    /**
     * Uses newCode with NoData.class as the parameter type rather than newCodeNoParams, and
     * returns a raw Set.
     */
    public static final CmdCodeItem<NoData, Set> PERMISSION_REGISTER_GET_ALL_FEATURES = newCode(Key.PERMISSION_REGISTER_GET_ALL_FEATURES, NoData.class, Set.class);
    public static final CmdCodeItem<PermissionFeature, List> PERMISSION_REGISTER_GET_MISSING_PERMISSIONS = newCode(Key.PERMISSION_REGISTER_GET_MISSING_PERMISSIONS, PermissionFeature.class, List.class);

    public interface Key
    {
        /**
         * This string orders its words differently from the constant's name.
         */
        String PERMISSION_REGISTER_REGISTER = "REGISTER_PERMISSION_REGISTER";
        String PERMISSION_REGISTER_CHECK_FEATURE_PERMISSIONS = "PERMISSION_REGISTER_CHECK_FEATURE_PERMISSIONS";
        String PERMISSION_REGISTER_GET_ALL_FEATURES = "PERMISSION_REGISTER_GET_ALL_FEATURES";
        String PERMISSION_REGISTER_GET_MISSING_PERMISSIONS = "PERMISSION_REGISTER_GET_MISSING_PERMISSIONS";
    }
}
