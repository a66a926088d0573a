/*
 * Matches an incoming Message body against the regex of each SmsCommandType or SmsReplyType and
 * builds an SmsCommand or an SmsReply from the capture groups. For replies, extractDataFromSms
 * maps each DataType that the reply type declares to its capture group, in order.
 */
package com.quanorix.endpoint.antitheft.core.helpers;

import com.quanorix.commontools.common.entities.Message;
import com.quanorix.endpoint.antitheft.core.common.entities.SmsCommand;
import com.quanorix.endpoint.antitheft.core.common.entities.SmsCommandType;
import com.quanorix.endpoint.antitheft.core.common.entities.SmsReply;
import com.quanorix.endpoint.antitheft.core.common.entities.SmsReplyType;
import com.quanorix.endpoint.antitheft.core.common.entities.SmsReplyType.DataType;
import com.quanorix.logger.Logger;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Class for parsing incoming messages into SMS commands
 */
public class SmsParserHelper {

    /**
     * Returns null when the whole text does not match the pattern, since matches() requires a full
     * match. If it matches but the group counts disagree, the result is an empty map instead.
     */
    public static Map<DataType, String> extractDataFromSms(final SmsReplyType smsReplyType, final String smsText) {
        Pattern pattern = smsReplyType.getPattern();
        Matcher matcher = pattern.matcher(smsText);

        if (matcher.matches()) {
            return extractDataFromSms(smsReplyType, matcher);
        }
        return null;
    }

    public static SmsCommand parseSmsCommand(final Message sms) {
        SmsCommand smsCommand = null;
        String smsText = sms.getBody();

        // There is no break here, so when several command types match, each later match replaces
        // smsCommand, and the last match in enum order is returned. The result is null if none
        // match.
        for (SmsCommandType smsCommandType : SmsCommandType.values()) {
            Pattern pattern = smsCommandType.getPattern();
            Matcher matcher = pattern.matcher(smsText);

            if (matcher.matches()) {
                int groupCount = matcher.groupCount();
                String token = null;
                String password = null;
                // Group 2 is taken as the token and group 4 as the password. With a pattern of
                // three groups, for example, the token is set and the password stays null.
                if (groupCount >= 2) {
                    token = matcher.group(2);
                }
                if (groupCount >= 4) {
                    password = matcher.group(4);
                }
                String sender = sms.getSender();
                smsCommand = new SmsCommand(smsCommandType, token, password, sender);
            }
        }
        return smsCommand;
    }

    public static SmsReply parseSmsReply(final Message sms) {
        SmsReply smsReply = null;
        String smsText = sms.getBody();

        // Unlike command parsing, the break below makes the first matching reply type in enum
        // order win.
        for (SmsReplyType smsReplyType : SmsReplyType.values()) {
            Pattern pattern = smsReplyType.getPattern();
            Matcher matcher = pattern.matcher(smsText);

            if (matcher.matches()) {
                String sender = sms.getSender();
                smsReply = new SmsReply(smsReplyType, sender, smsText, extractDataFromSms(smsReplyType, matcher));
                break;
            }
        }
        return smsReply;
    }

    public static Map<DataType, String> extractDataFromSms(final SmsReplyType smsReplyType, final Matcher matcher) {
        Map<DataType, String> dataMap = new HashMap<DataType, String>();
        DataType[] datatypes = smsReplyType.getDataInReply();
        int numberOfGroups = matcher.groupCount();
        int smsDataCount = datatypes.length;

        // The data types are paired with capture groups by position. For example, with types [A,
        // B] and two groups, A gets group 1 and B gets group 2. With any other group count, only
        // an error is logged.
        if (numberOfGroups == smsDataCount) {
            for (int i = 0; i < smsDataCount; i++) {
                dataMap.put(datatypes[i], matcher.group(i + 1));
            }
        }
        else {
            Logger.error(SmsParserHelper.class, "Expected data in SMS do not match actual data. Expected no of params: ",
                smsDataCount, " Actual: ", numberOfGroups);
        }
        return dataMap;
    }
}
