package com.quanorix.devicemanagementcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.os.UserManager;

import com.quanorix.appcontrolcore.DevicesStart;
import com.quanorix.commoncore.AppwideStart;
import com.quanorix.commoncore.core.broadcast.AdminReceiver;
import com.quanorix.devicemanagementcore.common.CmdCode;
import com.quanorix.devicemanagementcore.core.settings.SettingKey;
import com.quanorix.devicemanagementgui.core.customizations.DeviceManagementFeatureInitializer;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.settings.SettingsHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * G2, device-owner policies: with the app the device owner, the user restrictions the policy turns
 * on and the camera restriction apply while device management is on and are lifted when it is
 * turned off; once device owner rights are granted the app grants itself the permissions it needs.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceOwnerPoliciesTest {
    public DevicePolicyManager m_dpm = RuntimeEnvironment.getApplication().getSystemService(DevicePolicyManager.class);
    public UserManager m_users = RuntimeEnvironment.getApplication().getSystemService(UserManager.class);
    public ComponentName m_admin = new ComponentName(RuntimeEnvironment.getApplication(), AdminReceiver.class);

    @Before
    public void setUp() {
        shadowOf(m_dpm).setDeviceOwner(m_admin);
        DevicesStart.start(false, new DeviceManagementFeatureInitializer());
    }

    @After
    public void tearDown() {
        AppwideStart.stop();
    }

    @Test
    public void policyRestrictionsApplyWhileDeviceManagementIsOn() {
        // The administrator's policy: no app installs, restrictions on.
        SettingsHelper.set(SettingKey.USER_RESTRICTION_DISALLOW_INSTALL_APPS, true);
        SettingsHelper.set(SettingKey.USER_RESTRICTIONS_IS_ACTIVE, true);
        CommandHelper.send(CmdCode.DEVICE_MANAGEMENT_SET_ACTIVE, true);
        CommandHelper.send(CmdCode.DEVICE_MANAGEMENT_UPDATE_CAMERA_POLICY, true);
        DevicesStart.idle();

        assertTrue(m_users.hasUserRestriction(UserManager.DISALLOW_INSTALL_APPS));
        assertFalse(m_users.hasUserRestriction(UserManager.DISALLOW_SMS));
        assertTrue(m_dpm.getCameraDisabled(m_admin));

        CommandHelper.send(CmdCode.DEVICE_MANAGEMENT_SET_ACTIVE, false);
        DevicesStart.idle();

        assertFalse(m_users.hasUserRestriction(UserManager.DISALLOW_INSTALL_APPS));
        assertFalse(m_dpm.getCameraDisabled(m_admin));
    }

    @Test
    public void grantedDeviceOwnerRightsGrantTheAppsPermissions() {
        String app = RuntimeEnvironment.getApplication().getPackageName();
        CommandHelper.fireEvent(com.quanorix.commoncore.common.EventCode.CHECK_DEVICE_OWNER_GRANTED);
        DevicesStart.idle();

        assertEquals(DevicePolicyManager.PERMISSION_GRANT_STATE_GRANTED, m_dpm.getPermissionGrantState(m_admin, app, Manifest.permission.READ_CONTACTS));
        assertEquals(DevicePolicyManager.PERMISSION_GRANT_STATE_GRANTED, m_dpm.getPermissionGrantState(m_admin, app, Manifest.permission.ACCESS_FINE_LOCATION));
    }
}
