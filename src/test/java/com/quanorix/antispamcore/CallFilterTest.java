package com.quanorix.antispamcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.telecom.Call;
import android.telecom.CallScreeningService;
import android.telecom.ParcelableCall;
import android.telecom.TelecomManager;

import com.quanorix.antispamcore.common.CmdCode;
import com.quanorix.antispamcore.common.EventCode;
import com.quanorix.antispamcore.common.entities.AntispamHistoryItem;
import com.quanorix.antispamcore.common.entities.AntispamRule;
import com.quanorix.antispamcore.core.modules.ICallFilterUIApi;
import com.quanorix.antispamcore.core.service.AntispamCallScreeningService;
import com.quanorix.commoncore.AppwideStart;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.components.ApplicationComponents;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

/**
 * E1-E3, the call filter: a rule the rule page saves is the filter's rule; a call from a number a
 * block rule names is refused through the call screening service, and the history lists it as
 * blocked with a new-blocked badge. The call filter is a premium feature: with no licence it stays
 * off and such a call rings.
 */
@RunWith(RobolectricTestRunner.class)
public class CallFilterTest {

    public static final String BLOCKED_NUMBER = "+421900123456";

    @After
    public void tearDown() {
        AppwideStart.stop();
    }

    public static AntispamRule blockRule(String number) {
        AntispamRule rule = new AntispamRule();
        rule.initNewInstance();
        rule.setOwnerType(AntispamRule.OwnerType.USER);
        rule.setBlock(true);
        rule.setRuleType(AntispamRule.RULE_TYPE_PERSON);
        rule.setPersonNumbers(Collections.singletonList(number));
        rule.setApplyToMask(4);
        rule.setDateAndTimeIgnored(true);
        return rule;
    }

    public static Call.Details incomingCall(String number) {
        return Call.Details.createFromParcelableCall(new ParcelableCall.ParcelableCallBuilder()
                .setId("call-1")
                .setHandle(Uri.fromParts("tel", number, null))
                .setHandlePresentation(TelecomManager.PRESENTATION_ALLOWED)
                .setCallDirection(Call.Details.DIRECTION_INCOMING)
                .setChildCallIds(Collections.emptyList())
                .setConferenceableCallIds(Collections.emptyList())
                .createParcelableCall());
    }

    @Test
    public void aSavedRuleIsListedAmongTheUsersRules() {
        CallFilterStart.start(false);
        AntispamRule rule = blockRule(BLOCKED_NUMBER);
        ApplicationComponents.getModule(ICallFilterUIApi.class).addRule(rule);

        List<AntispamRule> rules = CommandHelper.send(CmdCode.ANTISPAM_GET_RULES, AntispamRule.OwnerType.USER).getResult();
        assertEquals(1, rules.size());
        assertEquals(rule.getUUID(), rules.get(0).getUUID());
        assertEquals(Collections.singletonList(BLOCKED_NUMBER), rules.get(0).getPersonNumbers());
        assertTrue(((List<?>) CommandHelper.send(CmdCode.ANTISPAM_GET_RULES, AntispamRule.OwnerType.ADMIN).getResult()).isEmpty());
    }

    @Test
    public void aCallFromABlockedNumberIsRefusedAndLogged() {
        CallFilterStart.HistoryRecorder history = CallFilterStart.start(true);
        ApplicationComponents.getModule(ICallFilterUIApi.class).addRule(blockRule(BLOCKED_NUMBER));
        // The user turns the call filter on, as its page's switch does.
        CommandHelper.send(CmdCode.ANTISPAM_SET_ACTIVE, true);
        assertTrue(CommandHelper.getLastEventData(EventCode.ANTISPAM_ACTIVE_CHANGED));

        AntispamCallScreeningService service = Robolectric.buildService(AntispamCallScreeningService.class).create().get();
        service.onScreenCall(incomingCall(BLOCKED_NUMBER));

        CallScreeningService.CallResponse response = shadowOf(service).getLastRespondToCallInput().get().getCallResponse();
        assertTrue(response.getDisallowCall());
        AppwideStart.waitFor(() -> history.m_logsChanged == 1);
        assertEquals(Integer.valueOf(1), history.m_newBlockedCount);
        CommandHelper.send(CmdCode.ANTISPAM_LOGS_GET_ALL);
        AppwideStart.waitFor(() -> history.m_logs != null);
        assertEquals(1, history.m_logs.size());
        assertEquals(BLOCKED_NUMBER, history.m_logs.get(0).getNumber());
        assertEquals(AntispamHistoryItem.BlockedState.BLOCKED, history.m_logs.get(0).getBlockedState());
    }

    @Test
    public void withoutALicenceTheFilterStaysOffAndTheCallRings() {
        CallFilterStart.start(false);
        ApplicationComponents.getModule(ICallFilterUIApi.class).addRule(blockRule(BLOCKED_NUMBER));
        assertFalse(CommandHelper.getLastEventData(EventCode.ANTISPAM_ACTIVE_CHANGED));

        AntispamCallScreeningService service = Robolectric.buildService(AntispamCallScreeningService.class).create().get();
        service.onScreenCall(incomingCall(BLOCKED_NUMBER));

        assertFalse(shadowOf(service).getLastRespondToCallInput().isPresent());
    }
}
