package com.quanorix.endpoint.antitheft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.quanorix.antitheftcore.AntitheftEnvironment;
import com.quanorix.commontools.common.CmdCode;
import com.quanorix.endpoint.gui.LockActivity;
import com.quanorix.framework.commands.CommandHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Job D2, remote lock and unlock: a remote lock locks the device behind the lock screen, which
 * closes when the lock is cancelled.
 */
@RunWith(RobolectricTestRunner.class)
public class LockScreenTest {

    @Before
    public void setUp() {
        AntitheftEnvironment.startFeature();
        AntitheftEnvironment.setAdminPassword();
    }

    @After
    public void tearDown() {
        AntitheftEnvironment.stop();
    }

    @Test
    public void remoteLockShowsTheLockScreenUntilTheLockIsCancelled() {
        assertTrue((Boolean) CommandHelper.send(CmdCode.DEVICE_LOCK_LOCK, 5).getResult());
        assertTrue((Boolean) CommandHelper.send(CmdCode.DEVICE_LOCK_IS_LOCKED).getResult());
        assertEquals(Integer.valueOf(5), CommandHelper.send(CmdCode.GET_LOCK_REASON).getResult());

        ActivityController<LockActivity> lockScreen = Robolectric.buildActivity(LockActivity.class).setup();
        assertFalse(lockScreen.get().isFinishing());

        CommandHelper.send(CmdCode.DEVICE_LOCK_CANCEL_LOCK);

        assertFalse((Boolean) CommandHelper.send(CmdCode.DEVICE_LOCK_IS_LOCKED).getResult());
        assertTrue(lockScreen.get().isFinishing());
    }
}
