package com.quanorix.commoncore.core.module;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.os.Bundle;
import android.telephony.SmsManager;

import com.quanorix.app.endpointsecurity.main.AppStart;
import com.quanorix.app.endpointsecurity.main.MainApplication;
import com.quanorix.commoncore.common.CmdCode;
import com.quanorix.commoncore.core.broadcast.CoreReceiver;
import com.quanorix.framework.commands.CommandHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBroadcastPendingResult;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.Arrays;
import java.util.LinkedList;

/**
 * The SMS queue the app's replies go through (anti-theft's SMS answers): SmsSenderModule sends one
 * message at a time and goes on by the radio's sent result, which comes back to the app's receiver;
 * an SMS error keeps the message for a retry a while later.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class SmsSenderTest {
    static ShadowSmsManager.TextMultipartParams lastSent() {
        return shadowOf(SmsManager.getDefault()).getLastSentMultipartTextMessageParams();
    }

    /**
     * The radio's result for the last message: the platform delivers the sent intent the app
     * handed it to the app's receiver, with the result code (Robolectric gives a manifest receiver
     * no result code, so it is delivered here as the platform does).
     */
    static void radioReports(int resultCode) {
        BroadcastReceiver.PendingResult result = ReflectionHelpers.callStaticMethod(ShadowBroadcastPendingResult.class, "create",
                ClassParameter.from(int.class, resultCode), ClassParameter.from(String.class, null),
                ClassParameter.from(Bundle.class, null), ClassParameter.from(boolean.class, true));
        CoreReceiver receiver = new CoreReceiver();
        ReflectionHelpers.callInstanceMethod(receiver, "setPendingResult", ClassParameter.from(BroadcastReceiver.PendingResult.class, result));
        receiver.onReceive(RuntimeEnvironment.getApplication(), shadowOf(lastSent().getSentIntents().get(0)).getSavedIntent());
        AppStart.idle();
    }

    @Test
    public void queuedMessagesGoOutOneAtATimeAndAnSmsErrorIsRetried() throws Exception {
        // The device's SMS subscription (Robolectric has no SMS service to ask for it).
        ReflectionHelpers.setField(SmsManager.getDefault(), "mSubId", 1);
        AppStart.setUp();
        SmsSenderModule.SMS first = new SmsSenderModule.SMS("+100", "locked");
        SmsSenderModule.SMS second = new SmsSenderModule.SMS("+200", "located");
        CommandHelper.send(CmdCode.SMS_SEND_NEW, new LinkedList<>(Arrays.asList(first, second)));
        AppStart.idle();
        assertEquals("+100", lastSent().getDestinationAddress());

        radioReports(Activity.RESULT_OK);
        assertEquals("+200", lastSent().getDestinationAddress());

        // An SMS error: one retry less, the message is sent again a while later.
        ShadowSmsManager.TextMultipartParams failed = lastSent();
        radioReports(SmsManager.RESULT_ERROR_GENERIC_FAILURE);
        assertEquals(29, second.m_remainingRetryCount);
        AppStart.waitFor(() -> lastSent() != failed);
        assertEquals("+200", lastSent().getDestinationAddress());
    }

    @Test
    public void aResultCodeTheReceiverDoesNotKnowIsRetriedAsAnSmsError() throws Exception {
        ReflectionHelpers.setField(SmsManager.getDefault(), "mSubId", 1);
        AppStart app = AppStart.setUp();
        try {
            SmsSenderModule.SMS message = new SmsSenderModule.SMS("+100", "locked");
            CommandHelper.send(CmdCode.SMS_SEND_NEW, new LinkedList<>(Arrays.asList(message)));
            AppStart.idle();

            // The radio refuses the message with a code the receiver has no case for.
            radioReports(SmsManager.RESULT_ERROR_LIMIT_EXCEEDED);
            assertEquals(29, message.m_remainingRetryCount);
        } finally {
            app.stop();
        }
    }
}
