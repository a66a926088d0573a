package com.quanorix.endpoint.antitheft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.util.Pair;

import com.quanorix.antitheftcore.AntitheftEnvironment;
import com.quanorix.antitheftcore.common.AntitheftCoreCmdCode;
import com.quanorix.app.endpointsecurity.main.AppStart;
import com.quanorix.app.endpointsecurity.main.MainApplication;
import com.quanorix.commongui.gui.DialogActivity;
import com.quanorix.framework.commands.CommandHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Job D11, the message to a finder: with Anti-Theft on, ANTITHEFT_DISPLAY_MESSAGE (what the
 * management console's message task sends, see the remote-management tests) opens the message
 * dialog, which shows the owner's text.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class DisplayMessageTest {

    @Test
    public void messageOpensTheMessageDialogWithTheText() {
        AntitheftEnvironment.setUp();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        CommandHelper.send(AntitheftCoreCmdCode.ANTITHEFT_DISPLAY_MESSAGE, new Pair<>("Found it?", "Please call 0900 111 222"));

        Intent dialog = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DialogActivity.class.getName(), dialog.getComponent().getClassName());
        Activity shown = Robolectric.buildActivity(DialogActivity.class, dialog).setup().get();
        AppStart.idle();
        assertTrue(AntitheftEnvironment.texts(shown).contains("Please call 0900 111 222"));
    }
}
