/*
 * Asks the device administrator wrapper, as a worker task, to factory reset the device; WipeModule
 * queues it either at once on command or one minute after a wipe finishes.
 */
package com.quanorix.antitheftcore.core.tasks;

import android.app.admin.DevicePolicyManager;
import android.content.Context;

import com.quanorix.commoncore.androidapi.DeviceAdministrator;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.framework.taskworker.TaskBase;

public class FactoryResetTask extends TaskBase {

    @Override
    public void doWork() {
        DevicePolicyManager dpm = (DevicePolicyManager) ApplicationComponents.getApplicationContext().getSystemService(
                Context.DEVICE_POLICY_SERVICE);

        // force a factory reset
        DeviceAdministrator deviceAdmin = ApplicationComponents.getAndroidApi(DeviceAdministrator.class);
        deviceAdmin.factoryReset(true);
    }
}
