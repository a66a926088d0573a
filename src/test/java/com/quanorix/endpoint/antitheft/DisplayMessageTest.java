package com.quanorix.endpoint.antitheft;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.Pair;

import com.quanorix.antitheftcore.AntitheftEnvironment;
import com.quanorix.antitheftcore.common.AntitheftCoreCmdCode;
import com.quanorix.commongui.gui.DialogActivity;
import com.quanorix.commontools.common.CmdCode;
import com.quanorix.framework.commands.CommandHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job D11, the message to a finder: ANTITHEFT_DISPLAY_MESSAGE opens the message dialog, or, while
 * the device is locked, puts the message on the lock screen.
 */
@RunWith(RobolectricTestRunner.class)
public class DisplayMessageTest {

    @Before
    public void setUp() {
        AntitheftEnvironment.startFeature();
    }

    @After
    public void tearDown() {
        AntitheftEnvironment.stop();
    }

    @Test
    public void messageOpensTheMessageDialog() {
        CommandHelper.send(AntitheftCoreCmdCode.ANTITHEFT_DISPLAY_MESSAGE, new Pair<>("Found it?", "Please call 0900 111 222"));

        Intent dialog = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DialogActivity.class.getName(), dialog.getComponent().getClassName());
    }

    @Test
    public void onALockedDeviceTheMessageGoesToTheLockScreen() {
        AntitheftEnvironment.setAdminPassword();
        CommandHelper.send(CmdCode.DEVICE_LOCK_LOCK, 5);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        CommandHelper.send(AntitheftCoreCmdCode.ANTITHEFT_DISPLAY_MESSAGE, new Pair<>("Found it?", "Please call 0900 111 222"));

        assertEquals("Please call 0900 111 222", CommandHelper.send(CmdCode.DEVICE_LOCK_GET_CUSTOM_MESSAGE).getResult());
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
