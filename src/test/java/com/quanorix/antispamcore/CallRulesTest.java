package com.quanorix.antispamcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.NumberPicker;

import com.quanorix.antispamcore.common.CmdCode;
import com.quanorix.antispamcore.common.entities.AntispamRule;
import com.quanorix.antispamcore.core.helper.ContactsCache;
import com.quanorix.antispamcore.core.helper.RulesEvaluator;
import com.quanorix.antispamcore.core.helper.RulesEvaluator.EventType;
import com.quanorix.antitheftcore.AntitheftEnvironment;
import com.quanorix.app.endpointsecurity.main.AppStart;
import com.quanorix.app.endpointsecurity.main.MainApplication;
import com.quanorix.endpoint.R;
import com.quanorix.framework.commands.CommandHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The rules a call is checked against: who (a number, hidden, unknown, a contact group), which
 * direction, when (days and a window over midnight), and which rule wins (allow before block, the
 * first list before the second); emergency numbers are never blocked. They run in the started app
 * (a contact group's rule asks whether the app may read the contacts, which the device allows).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class CallRulesTest {
    public static final String NUMBER = "+421900123456";
    public static final String FRIEND = "+421905111222";
    // Monday 4 March 2024
    public static final GregorianCalendar MONDAY = new GregorianCalendar(2024, 2, 4);

    public ContactsCache m_contacts = new ContactsCache();
    public AppStart m_app;

    @Before
    public void setUp() {
        AntitheftEnvironment.phone();   // the Call Filter tile is shown on a phone
        m_app = AppStart.setUp();
        // One contact, the friend, in group 7.
        Map<Integer, Set<String>> contacts = new HashMap<>();
        contacts.put(1, Collections.singleton(FRIEND));
        Map<Integer, Set<Integer>> groups = new HashMap<>();
        groups.put(7, Collections.singleton(1));
        m_contacts.initializeNumbersCache(contacts, groups);
    }

    @After
    public void tearDown() {
        m_app.stop();
    }

    public static AntispamRule rule(boolean block, int type, String... numbers) {
        AntispamRule rule = new AntispamRule();
        rule.initNewInstance();
        rule.setBlock(block);
        rule.setRuleType(type);
        rule.setPersonNumbers(Arrays.asList(numbers));
        rule.setApplyToMask(4);
        rule.setDateAndTimeIgnored(true);
        return rule;
    }

    public static java.util.Date at(int dayOffset, int hour, int minute) {
        GregorianCalendar time = (GregorianCalendar) MONDAY.clone();
        time.add(GregorianCalendar.DATE, dayOffset);
        time.set(GregorianCalendar.HOUR_OF_DAY, hour);
        time.set(GregorianCalendar.MINUTE, minute);
        return time.getTime();
    }

    public AntispamRule blockedBy(String number, EventType type, List<AntispamRule> first, List<AntispamRule> second, java.util.Date time) {
        RulesEvaluator.EvaluatorResult result = RulesEvaluator.blockWithRule(number, type, m_contacts, first, second, time);
        return result == null ? null : result.m_blockByRule;
    }

    @Test
    public void whoAndWhichDirectionARuleNames() {
        AntispamRule person = rule(true, AntispamRule.RULE_TYPE_PERSON, NUMBER);
        List<AntispamRule> none = Collections.emptyList();
        assertEquals(person, blockedBy(NUMBER, EventType.IN_CALL, Collections.singletonList(person), none, at(0, 12, 0)));
        assertNull(blockedBy(FRIEND, EventType.IN_CALL, Collections.singletonList(person), none, at(0, 12, 0)));
        assertNull(blockedBy(NUMBER, EventType.OUT_CALL, Collections.singletonList(person), none, at(0, 12, 0)));

        AntispamRule hidden = rule(true, AntispamRule.RULE_TYPE_ANONYMOUS);
        assertEquals(hidden, blockedBy("", EventType.IN_CALL, Collections.singletonList(hidden), none, at(0, 12, 0)));
        assertNull(blockedBy(NUMBER, EventType.IN_CALL, Collections.singletonList(hidden), none, at(0, 12, 0)));

        AntispamRule unknown = rule(true, AntispamRule.RULE_TYPE_ALL_UNKNOWN);
        assertEquals(unknown, blockedBy(NUMBER, EventType.IN_CALL, Collections.singletonList(unknown), none, at(0, 12, 0)));
        assertNull(blockedBy(FRIEND, EventType.IN_CALL, Collections.singletonList(unknown), none, at(0, 12, 0)));

        AntispamRule group = rule(true, AntispamRule.RULE_TYPE_GROUP);
        group.setContactGroupId(7);
        assertEquals(group, blockedBy(FRIEND, EventType.IN_CALL, Collections.singletonList(group), none, at(0, 12, 0)));
        assertNull(blockedBy(NUMBER, EventType.IN_CALL, Collections.singletonList(group), none, at(0, 12, 0)));
    }

    @Test
    public void allowRulesWinAndTheFirstListIsAskedFirst() {
        AntispamRule blockAll = rule(true, AntispamRule.RULE_TYPE_ALL_NUMBERS);
        AntispamRule allowFriend = rule(false, AntispamRule.RULE_TYPE_PERSON, FRIEND);
        AntispamRule blockNumber = rule(true, AntispamRule.RULE_TYPE_PERSON, NUMBER);
        List<AntispamRule> none = Collections.emptyList();

        assertNull(blockedBy(FRIEND, EventType.IN_CALL, Arrays.asList(blockAll, allowFriend), none, at(0, 12, 0)));
        assertEquals(blockAll, blockedBy(NUMBER, EventType.IN_CALL, Arrays.asList(blockAll, allowFriend), none, at(0, 12, 0)));
        // An allow rule of the first list outweighs a block rule of the second, not the other way.
        assertNull(blockedBy(FRIEND, EventType.IN_CALL, Collections.singletonList(allowFriend), Collections.singletonList(blockAll), at(0, 12, 0)));
        assertEquals(blockNumber, blockedBy(NUMBER, EventType.IN_CALL, Collections.singletonList(blockNumber), Collections.singletonList(allowFriend), at(0, 12, 0)));
        // Emergency numbers ring whatever the rules say.
        assertNull(blockedBy("112", EventType.IN_CALL, Collections.singletonList(blockAll), none, at(0, 12, 0)));
    }

    @Test
    public void aWindowOverMidnightBelongsToTheDayItStarts() {
        AntispamRule night = rule(true, AntispamRule.RULE_TYPE_ALL_NUMBERS);
        night.setDateAndTimeIgnored(false);
        night.setDaysMask(1 << 1); // Monday
        night.setFromTime(22 * 60);
        night.setToTime(6 * 60);
        List<AntispamRule> rules = Collections.singletonList(night);
        List<AntispamRule> none = Collections.emptyList();

        assertNotNull(blockedBy(NUMBER, EventType.IN_CALL, rules, none, at(0, 23, 0)));
        assertNotNull(blockedBy(NUMBER, EventType.IN_CALL, rules, none, at(1, 5, 0)));
        assertNull(blockedBy(NUMBER, EventType.IN_CALL, rules, none, at(0, 5, 0)));
        assertNull(blockedBy(NUMBER, EventType.IN_CALL, rules, none, at(1, 23, 0)));
        assertNull(blockedBy(NUMBER, EventType.IN_CALL, rules, none, at(0, 12, 0)));
    }

    /**
     * In landscape the user sets a rule's window to 9:00-17:00 on the picker and taps its Done; a
     * wheel turned on the picker again and its header's Close leave the window as it was.
     */
    @Test
    @Config(qualifiers = "w640dp-h360dp-land")
    public void aWindowSetOnThePickerInLandscapeIsKept() {
        m_app.click(R.id.tile_call_filter);
        m_app.tapRow(R.id.antispam_rules);
        m_app.click(R.id.button_right);   // add rule: block, person, always
        m_app.type(R.id.phone_number, NUMBER);
        m_app.click(R.id.menu_item_choose_when);
        AppStart.tapInPopup(m_app.activity().getString(R.string.common_custom));
        m_app.click(R.id.menu_item_choose_time);
        ((NumberPicker) AppStart.popup().findViewById(R.id.start_hour)).setValue(9);   // the wheels as a scroll ends
        ((NumberPicker) AppStart.popup().findViewById(R.id.end_hour)).setValue(17);
        AppStart.tapInPopup(m_app.activity().getString(R.string.common_done));
        m_app.click(R.id.menu_item_choose_time);   // a wheel turned, then the header's Close: closed, 9-17 kept
        ((NumberPicker) AppStart.popup().findViewById(R.id.start_hour)).setValue(20);
        AppStart.tap(AppStart.popup().findViewById(R.id.dialog_header_close));
        assertFalse(shadowOf(m_app.activity().getApplication()).getLatestPopupWindow().isShowing());
        m_app.click(R.id.button_right);   // save
        List<AntispamRule> user = CommandHelper.send(CmdCode.ANTISPAM_GET_RULES, AntispamRule.OwnerType.USER).getResult();
        // Saturday (a new rule's days are the weekend's): blocked at noon, not in the evening.
        assertNotNull(blockedBy(NUMBER, EventType.IN_CALL, Collections.emptyList(), user, at(5, 12, 0)));
        assertNull(blockedBy(NUMBER, EventType.IN_CALL, Collections.emptyList(), user, at(5, 20, 0)));
    }
}
