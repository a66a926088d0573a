/*
 * Registers permission descriptors for a feature by sending one PERMISSION_REGISTER_REGISTER
 * command per descriptor through CommandHelper; the onlyIfNotRegistered flag is passed along
 * unchanged for the command's handler to apply.
 */
package com.quanorix.commongui.gui.helpers;

import com.quanorix.commongui.gui.common.PermissionRegisterCmdCode;
import com.quanorix.commongui.gui.common.entities.PermissionDescriptor;
import com.quanorix.commongui.gui.common.entities.PermissionFeature;
import com.quanorix.commongui.gui.common.entities.PermissionRegisterItem;
import com.quanorix.framework.commands.CommandHelper;

import java.util.List;

public class PermissionsRegisterHelper {

    public static void registerPermissions(PermissionFeature feature, List<PermissionDescriptor> permissionDescriptors, boolean onlyIfNotRegistered) {
        // Descriptors are sent one by one in list order; an empty list sends nothing.
        for (PermissionDescriptor permissionDescriptor : permissionDescriptors) {
            registerPermission(feature , permissionDescriptor, onlyIfNotRegistered);
        }

    }

    public static void registerPermission(PermissionFeature feature, PermissionDescriptor permissionDescriptor, boolean onlyIfNotRegistered) {
        CommandHelper.send(PermissionRegisterCmdCode.PERMISSION_REGISTER_REGISTER, new PermissionRegisterItem(feature, permissionDescriptor, onlyIfNotRegistered));
    }

}
