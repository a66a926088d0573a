package com.quanorix.endpoint.antitheft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.quanorix.antitheftcore.AntitheftEnvironment;
import com.quanorix.app.endpointsecurity.main.MainApplication;
import com.quanorix.commontools.common.CmdCode;
import com.quanorix.endpoint.antitheft.core.common.entities.SmsCommandType;
import com.quanorix.endpoint.antitheft.core.common.entities.SmsReplyType;
import com.quanorix.framework.commands.CommandHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.regex.Matcher;

/**
 * SMS remote commands, and the rules they rest on: a command from a number that is no
 * trusted contact, or a text that is no command, gets no answer; a trusted contact's command is
 * answered with a token and obeyed only when it comes back with that token (a wrong one is
 * answered with the valid one).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class SmsCommandsTest {

    public static boolean isLocked() {
        return (Boolean) CommandHelper.send(CmdCode.DEVICE_LOCK_IS_LOCKED).getResult();
    }

    @Test
    public void onlyATrustedContactsCommandWithItsTokenIsObeyed() {
        AntitheftEnvironment.setUp();
        String owner = AntitheftEnvironment.OWNER;
        String lock = SmsCommandType.LOCK.getNameWithPrefix();

        AntitheftEnvironment.smsArrives("+421900999888", lock);
        AntitheftEnvironment.smsArrives(owner, lock + "ed out, call me");
        assertFalse(AntitheftEnvironment.hasSentSms());

        AntitheftEnvironment.smsArrives(owner, lock);
        Matcher token = SmsReplyType.NEW_TOKEN_GENERATED.getPattern().matcher(AntitheftEnvironment.smsSent(owner));
        assertTrue(token.matches());
        AntitheftEnvironment.smsArrives(owner, lock + " zz99");
        Matcher wrong = SmsReplyType.WRONG_TOKEN.getPattern().matcher(AntitheftEnvironment.smsSent(owner));
        assertTrue(wrong.matches());
        assertEquals(token.group(2), wrong.group(2));
        assertFalse(isLocked());

        AntitheftEnvironment.smsArrives(owner, lock + " " + token.group(2));
        assertTrue(isLocked());
        assertTrue(AntitheftEnvironment.smsSent(owner).startsWith(SmsReplyType.LOCK_CONFIRM.getReply()));
    }
}
