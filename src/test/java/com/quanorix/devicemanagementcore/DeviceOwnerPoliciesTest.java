package com.quanorix.devicemanagementcore;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;

import com.quanorix.app.endpointsecurity.main.AppStart;
import com.quanorix.app.endpointsecurity.main.MainApplication;
import com.quanorix.commoncore.core.broadcast.AdminReceiver;
import com.quanorix.endpoint.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Device-owner policies: with the app the device owner, the Device-Mgmt page offers the camera
 * policy; its switch disables the camera while device management is on, and turning device
 * management off lifts it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class DeviceOwnerPoliciesTest {

    @Test
    public void theCameraIsDisabledWhileDeviceManagementIsOn() {
        AppStart app = AppStart.setUp();
        // The company's administrator makes the app the device owner.
        DevicePolicyManager dpm = RuntimeEnvironment.getApplication().getSystemService(DevicePolicyManager.class);
        ComponentName admin = new ComponentName(RuntimeEnvironment.getApplication(), AdminReceiver.class);
        shadowOf(dpm).setDeviceOwner(admin);

        app.click(R.id.tile_device_management);
        app.tapRow(R.id.menu_feature);
        app.tapRow(R.id.menu_item_device_camera);
        assertTrue(dpm.getCameraDisabled(admin));

        app.tapRow(R.id.menu_feature);
        assertFalse(dpm.getCameraDisabled(admin));
    }
}
