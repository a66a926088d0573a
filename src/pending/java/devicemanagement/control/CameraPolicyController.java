/*
 * Keeps the device camera restriction in line with a stored boolean setting while device
 * management is active and its sync component is enabled. Activation pushes the stored value,
 * deactivation lifts the restriction, and setting changes, device-admin arrival and the update
 * command push it again. Every push goes through applyCameraPolicy, which does nothing unless
 * DeviceAdminPolicy reports isEnabled2.
 */
package devicemanagement.control;

import com.quanorix.framework.commands.Handler;

import app.devicemanagement.DeviceManagementSettings;
import app.devicepolicy.DeviceAdminPolicy;
import app.events3.EventKeys;
import device2.DeviceAdminController;
import devicemanagement.DeviceManagementCommands;
import devicemanagement.DeviceManagementProducers;
import featuremodules.ActivatableModule;
import mdm.settings.MdmSettingsHolder;
import mdm.settings.SyncSettings;
import settings.SettingChange;
import settings.SettingKey;
import settings.SettingsFacade;

import java.util.Set;

public class CameraPolicyController extends ActivatableModule {
    public CameraPolicyController() {
        super(DeviceManagementSettings.deviceManagementActive, DeviceManagementProducers.status, DeviceManagementCommands.activationRequirement);
    }

    private void onItemsChanged(Set set) {
        updateState();
    }

    @Override
    public void onInit() {
        SettingsFacade.addListener(DeviceManagementSettings.cameraUsageRestrictionActive, this);
        super.onInit();
        // The lambda casts its argument to a Set and hands it to onItemsChanged, which calls
        // updateState; the object the chain returns is passed to addListener.
        addListener(((MdmSettingsHolder) resolve(MdmSettingsHolder.class)).getSettingsStore().E(items -> onItemsChanged((Set) items)).A0());
    }

    @Override
    public void onChanged(SettingKey settingKey, Object obj, SettingChange settingChange) {
        super.onChanged(settingKey, obj, settingChange);
        if (isActivated()) {
            // Whatever key changed, the camera value is re-read from settings rather than taken
            // from obj.
            applyCameraPolicy(((Boolean) SettingsFacade.get(DeviceManagementSettings.cameraUsageRestrictionActive)).booleanValue());
        }
    }

    @Override
    public boolean isActivated() {
        // The DEVICE_MANAGEMENT sync component must also be on, so turning sync off stops
        // onChanged, onDeviceAdminAdded and onUpdateCameraPolicy from touching the camera.
        return super.isActivated() && ((SyncSettings) resolve(SyncSettings.class)).isEnabled(SyncSettings.Component.DEVICE_MANAGEMENT);
    }

    @Override
    public void onActivated() {
        applyCameraPolicy(((Boolean) SettingsFacade.get(DeviceManagementSettings.cameraUsageRestrictionActive)).booleanValue());
    }

    @Override
    public void onDeactivated() {
        // Always passes false, lifting the restriction while leaving the stored setting unchanged.
        applyCameraPolicy(false);
    }

    public final void applyCameraPolicy(boolean z) {
        if (isCameraPolicyAvailable()) {
            ((DeviceAdminController) lookup(DeviceAdminController.class)).setCameraDisabled(z);
        }
    }

    @Handler(declaredIn = DeviceManagementCommands.class, key = "DEVICE_MANAGEMENT_IS_CAMERA_POLICY_AVAILABLE")
    public boolean isCameraPolicyAvailable() {
        return ((DeviceAdminPolicy) lookup(DeviceAdminPolicy.class)).isEnabled2();
    }

    @Handler(declaredIn = EventKeys.class, key = "DEVICE_ADMIN_ADDED")
    public void onDeviceAdminAdded() {
        if (isActivated()) {
            // Pushes the stored setting again, because pushes made before an admin existed may
            // have been dropped by applyCameraPolicy.
            onActivated();
        }
    }

    @Handler(declaredIn = DeviceManagementCommands.class, key = "DEVICE_MANAGEMENT_UPDATE_CAMERA_POLICY")
    public void onUpdateCameraPolicy(boolean z) {
        // The setting is written even when not activated, so a later onActivated picks it up.
        SettingsFacade.set(DeviceManagementSettings.cameraUsageRestrictionActive, Boolean.valueOf(z));
        if (isActivated()) {
            applyCameraPolicy(z);
        }
    }
}
