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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Remote lock and unlock: the trusted contact's "lock" SMS with a long message locks a
 * 360x640dp phone behind the lock screen, which shows the message; the owner scrolls to "Unlock"
 * and unlocks the device there with the admin password, by touch (Back, pressed first, keeps the
 * lock screen as it was); first the owner's number on the contact-owner page is called, once, by a
 * touch on its Call button. Text is laid out with real font metrics (native graphics), so the message
 * wraps as on a device.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LockScreenTest {

    public static boolean isLocked() {
        return (Boolean) CommandHelper.send(CmdCode.DEVICE_LOCK_IS_LOCKED).getResult();
    }

    @Test
    public void lockSmsLocksTheDeviceUntilUnlockedWithThePassword() {
        AppStart app = AntitheftEnvironment.setUp();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        String message = "Please call me. ".repeat(115) + "Thank you.";   // 1,850 characters: unscrolled, "Unlock" got 0dp

        AntitheftEnvironment.smsCommand(AntitheftEnvironment.OWNER, SmsCommandType.LOCK, message);   // in parts, as a multipart SMS

        assertTrue(isLocked());
        assertTrue(AntitheftEnvironment.smsSent(AntitheftEnvironment.OWNER).startsWith(SmsReplyType.LOCK_CONFIRM.getReply()));
        Intent started = null;
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (LockActivity.class.getName().equals(next.getComponent().getClassName())) {
                started = next;
            }
        }
        app.controller = Robolectric.buildActivity(LockActivity.class, started).setup();
        AppStart.idle();
        app.back();   // Back keeps the lock screen as it was
        Activity activity = app.activity();
        assertEquals(message, ((TextView) activity.findViewById(R.id.remote_message_view)).getText().toString());

        AppStart.tap(activity.findViewById(R.id.contact_owner_button));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        app.click("Call");   // the trusted contact's row: called once (the button took the tap, the unselect called again)
        List<String> calls = new ArrayList<>();
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (Intent.ACTION_CALL.equals(next.getAction())) {
                calls.add(next.getDataString());
            }
        }
        assertEquals(List.of("tel:" + AntitheftEnvironment.OWNER), calls);
        app.back();
        AppStart.waitFor(() -> activity.findViewById(R.id.unlock_pin_button) != null && activity.findViewById(R.id.unlock_pin_button).isShown());

        AppStart.tap(activity.findViewById(R.id.unlock_pin_button));
        app.type(R.id.passwordEdit, AppStart.PASSWORD);
        AppStart.tap(activity.findViewById(R.id.unlockButton));

        assertFalse(isLocked());
        assertTrue(activity.isFinishing());
    }
}
