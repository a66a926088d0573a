/*
 * Declares events for the permission register: one with no payload for a general update and one
 * carrying the PermissionFeature that changed. It extends EventCodeFactory and calls newEventCode
 * unqualified.
 */
package com.quanorix.commongui.gui.common;

import com.quanorix.commongui.gui.common.entities.PermissionFeature;
import com.quanorix.framework.commands.EventCodeFactory;
import com.quanorix.framework.commands.EventCodeItem;
import com.quanorix.framework.commands.NoData;

public class PermissionRegisterEventCode extends EventCodeFactory
{
    /**
     * Key is qualified with the class name here, although the nested Key is in scope without it.
     */
    public static final EventCodeItem<NoData> PERMISSION_REGISTER_UPDATED = newEventCode(PermissionRegisterEventCode.Key.PERMISSION_REGISTER_UPDATED);
    public static final EventCodeItem<PermissionFeature> PERMISSION_REGISTER_FEATURE_UPDATED = newEventCode(PermissionRegisterEventCode.Key.PERMISSION_REGISTER_FEATURE_UPDATED, PermissionFeature.class);

    public interface Key
    {
        String PERMISSION_REGISTER_UPDATED = "PERMISSION_REGISTER_UPDATED";
        String PERMISSION_REGISTER_FEATURE_UPDATED = "PERMISSION_REGISTER_FEATURE_UPDATED";
    }
}
