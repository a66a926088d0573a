/*
 * Derives the device-management tile status from two checks, whether management is active and
 * whether the device admin is active, then publishes the result for both the tile and the main
 * page. onInit registers this module for a set of related events and also computes the status once
 * right away.
 */
package com.quanorix.devicemanagementgui.core.guimodules;

import com.quanorix.commontools.common.CmdCode;
import com.quanorix.commontools.common.GuiEventCode;
import com.quanorix.commontools.common.TileStatus;
import com.quanorix.commontools.core.module.GuiModuleBase;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.Handler;

public class DeviceManagementStatusGuiModule extends GuiModuleBase {

    @Override
    public void onInit() {
        CommandHelper.registerRuntimeHandler(this,
                GuiEventCode.REEVALUATE_STATUS,
                com.quanorix.devicemanagementcore.common.EventCode.DEVICE_MANAGEMENT_ACTIVE_CHANGED,
                com.quanorix.devicemanagementcore.common.GuiEventCode.DEVICE_MANAGEMENT_PASSWORD_POLICY_ISSUES_CHANGED,
                com.quanorix.securityauditcore.common.EventCode.DEVICE_AUDIT_ACTIVE_CHANGED,
                com.quanorix.securityauditcore.common.GuiEventCode.DEVICE_AUDIT_STATUS_CHANGED,
                com.quanorix.commoncore.common.EventCode.DEVICE_ADMIN_ADDED,
                com.quanorix.commoncore.common.EventCode.DEVICE_ADMIN_REMOVED);

        // Runs once during init so that a status is published before any of the registered events
        // arrives.
        reevaluateStatus();
    }

    @Handler(declaredIn = com.quanorix.devicemanagementcore.common.GuiEventCode.class, key = "REEVALUATE_STATUS")
    public void reevaluateStatus() {
        TileStatus status;

        // There are three outcomes: management inactive gives TURNED_OFF; active with the device
        // admin active gives NORMAL; active with the device admin inactive gives SECURITY_RISK.
        // DEVICEADMIN_IS_ACTIVE is sent only when management is active.
        if (!CommandHelper.getLastEventData(com.quanorix.devicemanagementcore.common.EventCode.DEVICE_MANAGEMENT_ACTIVE_CHANGED)) {
            status = TileStatus.TURNED_OFF;
        } else {
            status = TileStatus.NORMAL;

            if (!CommandHelper.send(CmdCode.DEVICEADMIN_IS_ACTIVE).getResult()) {
                status = TileStatus.SECURITY_RISK;
            }
        }

        CommandHelper.fireEventIfChanged(com.quanorix.devicemanagementcore.common.GuiEventCode.DEVICE_MANAGEMENT_TILE_STATUS_CHANGED, status);

        // The main page gets the same status converted by toItemStatus and published under its own
        // event code.
        CommandHelper.fireEventIfChanged(com.quanorix.devicemanagementcore.common.GuiEventCode.DEVICE_MANAGEMENT_MAIN_PAGE_STATUS_CHANGED, status.toItemStatus());
    }
}
