package com.quanorix.endpoint.antitheft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.provider.Telephony;
import android.telephony.SmsManager;

import com.quanorix.antitheftcore.AntitheftEnvironment;
import com.quanorix.antitheftcore.common.AntitheftCoreCmdCode;
import com.quanorix.antitheftcore.common.entities.TrustedContact;
import com.quanorix.antitheftcore.modules.EndpointAntitheftModule;
import com.quanorix.commoncore.core.broadcast.SmsSendResultReceiver;
import com.quanorix.commoncore.core.module.SmsSenderModule;
import com.quanorix.commontools.common.entities.Message;
import com.quanorix.endpoint.antitheft.core.broadcast.SmsCommandsReceiver;
import com.quanorix.endpoint.antitheft.core.common.CmdCode;
import com.quanorix.endpoint.antitheft.core.common.entities.SmsReplyType;
import com.quanorix.endpoint.antitheft.core.modules.SmsCommandsModule;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.modules.ICoreModule;
import com.quanorix.framework.modules.ModuleAddress;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBroadcastReceiver;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

/**
 * Job D6, SMS remote commands: an SMS command from a trusted number is answered with a token to
 * confirm, and obeyed when it comes back with the token; any other SMS goes on as an ordinary
 * message.
 */
@RunWith(RobolectricTestRunner.class)
public class SmsCommandsTest {

    public static final String OWNER = "+421900111222";

    public static class SmsListener implements ICoreModule {
        public List<Message> m_received = new ArrayList<>();

        @Override
        public ModuleAddress getModuleAddress() {
            return null;
        }

        @Handler(declaredIn = com.quanorix.endpoint.antitheft.core.common.EventCode.class, key = "ANTITHEFT_SMS_RECEIVED")
        public void onSmsReceived(Message sms) {
            m_received.add(sms);
        }
    }

    public SmsListener m_listener = new SmsListener();

    @Before
    public void setUp() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.SEND_SMS);
        // Robolectric has no SMS service to ask for the default SMS subscription.
        ReflectionHelpers.setField(SmsManager.getDefault(), "mSubId", 1);
        AntitheftEnvironment.start(new EndpointAntitheftModule(), new SmsCommandsModule(), new SmsSenderModule(), m_listener);
        AntitheftEnvironment.setAdminPassword();
        CommandHelper.send(CmdCode.ANTITHEFT_SET_ACTIVE, true);
        CommandHelper.send(AntitheftCoreCmdCode.ANTITHEFT_ADD_ADMIN_CONTACT, new TrustedContact("Owner", List.of(OWNER)));
    }

    @After
    public void tearDown() {
        AntitheftEnvironment.stop();
    }

    /**
     * Delivers the SMS to the receiver as the platform's ordered SMS_RECEIVED broadcast does.
     *
     * @return true when the receiver kept the SMS from the other receivers
     */
    public static boolean receiveSms(String sender, String text) {
        BroadcastReceiver receiver = AntitheftEnvironment.orderedReceiver(Activity.RESULT_OK);
        new SmsCommandsReceiver().onReceive(receiver, AntitheftEnvironment.smsReceivedIntent(sender, text),
                Telephony.Sms.Intents.SMS_RECEIVED_ACTION);
        return ((ShadowBroadcastReceiver) Shadow.extract(receiver)).isBroadcastAborted();
    }

    /**
     * The last SMS sent, to whom; then reports it sent so that the next queued reply goes out.
     */
    public static String takeSentSms(String recipient) {
        ShadowSmsManager.TextMultipartParams sent = shadowOf(SmsManager.getDefault()).getLastSentMultipartTextMessageParams();
        shadowOf(SmsManager.getDefault()).clearLastSentMultipartTextMessageParams();
        assertEquals(recipient, sent.getDestinationAddress());
        new SmsSendResultReceiver().onReceive(AntitheftEnvironment.orderedReceiver(Activity.RESULT_OK),
                new Intent("com.quanorix.action.SMS_SENT_RESULT"), null);
        return String.join("", sent.getParts());
    }

    public static String tokenIn(SmsReplyType replyType, String reply) {
        Matcher matcher = replyType.getPattern().matcher(reply);
        assertTrue(reply, matcher.matches());
        return matcher.group(2);
    }

    @Test
    public void lockCommandFromTheTrustedNumberLocksTheDeviceOnceConfirmedWithTheToken() {
        assertTrue(receiveSms(OWNER, "eset lock"));
        String token = tokenIn(SmsReplyType.NEW_TOKEN_GENERATED, takeSentSms(OWNER));
        assertFalse((Boolean) CommandHelper.send(CmdCode.DEVICE_LOCK_IS_LOCKED).getResult());

        assertTrue(receiveSms(OWNER, "eset lock " + token + " Please call me"));

        assertTrue((Boolean) CommandHelper.send(CmdCode.DEVICE_LOCK_IS_LOCKED).getResult());
        assertEquals("Please call me", CommandHelper.send(CmdCode.DEVICE_LOCK_GET_CUSTOM_MESSAGE).getResult());
        assertTrue(takeSentSms(OWNER).startsWith("Lock: confirmed"));
        assertTrue(m_listener.m_received.isEmpty());
    }

    @Test
    public void commandFromAnUntrustedNumberIsAnOrdinaryMessage() {
        assertFalse(receiveSms("+421900999888", "eset lock"));

        assertEquals(1, m_listener.m_received.size());
        assertEquals("eset lock", m_listener.m_received.get(0).getBody());
        assertNull(shadowOf(SmsManager.getDefault()).getLastSentMultipartTextMessageParams());
    }

    @Test
    public void wrongTokenIsAnsweredWithTheValidOneAndNothingHappens() {
        receiveSms(OWNER, "eset unlock");
        String token = tokenIn(SmsReplyType.NEW_TOKEN_GENERATED, takeSentSms(OWNER));

        assertTrue(receiveSms(OWNER, "eset lock zz99"));

        assertEquals(token, tokenIn(SmsReplyType.WRONG_TOKEN, takeSentSms(OWNER)));
        assertFalse((Boolean) CommandHelper.send(CmdCode.DEVICE_LOCK_IS_LOCKED).getResult());
    }

    @Test
    public void textThatIsNoCommandGoesOnToTheOtherReceivers() {
        assertFalse(receiveSms(OWNER, "eset locked out, call me"));
        assertFalse(receiveSms(OWNER, "hello"));

        assertEquals(2, m_listener.m_received.size());
        assertNull(shadowOf(SmsManager.getDefault()).getLastSentMultipartTextMessageParams());
    }
}
