package com.quanorix.endpoint.antitheft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.quanorix.antitheftcore.AntitheftEnvironment;
import com.quanorix.app.endpointsecurity.main.AppStart;
import com.quanorix.app.endpointsecurity.main.MainApplication;
import com.quanorix.commontools.common.CmdCode;
import com.quanorix.endpoint.R;
import com.quanorix.endpoint.antitheft.core.common.entities.SmsCommandType;
import com.quanorix.endpoint.antitheft.core.common.entities.SmsReplyType;
import com.quanorix.endpoint.gui.LockActivity;
import com.quanorix.framework.commands.CommandHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Job D2, remote lock and unlock: the trusted contact's "lock" SMS with a message locks the device
 * behind the lock screen, which shows the message; the owner unlocks it there with the admin
 * password.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class LockScreenTest {

    public static boolean isLocked() {
        return (Boolean) CommandHelper.send(CmdCode.DEVICE_LOCK_IS_LOCKED).getResult();
    }

    @Test
    public void lockSmsLocksTheDeviceUntilUnlockedWithThePassword() {
        AntitheftEnvironment.setUp();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        AntitheftEnvironment.smsCommand(AntitheftEnvironment.OWNER, SmsCommandType.LOCK, "Please call me");

        assertTrue(isLocked());
        assertTrue(AntitheftEnvironment.smsSent(AntitheftEnvironment.OWNER).startsWith(SmsReplyType.LOCK_CONFIRM.getReply()));
        Intent started = null;
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (LockActivity.class.getName().equals(next.getComponent().getClassName())) {
                started = next;
            }
        }
        ActivityController<LockActivity> lockScreen = Robolectric.buildActivity(LockActivity.class, started).setup();
        AppStart.idle();
        Activity activity = lockScreen.get();
        assertEquals("Please call me", ((TextView) activity.findViewById(R.id.remote_message_view)).getText().toString());

        activity.findViewById(R.id.unlock_pin_button).performClick();
        AppStart.idle();
        ((TextView) activity.findViewById(R.id.passwordEdit)).setText(AppStart.PASSWORD);
        activity.findViewById(R.id.unlockButton).performClick();
        AppStart.idle();

        assertFalse(isLocked());
        assertTrue(activity.isFinishing());
    }
}
