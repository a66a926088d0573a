package com.quanorix.antitheftcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Process;

import com.quanorix.commoncore.core.broadcast.AdminReceiver;
import com.quanorix.commontools.common.CmdCode;
import com.quanorix.framework.commands.CommandHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job D10, uninstall and proactive protection: the device-admin receiver reports failed screen
 * unlocks and requests to remove the app's device admin; with anti-theft on, three failures in a
 * row or a removal request lock the device.
 */
@RunWith(RobolectricTestRunner.class)
public class ProactiveProtectionTest {

    public AdminReceiver m_adminReceiver = new AdminReceiver();

    @Before
    public void setUp() {
        AntitheftEnvironment.startFeature();
        AntitheftEnvironment.setAdminPassword();
    }

    @After
    public void tearDown() {
        AntitheftEnvironment.stop();
    }

    public void unlockFails() {
        m_adminReceiver.onPasswordFailed(RuntimeEnvironment.getApplication(), new Intent(), Process.myUserHandle());
    }

    public static boolean isLocked() {
        return (Boolean) CommandHelper.send(CmdCode.DEVICE_LOCK_IS_LOCKED).getResult();
    }

    @Test
    public void thirdFailedUnlockInARowLocksTheDevice() {
        CommandHelper.send(com.quanorix.endpoint.antitheft.core.common.CmdCode.ANTITHEFT_SET_ACTIVE, true);

        unlockFails();
        unlockFails();
        m_adminReceiver.onPasswordSucceeded(RuntimeEnvironment.getApplication(), new Intent(), Process.myUserHandle());
        unlockFails();
        unlockFails();
        assertFalse(isLocked());

        unlockFails();

        assertTrue(isLocked());
        assertEquals(Integer.valueOf(6), CommandHelper.send(CmdCode.GET_LOCK_REASON).getResult());
    }

    @Test
    public void requestToRemoveTheDeviceAdminLocksTheDevice() {
        CommandHelper.send(com.quanorix.endpoint.antitheft.core.common.CmdCode.ANTITHEFT_SET_ACTIVE, true);

        m_adminReceiver.onDisableRequested(RuntimeEnvironment.getApplication(), new Intent());

        assertTrue(isLocked());
        assertEquals(Integer.valueOf(3), CommandHelper.send(CmdCode.GET_LOCK_REASON).getResult());
    }

    @Test
    public void withAntitheftOffNothingLocks() {
        unlockFails();
        unlockFails();
        unlockFails();
        m_adminReceiver.onDisableRequested(RuntimeEnvironment.getApplication(), new Intent());

        assertFalse(isLocked());
    }
}
