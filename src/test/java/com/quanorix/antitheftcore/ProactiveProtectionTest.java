package com.quanorix.antitheftcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.admin.DeviceAdminReceiver;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.quanorix.app.endpointsecurity.main.AppStart;
import com.quanorix.app.endpointsecurity.main.MainApplication;
import com.quanorix.commoncore.core.broadcast.AdminReceiver;
import com.quanorix.commontools.common.CmdCode;
import com.quanorix.endpoint.R;
import com.quanorix.framework.commands.CommandHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Proactive protection: with Anti-Theft on and the app a device admin, the system reports
 * failed screen unlocks to the app's admin receiver; the third failure in a row locks the device.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class ProactiveProtectionTest {

    public static boolean isLocked() {
        return (Boolean) CommandHelper.send(CmdCode.DEVICE_LOCK_IS_LOCKED).getResult();
    }

    /** The system's report of a failed screen unlock, to the active admin's receiver. */
    public static void unlockFails(ComponentName admin) {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(DeviceAdminReceiver.ACTION_PASSWORD_FAILED).setComponent(admin));
        AppStart.idle();
    }

    @Test
    public void thirdFailedUnlockLocksTheDevice() {
        AppStart app = AntitheftEnvironment.setUp();
        ComponentName admin = new ComponentName(RuntimeEnvironment.getApplication(), AdminReceiver.class);
        DevicePolicyManager devicePolicyManager = (DevicePolicyManager) RuntimeEnvironment.getApplication().getSystemService(Context.DEVICE_POLICY_SERVICE);
        shadowOf(devicePolicyManager).setActiveAdmin(admin);

        unlockFails(admin);
        unlockFails(admin);
        assertFalse(isLocked());
        unlockFails(admin);

        assertTrue(isLocked());
        assertEquals(Integer.valueOf(6), CommandHelper.send(CmdCode.GET_LOCK_REASON).getResult());
        // The lock screen's header for this reason leaves its caption readable.
        app.opened();
        AppStart.readable(app.activity().findViewById(R.id.device_locked_caption), app.activity().findViewById(R.id.lock_header_layout).getBackground());
    }
}
