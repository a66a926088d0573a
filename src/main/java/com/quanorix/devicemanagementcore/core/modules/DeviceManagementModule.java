package com.quanorix.devicemanagementcore.core.modules;

import android.os.Build;

import com.quanorix.commoncore.androidapi.DeviceAdministrator;
import com.quanorix.commoncore.androidapi.DeviceOwner;
import com.quanorix.commoncore.core.module.ActivableModuleBase;
import com.quanorix.devicemanagementcore.common.CmdCode;
import com.quanorix.devicemanagementcore.common.EventCode;
import com.quanorix.devicemanagementcore.core.settings.SettingKey;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.settings.SettingKeyItem;
import com.quanorix.framework.settings.SettingsChangeType;
import com.quanorix.framework.settings.SettingsHelper;

/**
 * Module is for setting up the device security.
 */
public class DeviceManagementModule extends ActivableModuleBase {
    public DeviceManagementModule() {
        super(SettingKey.DEVICE_MANAGEMENT_IS_ACTIVE, EventCode.DEVICE_MANAGEMENT_ACTIVE_CHANGED,
                CmdCode.DEVICE_MANAGEMENT_SET_ACTIVE);
    }

    @Override
    public void onActivate() {
        applyCameraRestriction(SettingsHelper.get(SettingKey.CAMERA_USAGE_RESTRICTION_IS_ACTIVE));
    }

    public final void applyCameraRestriction(boolean isActive) {
        if (isCameraRestrictionAvailable()) {
            getComponent(DeviceAdministrator.class).setCameraDisabled(isActive);
        }
    }

    @Override
    public void onDeactivate() {
        // Deactivation always lifts the restriction but leaves the stored setting unchanged, so
        // onActivate can restore it later.
        applyCameraRestriction(false);
    }

    /**
     * Checks whether the camera can be restricted: the app is an active device admin below API 29,
     * or it is the device owner.
     *
     * @return true if the camera restriction can be applied, false otherwise
     */
    @Handler(declaredIn = CmdCode.class, key = "DEVICE_MANAGEMENT_IS_CAMERA_POLICY_AVAILABLE")
    public boolean isCameraRestrictionAvailable() {
        // && binds tighter than ||, so from API 29 only a device owner can restrict the camera.
        // Below API 29 an active device admin is also enough, and the admin command is sent only
        // on those versions.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q &&
                (boolean) getCommandProvider().send(com.quanorix.commontools.common.CmdCode.DEVICEADMIN_IS_ACTIVE).getResult()
                || getComponent(DeviceOwner.class).isEnabled();
    }

    @Override
    public void onInit() {
        SettingsHelper.registerSettingsChangeListener(SettingKey.CAMERA_USAGE_RESTRICTION_IS_ACTIVE, this);

        super.onInit();
    }

    @Override
    public void onSettingChanged(SettingKeyItem<?> key, Object value, SettingsChangeType type) {
        super.onSettingChanged(key, value, type);

        // The stored setting is read rather than the passed value, so the applied state follows
        // whatever is stored. A change of the activation setting is left to onActivate/onDeactivate.
        if (key == SettingKey.CAMERA_USAGE_RESTRICTION_IS_ACTIVE && isActive()) {
            applyCameraRestriction(SettingsHelper.get(SettingKey.CAMERA_USAGE_RESTRICTION_IS_ACTIVE));
        }
    }

    /**
     * Stores and applies the camera usage restriction.
     */
    @Handler(declaredIn = CmdCode.class, key = "DEVICE_MANAGEMENT_UPDATE_CAMERA_POLICY")
    public void updateCameraUsageRestriction(boolean isActive) {
        // The value is stored even when the restriction cannot be applied yet, so onActivate or
        // DEVICE_ADMIN_ADDED can apply it later.
        SettingsHelper.set(SettingKey.CAMERA_USAGE_RESTRICTION_IS_ACTIVE, isActive);

        if (isActive()) {
            applyCameraRestriction(isActive);
        }
    }

    @Handler(declaredIn = com.quanorix.commoncore.common.EventCode.class, key = "DEVICE_ADMIN_ADDED")
    public void onDeviceAdminAdded() {
        // Reapply the camera restriction now that device admin rights are granted.
        if (isActive()) {
            onActivate();
        }
    }
}
