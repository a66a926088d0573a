package com.quanorix.antispamcore.core.helper;

import android.Manifest;

import com.quanorix.antispamcore.androidapi.Call;
import com.quanorix.antispamcore.common.entities.AntispamRule;
import com.quanorix.commoncore.androidapi.Contacts;
import com.quanorix.commoncore.core.helpers.PermissionsHelper;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * Decides whether a call is blocked by checking user and admin rule lists in a fixed priority
 * order.
 */
public class RulesEvaluator {
    /**
     * Enum of the type of event that may be blocked by rule.
     */
    public static enum EventType {
        IN_CALL, OUT_CALL
    }

    /**
     *
     * Contains the evaluation result.
     */
    public static class EvaluatorResult {
        public ContactsCache.PhoneNumberInfo m_knownNumberInfo;
        public AntispamRule m_blockByRule;
        public boolean m_isAnonymous;
    }

    /**
     * Evaluate the event against rules.
     *
     * @param phoneNumber
     *            Phone number that triggers this event.
     * @param type
     *            Type of the event.
     * @param cache
     *            Cached contacts and numbers.
     * @param userRules
     *            User rules.
     * @param adminRules
     *            Admin rules.
     * @param currentDate
     *            Current time.
     * @return The result object containing the evaluation information, or
     *         {@code null} if no rule blocked the call.
     */
    public static EvaluatorResult blockWithRule(String phoneNumber, EventType type, ContactsCache cache,
            List<AntispamRule> userRules, List<AntispamRule> adminRules, Date currentDate) {
        EvaluatorResult evalResult = new EvaluatorResult();

        AntispamRule appliedRule;
        // An empty number marks an anonymous caller; a null number throws here.
        evalResult.m_isAnonymous = phoneNumber.equals("");
        // Emergency numbers skip every rule and are never blocked; anonymous callers skip the
        // emergency check.
        if (evalResult.m_isAnonymous || !Call.isEmergencyNumber(phoneNumber)) {
            if (!evalResult.m_isAnonymous) {
                evalResult.m_knownNumberInfo = cache.findPhoneNumberInfo(phoneNumber);
            }

            // user allow rules take precedence
            appliedRule = getAppliedRule(userRules, type, false, evalResult.m_isAnonymous, evalResult.m_knownNumberInfo, currentDate,
                    phoneNumber);
            // no user allow rule found, check user block rules
            if (appliedRule == null) {
                appliedRule = getAppliedRule(userRules, type, true, evalResult.m_isAnonymous,
                        evalResult.m_knownNumberInfo, currentDate,
                        phoneNumber);
            }
            // no user rule found, check admin allow rules
            if (appliedRule == null) {
                appliedRule = getAppliedRule(adminRules, type, false, evalResult.m_isAnonymous,
                        evalResult.m_knownNumberInfo, currentDate,
                        phoneNumber);
            }
            // no admin allow rule found, check admin block rules
            if (appliedRule == null) {
                appliedRule = getAppliedRule(adminRules, type, true, evalResult.m_isAnonymous,
                        evalResult.m_knownNumberInfo, currentDate,
                        phoneNumber);
            }
        } else {
            appliedRule = null;
        }

        // Any allow rule found at an earlier stage ends the search and yields null, so it
        // overrides every later block rule, admin ones included.
        if ((appliedRule != null) && appliedRule.isBlock()) {
            evalResult.m_blockByRule = appliedRule;
        } else {
            evalResult = null;
        }

        return evalResult;
    }

    /**
     * Convert date to bitmask.
     *
     * @param date
     *            Date to convert.
     * @param usePreviousDay
     *            Use previous day of current date.
     * @return Bit of the day of week.
     */
    public static int convertToDateMask(Date date, boolean usePreviousDay) {
        // Maps Sunday to Saturday onto bits 0 to 6, e.g. a Tuesday (DAY_OF_WEEK 3) gives 1 << 2 =
        // 4. Uses the default time zone.
        GregorianCalendar gc = new GregorianCalendar();
        gc.setTime(date);
        if (usePreviousDay) {
            gc.add(Calendar.DATE, -1);
        }
        return 1 << (gc.get(Calendar.DAY_OF_WEEK) - 1);
    }

    /**
     * Returns the first person rule whose person numbers contain the number, or null.
     */
    public static AntispamRule findRuleForContactName(String number, List<AntispamRule> ruleList) {
        for (AntispamRule rule : ruleList) {
            if ((rule.getRuleType() == AntispamRule.RULE_TYPE_PERSON) && Contacts.isNumberInList(rule.getPersonNumbers(), number)) {
                return rule;
            }
        }

        return null;
    }

    /**
     * Get applied rule.
     *
     * @param rules
     *            All rules.
     * @param eventType
     *            Event type.
     * @param isBlock
     *            Block or allow?
     * @param isHiddenNumber
     *            Hidden number?
     * @param foundContactInfo
     *            Contact info.
     * @param timeToCheck
     *            Time and date.
     * @param phoneNumber
     *            Phone number.
     * @return The first matching rule, or {@code null} if none matches.
     */
    public static AntispamRule getAppliedRule(List<AntispamRule> rules, EventType eventType, boolean isBlock,
            boolean isHiddenNumber, ContactsCache.PhoneNumberInfo foundContactInfo, Date timeToCheck, String phoneNumber) {
        AntispamRule appliedRule = null;

        boolean knownContact = (foundContactInfo != null);
        for (AntispamRule rule : rules) {
            if (!isRuleEnabled(rule)) {
                continue;
            }
            final int fromTime = rule.getFromTime();
            final int toTime = rule.getToTime();
            // Equal from and to times count as overnight, giving a window of a full day that spans
            // midnight.
            boolean overNightRule = toTime <= fromTime;
            boolean considerPreviousDay = false;
            boolean considerCurrentDay = false;
            if (overNightRule) {
                if ((rule.getDaysMask() & convertToDateMask(timeToCheck, true)) != 0) {
                    considerPreviousDay = true;
                }
            }
            if ((rule.getDaysMask() & convertToDateMask(timeToCheck, false)) != 0) {
                considerCurrentDay = true;
            }

            // Minutes since midnight in the default time zone, e.g. 14:05 gives 845.
            final int hour = timeToCheck.getHours();
            final int min = timeToCheck.getMinutes();
            final int time = hour * 60 + min;

            boolean dateAndTimeValid = false;
            if (rule.isDateAndTimeIgnored()) {
                dateAndTimeValid = true;
            } else {
                // The current-day part runs from fromTime to midnight, and the previous-day part
                // from midnight to toTime. E.g. 22:00 to 06:00 (1320 to 360): at 05:00 (300) the
                // rule matches only if yesterday's day bit is set.
                if (overNightRule) {
                    if (considerCurrentDay && (fromTime <= time) && (time <= toTime)) {
                        dateAndTimeValid = true;
                    } else if (considerPreviousDay && (time <= toTime)) {
                        dateAndTimeValid = true;
                    }
                    if (considerCurrentDay && (fromTime <= time)) {
                        dateAndTimeValid = true;
                    }
                } else {
                    if (considerCurrentDay && (fromTime <= time) && (time <= toTime)) {
                        dateAndTimeValid = true;
                    }
                }
            }

            if (!dateAndTimeValid) {
                continue;
            }

            // Rule types not listed here never match.
            boolean conditionApplied = false;
            switch (rule.getRuleType()) {
                case AntispamRule.RULE_TYPE_ALL_NUMBERS:
                    conditionApplied = true;
                    break;
                case AntispamRule.RULE_TYPE_ANONYMOUS:
                    conditionApplied = isHiddenNumber;
                    break;
                case AntispamRule.RULE_TYPE_PERSON:
                    List<String> ruleNumbers = rule.getPersonNumbers();
                    if (Contacts.isNumberInList(ruleNumbers, phoneNumber)) {
                        conditionApplied = true;
                    }
                    break;
                case AntispamRule.RULE_TYPE_ALL_UNKNOWN:
                    // Anonymous callers have no contact info, so they count as unknown here.
                    conditionApplied = !knownContact;
                    break;
                case AntispamRule.RULE_TYPE_ALL_KNOWN:
                    conditionApplied = knownContact;
                    break;
                case AntispamRule.RULE_TYPE_GROUP:
                    if (foundContactInfo != null) {
                        int contactGroup = rule.getContactGroupId();
                        if (foundContactInfo.isInGroup(contactGroup)) {
                            conditionApplied = true;
                        }
                    }
                    break;
            }

            // The rule's mask must share a bit with the event: 4 for incoming, 8 for outgoing.
            int eventTypeMask = getApplyToMask(eventType);
            int eventRuleMask = rule.getApplyToMask();

            // First rule in list order wins; rules with the other action are passed over.
            if ((rule.isBlock() == isBlock) && conditionApplied && ((eventTypeMask & eventRuleMask) != 0)) {
                appliedRule = rule;
                break;
            }
        }

        return appliedRule;
    }

    /**
     * Get bitmask of an event type.
     *
     * @param eventType
     *            Event type.
     * @return Bitmask of the event type.
     */
    public static int getApplyToMask(EventType eventType) {
        int applyMask = 0;
        switch (eventType) {
            case IN_CALL:
                applyMask = 4;
                break;
            case OUT_CALL:
                applyMask = 8;
                break;
        }
        return applyMask;
    }

    public static boolean isRuleEnabled(AntispamRule rule) {
        boolean isRuleEnabled = true;

        // Rules that need contacts are skipped while READ_CONTACTS is not granted.
        if (rule.isContactsPermissionNeeded()
                && !PermissionsHelper
                .checkPermissions(Manifest.permission.READ_CONTACTS)) {
            isRuleEnabled = false;
        }

        return isRuleEnabled;
    }
}
