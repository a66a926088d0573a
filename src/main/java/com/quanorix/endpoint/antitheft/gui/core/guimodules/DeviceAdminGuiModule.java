/*
 * Extends the shared device admin GUI module so that an external request to remove device
 * administration first locks the device. Only unlocking that particular lock removes device admin
 * through DeviceAdministrator and returns to the home screen.
 */
package com.quanorix.endpoint.antitheft.gui.core.guimodules;

import com.quanorix.commoncore.androidapi.DeviceAdministrator;
import com.quanorix.commoncore.common.EventCode;
import com.quanorix.commongui.androidapi.GuiTools;
import com.quanorix.commontools.common.CmdCode;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.components.ApplicationComponents;

public class DeviceAdminGuiModule extends com.quanorix.commongui.gui.guimodules.DeviceAdminGuiModule {

    // Lock reason 3 marks a lock triggered by an external device admin removal request
    @Handler(declaredIn = EventCode.class, key = "DEVICE_ADMIN_REMOVE_REQUEST_EXTERNAL")
    public void onDeviceAdminExternalRemoveRequest() {
        CommandHelper.send(CmdCode.DEVICE_LOCK_LOCK, Integer.valueOf(3));
    }

    @Handler (declaredIn = EventCode.class, key = "DEVICE_UNLOCKED")
    public void onDeviceUnlocked(int reason) {
        // Unlocks for any other reason leave device admin in place. Only reason 3, the value sent
        // by the handler above, triggers removal and navigation home.
        if(reason == 3) {
            ApplicationComponents.getAndroidApi(DeviceAdministrator.class).removeFromDeviceAdmin();
            GuiTools.navigateToHomeScreen();
        }
    }
}
