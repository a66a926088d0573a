package com.quanorix.endpoint.antitheft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.telephony.SmsManager;

import com.quanorix.antitheftcore.AntitheftEnvironment;
import com.quanorix.antitheftcore.common.AntitheftCoreCmdCode;
import com.quanorix.antitheftcore.common.entities.TrustedContact;
import com.quanorix.commontools.common.entities.Message;
import com.quanorix.endpoint.antitheft.core.common.CmdCode;
import com.quanorix.endpoint.antitheft.core.common.entities.SmsReplyType;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.modules.ICoreModule;
import com.quanorix.framework.modules.ModuleAddress;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

/**
 * Job D6, SMS remote commands: an SMS command from a trusted number is answered with a token to
 * confirm, and obeyed when it comes back with the token; any other SMS goes on as an ordinary
 * message. SMS commands are a licensed feature.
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

    public void start(boolean premium) {
        AntitheftEnvironment.start(premium, m_listener);
        AntitheftEnvironment.setAdminPassword();
        CommandHelper.send(CmdCode.ANTITHEFT_SET_ACTIVE, true);
        CommandHelper.send(AntitheftCoreCmdCode.ANTITHEFT_ADD_ADMIN_CONTACT, new TrustedContact("Owner", List.of(OWNER)));
    }

    @After
    public void tearDown() {
        AntitheftEnvironment.stop();
    }

    public static String tokenIn(SmsReplyType replyType, String reply) {
        Matcher matcher = replyType.getPattern().matcher(reply);
        assertTrue(reply, matcher.matches());
        return matcher.group(2);
    }

    @Test
    public void lockCommandFromTheTrustedNumberLocksTheDeviceOnceConfirmedWithTheToken() {
        start(true);
        assertTrue(AntitheftEnvironment.receiveSms(OWNER, "eset lock"));
        String token = tokenIn(SmsReplyType.NEW_TOKEN_GENERATED, AntitheftEnvironment.takeSentSms(OWNER));
        assertFalse((Boolean) CommandHelper.send(CmdCode.DEVICE_LOCK_IS_LOCKED).getResult());

        assertTrue(AntitheftEnvironment.receiveSms(OWNER, "eset lock " + token + " Please call me"));

        assertTrue((Boolean) CommandHelper.send(CmdCode.DEVICE_LOCK_IS_LOCKED).getResult());
        assertEquals("Please call me", CommandHelper.send(CmdCode.DEVICE_LOCK_GET_CUSTOM_MESSAGE).getResult());
        assertTrue(AntitheftEnvironment.takeSentSms(OWNER).startsWith("Lock: confirmed"));
        assertTrue(m_listener.m_received.isEmpty());
    }

    @Test
    public void commandFromAnUntrustedNumberIsAnOrdinaryMessage() {
        start(true);
        assertFalse(AntitheftEnvironment.receiveSms("+421900999888", "eset lock"));

        assertEquals(1, m_listener.m_received.size());
        assertEquals("eset lock", m_listener.m_received.get(0).getBody());
        assertNull(shadowOf(SmsManager.getDefault()).getLastSentMultipartTextMessageParams());
    }

    @Test
    public void wrongTokenIsAnsweredWithTheValidOneAndNothingHappens() {
        start(true);
        AntitheftEnvironment.receiveSms(OWNER, "eset unlock");
        String token = tokenIn(SmsReplyType.NEW_TOKEN_GENERATED, AntitheftEnvironment.takeSentSms(OWNER));

        assertTrue(AntitheftEnvironment.receiveSms(OWNER, "eset lock zz99"));

        assertEquals(token, tokenIn(SmsReplyType.WRONG_TOKEN, AntitheftEnvironment.takeSentSms(OWNER)));
        assertFalse((Boolean) CommandHelper.send(CmdCode.DEVICE_LOCK_IS_LOCKED).getResult());
    }

    @Test
    public void textThatIsNoCommandGoesOnToTheOtherReceivers() {
        start(true);
        assertFalse(AntitheftEnvironment.receiveSms(OWNER, "eset locked out, call me"));
        assertFalse(AntitheftEnvironment.receiveSms(OWNER, "hello"));

        assertEquals(2, m_listener.m_received.size());
        assertNull(shadowOf(SmsManager.getDefault()).getLastSentMultipartTextMessageParams());
    }

    @Test
    public void withoutLicenceSmsCommandsAreNotObeyed() {
        start(false);

        assertFalse(AntitheftEnvironment.receiveSms(OWNER, "eset lock"));

        assertNull(shadowOf(SmsManager.getDefault()).getLastSentMultipartTextMessageParams());
        assertFalse((Boolean) CommandHelper.send(CmdCode.DEVICE_LOCK_IS_LOCKED).getResult());
    }
}
