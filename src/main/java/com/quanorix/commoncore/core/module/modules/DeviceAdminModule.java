/*
 * Tracks whether the app is a device administrator and turns changes into DEVICE_ADMIN_ADDED or
 * DEVICE_ADMIN_REMOVED events. onInit seeds the cached flag, and each DEVICEADMIN_IS_ACTIVE query
 * compares a fresh reading with it on the UI thread. The event handlers here then update the flag.
 */
package com.quanorix.commoncore.core.module.modules;

import com.quanorix.commoncore.androidapi.DeviceAdministrator;
import com.quanorix.commoncore.common.EventCode;
import com.quanorix.commoncore.core.module.ModuleBase;
import com.quanorix.commontools.common.CmdCode;
import com.quanorix.framework.android.UiThreadHandler;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.framework.entities.Action;

public class DeviceAdminModule extends ModuleBase {

    public boolean m_deviceAdminCached;

    @Handler(declaredIn = CmdCode.class, key = "DEVICEADMIN_IS_ACTIVE")
    public boolean handleIsDeviceAdminActive() {
        DeviceAdministrator deviceAdminApi = ApplicationComponents.getAndroidApi(DeviceAdministrator.class);
        final boolean result = deviceAdminApi.isDeviceAdminEnabled();
        // The comparison runs later on the UI thread, against the cache as it is then. Example:
        // with the cache false, a true reading posts DEVICE_ADMIN_ADDED, whose handler sets the
        // cache, so later true readings post nothing.
        UiThreadHandler.getInstance().post(new Action() {
            @Override
            public void performAction() {
                if (result != m_deviceAdminCached) {
                    CommandHelper.postEvent(
                            m_deviceAdminCached ? EventCode.DEVICE_ADMIN_REMOVED : EventCode.DEVICE_ADMIN_ADDED);
                }
            }
        });

        return result;
    }

    @Handler(declaredIn = EventCode.class, key = "DEVICE_ADMIN_ADDED")
    public void onDeviceAdminAdded() {
        m_deviceAdminCached = true;
    }

    @Handler(declaredIn = EventCode.class, key = "DEVICE_ADMIN_REMOVED")
    public void onDeviceAdminRemoved() {
        m_deviceAdminCached = false;
    }

    @Override
    public void onInit() {
        super.onInit();

        DeviceAdministrator deviceAdminApi = ApplicationComponents.getAndroidApi(DeviceAdministrator.class);
        m_deviceAdminCached = deviceAdminApi.isDeviceAdminEnabled();
    }
}
