package com.quanorix.commoncore.core.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.SmsManager;

import com.quanorix.commoncore.CoreStart;
import com.quanorix.commoncore.androidapi.Messages;
import com.quanorix.commoncore.androidapi.SubscriberIdentityModule;
import com.quanorix.commoncore.common.CmdCode;
import com.quanorix.commoncore.common.EventCode;
import com.quanorix.commoncore.core.broadcast.SmsSendResultReceiver;
import com.quanorix.commontools.core.components.AbstractFeature;
import com.quanorix.commontools.core.components.CommonApplicationMode;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.components.ApplicationComponentsManager;
import com.quanorix.smstoolapi.IntentAction;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * A17, sending SMS through the SMS tool: SmsSenderModule sends its queue one message at a time and
 * goes on by the tool's sent results.
 */
@RunWith(RobolectricTestRunner.class)
public class SmsSenderTest {

    public static class Listener extends ModuleBase {
        public List<SmsSenderModule.SMS> m_sent = new ArrayList<>();
        public List<SmsSenderModule.SMS> m_failed = new ArrayList<>();

        @Handler(declaredIn = EventCode.class, key = "SMS_SENDING_SUCCEEDED")
        public void onSent(SmsSenderModule.SMS sms) {
            m_sent.add(sms);
        }

        @Handler(declaredIn = EventCode.class, key = "SMS_SENDING_FAILED")
        public void onFailed(SmsSenderModule.SMS sms) {
            m_failed.add(sms);
        }
    }

    public Application m_application = RuntimeEnvironment.getApplication();
    public Listener m_listener = new Listener();
    public SmsSenderModule m_sender = new SmsSenderModule();

    @Before
    public void setUp() {
        // SMS_TOOL_ENABLED on: messages go to the SMS tool.
        CoreStart.components(CommonApplicationMode.RUNNING, "<NODE NAME=\"6cdd5376-c6bc-4593-9e88-6d83da0deaa4\" TYPE=\"DWORD\" VALUE=\"1\"/>");
        // As EndpointAndroidApiInitializer and AntitheftSmsAndCallRelatedFeatureInitializer register them.
        ApplicationComponentsManager.getInstance().registerAndroidApiComponent(Messages.class, new Messages());
        ApplicationComponentsManager.getInstance().registerAndroidApiComponent(SubscriberIdentityModule.class, new SubscriberIdentityModule());
        CoreStart.features(new AbstractFeature[0], m_sender, m_listener);
    }

    public final List<String> toolSendRequests() {
        List<String> numbers = new ArrayList<>();
        for (Intent broadcast : shadowOf(m_application).getBroadcastIntents()) {
            if (IntentAction.SMS_SEND.equals(broadcast.getAction())) {
                numbers.add(broadcast.getStringExtra("SMS_NUMBER"));
            }
        }
        return numbers;
    }

    /**
     * The tool's sent result, an ordered broadcast carrying the result code, read by
     * SmsSendResultReceiver.
     */
    public final void toolReports(int resultCode) {
        m_application.sendOrderedBroadcast(new Intent(IntentAction.SMS_SENT_RESULT), null, m_resultReader, null, resultCode, null, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    public BroadcastReceiver m_resultReader = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            new SmsSendResultReceiver().onReceive(this, intent, intent.getAction());
        }
    };

    @Test
    public void queuedMessagesGoToTheToolOneAtATime() {
        SmsSenderModule.SMS first = new SmsSenderModule.SMS("+100", "locked");
        SmsSenderModule.SMS second = new SmsSenderModule.SMS("+200", "located");
        CommandHelper.send(CmdCode.SMS_SEND_NEW, new LinkedList<>(Arrays.asList(first, second)));
        assertEquals(Arrays.asList("+100"), toolSendRequests());

        toolReports(Activity.RESULT_OK);
        assertEquals(Arrays.asList(first), m_listener.m_sent);
        assertEquals(Arrays.asList("+100", "+200"), toolSendRequests());
    }

    @Test
    public void radioOffFailsAtOnceWhileAnSmsErrorIsRetriedLater() {
        SmsSenderModule.SMS first = new SmsSenderModule.SMS("+100", "locked");
        CommandHelper.send(CmdCode.SMS_SEND_NEW, new LinkedList<>(Arrays.asList(first)));

        toolReports(SmsManager.RESULT_ERROR_GENERIC_FAILURE);
        assertEquals(0, m_listener.m_failed.size());
        assertEquals(29, first.m_remainingRetryCount);
        assertSame(first, m_sender.m_pendingMessages.peek());

        // The retry task clears the message in flight; the queue head is sent again.
        m_sender.handleMessage(1, null);
        assertEquals(Arrays.asList("+100", "+100"), toolSendRequests());
        toolReports(SmsManager.RESULT_ERROR_RADIO_OFF);
        assertEquals(Arrays.asList(first), m_listener.m_failed);
    }
}
