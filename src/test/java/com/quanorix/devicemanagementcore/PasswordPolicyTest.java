package com.quanorix.devicemanagementcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;

import com.quanorix.appcontrolcore.DevicesStart;
import com.quanorix.commoncore.AppwideStart;
import com.quanorix.commoncore.core.broadcast.AdminReceiver;
import com.quanorix.commongui.gui.common.notifications.NotificationManager;
import com.quanorix.commoncore.common.entities.NotificationId;
import com.quanorix.devicemanagementcore.common.CmdCode;
import com.quanorix.devicemanagementcore.common.entities.PasswordPolicyItem;
import com.quanorix.devicemanagementcore.common.entities.PasswordPolicyWithValue;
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
 * G1, the screen-lock policy: with the app a device administrator, the minimum length the user sets
 * is applied to the device, and a screen lock weaker than the required one raises the not-compliant
 * notification, which goes once the user sets a strong enough lock.
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordPolicyTest {
    public DevicePolicyManager m_dpm = RuntimeEnvironment.getApplication().getSystemService(DevicePolicyManager.class);
    public ComponentName m_admin = new ComponentName(RuntimeEnvironment.getApplication(), AdminReceiver.class);

    @Before
    public void setUp() {
        shadowOf(m_dpm).setActiveAdmin(m_admin);
        DevicesStart.start(false, new DeviceManagementFeatureInitializer());
        // The user turns device management and its screen-lock policy on, as the page's switches do.
        CommandHelper.send(CmdCode.DEVICE_MANAGEMENT_SET_ACTIVE, true);
        SettingsHelper.set(SettingKey.PASSWORD_POLICY_IS_ACTIVE, true);
        DevicesStart.idle();
    }

    @After
    public void tearDown() {
        AppwideStart.stop();
    }

    public static boolean isNotCompliantNotificationShown() {
        return NotificationManager.getInstance().getCache().getNotification(1, new NotificationId(100)) != null;
    }

    @Test
    public void theMinimumLengthIsAppliedToTheDevice() {
        CommandHelper.send(CmdCode.DEVICE_MANAGEMENT_UPDATE_PASSWORD_POLICY_ITEM, new PasswordPolicyWithValue(PasswordPolicyItem.PASSWORD_POLICY_MIN_LENGTH, 6));

        assertEquals(6, m_dpm.getPasswordMinimumLength(m_admin));
        assertEquals(6, PasswordPolicyItem.PASSWORD_POLICY_MIN_LENGTH.getSettingValue());
    }

    @Test
    public void aWeakScreenLockRaisesTheNotCompliantNotificationUntilItIsChanged() {
        shadowOf(m_dpm).setPasswordComplexity(DevicePolicyManager.PASSWORD_COMPLEXITY_NONE);
        CommandHelper.send(CmdCode.DEVICE_MANAGEMENT_UPDATE_PASSWORD_POLICY_ITEM,
                new PasswordPolicyWithValue(PasswordPolicyItem.PASSWORD_POLICY_SECURITY_LEVEL, DevicePolicyManager.PASSWORD_QUALITY_NUMERIC));
        AppwideStart.waitFor(PasswordPolicyTest::isNotCompliantNotificationShown);

        // The user sets a PIN; the device admin receiver reports the change.
        shadowOf(m_dpm).setPasswordComplexity(DevicePolicyManager.PASSWORD_COMPLEXITY_MEDIUM);
        CommandHelper.fireEvent(com.quanorix.commoncore.common.EventCode.DEVICE_ADMIN_PASSWORD_CHANGED);
        AppwideStart.waitFor(() -> !isNotCompliantNotificationShown());
        assertFalse(isNotCompliantNotificationShown());
    }
}
