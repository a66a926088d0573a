package com.quanorix.commongui.gui.guimodules;

import android.content.ComponentName;
import android.content.Intent;

import androidx.annotation.StringRes;

import com.quanorix.commoncore.R;
import com.quanorix.commoncore.androidapi.DeviceAdministrator;
import com.quanorix.commoncore.androidapi.PackageManager;
import com.quanorix.commoncore.common.EventCode;
import com.quanorix.commongui.androidapi.GuiResources;
import com.quanorix.commongui.androidapi.mdm.GuiDeviceAdministrator;
import com.quanorix.commongui.gui.ServiceActivity;
import com.quanorix.commontools.common.CmdCode;
import com.quanorix.commontools.common.entities.ExternalActivityResult;
import com.quanorix.commontools.core.module.GuiModuleBase;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.logger.Logger;

/**
 * Module serving Device Administration.
 *
 */
public class DeviceAdminGuiModule extends GuiModuleBase {

    /** The app to remove from device admin. */
    public String m_appToRemoveFromDeviceAdmin;

    /**
     * Handler for Add to Device Admin.
     *
     * @param messageIdFrom
     * 		the message id
     */
    @Handler(declaredIn = CmdCode.class, key = "DEVICEADMIN_ADD")
    public void addToDeviceAdmin(@StringRes final int messageIdFrom) {
        Logger.verbose(ServiceActivity.class, "+ add To Device Admin");
        GuiDeviceAdministrator.addToDeviceAdmin(messageIdFrom);
    }

    /**
     * Handler for Check if device admin can be enabled.
     *
     * @return true, if device admin add action is possible
     */
    @Handler(declaredIn = CmdCode.class, key = "DEVICEADMIN_IS_ADD_POSSIBLE")
    public boolean handleIsDeviceAdminAddPossible() {
        // True only if some activity can handle the add-to-device-admin intent on this device.
        PackageManager pacman = ApplicationComponents.getAndroidApi(PackageManager.class);
        Intent intentAdd = GuiDeviceAdministrator.createAddToDeviceAdminIntent();
        return pacman.isCallable(intentAdd);
    }

    /**
     * Handler for Remove from Device Admin.
     */
    @Handler(declaredIn = CmdCode.class, key = "DEVICEADMIN_REMOVE")
    public void removeSelfFromDeviceAdmin() {
        DeviceAdministrator admin = ApplicationComponents.getAndroidApi(DeviceAdministrator.class);
        admin.removeFromDeviceAdmin();
    }

    /**
     * Handler for Remove External Application from Device Admin. If the application is currently a Device Admin, system dialog requiring confirmation will be
     * displayed.
     */
    @Handler(declaredIn = CmdCode.class, key = "DEVICEADMIN_REMOVE_APPLICATION")
    public void removeFromDeviceAdmin(final String packageName) {
        // The package is kept so the EXTERNAL_ACTIVITY_RESULT handler can check it after the
        // system dialog returns. It is not cleared afterwards.
        m_appToRemoveFromDeviceAdmin = packageName;

        GuiDeviceAdministrator.removeFromDeviceAdmin(m_appToRemoveFromDeviceAdmin);
    }

    /**
     * Handler for obtaining the text of the dialog displayed before uninstallation too.
     *
     * @return
     * 		the before uninstall text
     */
    @Handler(declaredIn = CmdCode.class, key = "DEVICEADMIN_GET_BEFORE_UNINSTALL_TEXT")
    public String getBeforeUninstallText() {
        return GuiResources.getString(R.string.antitheft_device_remove_device_admin_dialog_warning);
    }

    @Handler(declaredIn = EventCode.class, key = "EXTERNAL_ACTIVITY_RESULT")
    public void onActivityResult(final ExternalActivityResult result) {
        // Request codes other than 3 are ignored.
        switch (result.getRequestCode()) {
            // The result code is not inspected. Removal is judged by whether the package still has
            // an active admin component, and a null component fires the event with the package
            // name.
            case 3:
                // Result of the device admin removal request
                if (m_appToRemoveFromDeviceAdmin != null) {
                    DeviceAdministrator devAdmin = ApplicationComponents.getAndroidApi(DeviceAdministrator.class);
                    ComponentName componentName = devAdmin.getActiveDeviceAdminComponentName(m_appToRemoveFromDeviceAdmin);
                    if (componentName == null) {
                        CommandHelper.fireEvent(EventCode.DEVICE_ADMIN_REMOVED_EXTERNAL_APPLICATION, m_appToRemoveFromDeviceAdmin);
                    }
                }
                break;

        }
    }
}
