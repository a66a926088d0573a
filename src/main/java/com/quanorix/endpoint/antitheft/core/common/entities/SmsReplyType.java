/*
 * Defines each recognized reply SMS with a format template for sending, a regex for matching
 * received text and the data kinds it carries. Confirmation replies are built from SmsCommandType
 * keywords. Below SDK Q their template adds IMEI and IMSI lines. Senders fill the template through
 * getReplyWithParams, and receivers match getPattern and read the kinds from getDataInReply.
 */
package com.quanorix.endpoint.antitheft.core.common.entities;

import android.os.Build;

import com.quanorix.utilities.StringUtils;

import java.util.regex.Pattern;

public enum SmsReplyType {
    /**
     * All six confirm types declare IMEI and IMSI, to match the two optional word groups in the
     * confirm regex. They do so even on SDK Q and later, where the template has no placeholders.
     */
    LOCK_CONFIRM(generateConfirmForCommand(SmsCommandType.LOCK), generateRegexForConfirmReply(SmsCommandType.LOCK), DataType.IMEI, DataType.IMSI),
    UNLOCK_CONFIRM(generateConfirmForCommand(SmsCommandType.UNLOCK), generateRegexForConfirmReply(SmsCommandType.UNLOCK), DataType.IMEI, DataType.IMSI),
    SIREN_CONFIRM(generateConfirmForCommand(SmsCommandType.SIREN), generateRegexForConfirmReply(SmsCommandType.SIREN), DataType.IMEI, DataType.IMSI),
    FACTORY_RESET_CONFIRM(generateConfirmForCommand(SmsCommandType.FACTORY_RESET), generateRegexForConfirmReply(SmsCommandType.FACTORY_RESET), DataType.IMEI, DataType.IMSI),
    WIPE_CONFIRM(generateConfirmForCommand(SmsCommandType.WIPE), generateRegexForConfirmReply(SmsCommandType.WIPE), DataType.IMEI, DataType.IMSI),
    FIND_CONFIRM(generateConfirmForCommand(SmsCommandType.FIND), generateRegexForConfirmReply(SmsCommandType.FIND), DataType.IMEI, DataType.IMSI),
    /**
     * Accuracy is formatted with no decimals, e.g. 12.6 becomes "13 m". The coordinates are signed
     * (south and west are negative), the accuracy takes only digits and dots.
     */
    FIND_LOCATION("http://maps.google.com/maps?q=%s,%s accuracy: %.0f m", ".*?http://maps\\.google\\.com/maps\\?q=(-?[0-9\\.]+),(-?[0-9\\.]+) accuracy: ([0-9\\.]+) m", DataType.LATITUDE, DataType.LONGITUDE, DataType.ACCURACY),
    /**
     * These replies carry no data: the trailing marker code alone identifies each one, and the
     * lazy .*? lets any text come before it.
     */
    FIND_UNAVAILABLE("Location unavailable. ESeT01", ".*?ESeT01"),
    WIPE_STARTED("Wipe started. ESeT02", ".*?ESeT02"),
    WIPE_FINISHED("Wipe finished. ESeT03", ".*?ESeT03"),
    WIPE_FINISHED_FACTORY_RESET_STARTED("Wipe finished. Factory reset started. ESeT04", ".*?ESeT04"),
    /**
     * Group 1 takes one or more whole words as the command, so multiword keywords fit, and group 2
     * takes the last word before the closing quote as the token. For a quoted reply with command
     * "factory reset" and token "ab12", group 1 is "factory reset" and group 2 is "ab12".
     */
    NEW_TOKEN_GENERATED("To confirm command, reply \"eset %s %s\" ESeT05", ".*?\"eset ((?:\\b\\S+\\b ??){1,}) (\\b\\S+\\b)\" ESeT05", DataType.COMMAND, DataType.TOKEN),
    WRONG_TOKEN("Wrong code, reply \"eset %s %s\" ESeT06", ".*?\"eset ((?:\\b\\S+\\b ??){1,}) (\\b\\S+\\b)\" ESeT06", DataType.COMMAND, DataType.TOKEN),
    /**
     * This pattern has no leading .*?, so with matches() or lookingAt() the marker must start the
     * text; whatever follows an optional space becomes the device id.
     */
    DEVICE_LOST_OR_STOLEN("ESeT07 %s", "ESeT07 ?(.*)", DataType.DEVICE_ID);

    public String m_replyString;
    public Pattern m_pattern;
    public DataType[] m_dataInReply;

    /**
     * Called with no data kinds, varargs gives an empty array rather than null, so
     * getDataInReply's null branch matters only when null is passed explicitly.
     */
    SmsReplyType(String replyString, String pattern, DataType... dataRequired) {
        this.m_replyString = replyString;
        this.m_pattern = Pattern.compile(pattern);
        this.m_dataInReply = dataRequired;
    }

    /**
     * For example, LOCK gives "Lock: confirmed"; below SDK Q it also adds the lines "IMEI: %s" and
     * "IMSI: %s" for the caller to fill.
     */
    public static String generateConfirmForCommand(SmsCommandType command) {
        String confirm = StringUtils.capitalizeFirstLetter(command.getName()) + ": confirmed";
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return confirm + "\nIMEI: %s\nIMSI: %s";
        }
        return confirm;
    }

    /**
     * The keyword stays lowercase, but (?i) lets the capitalized "Lock: confirmed" match. The IMEI
     * and IMSI labels are optional, so both template shapes match, and the groups stay empty when
     * the labels are absent.
     */
    public static String generateRegexForConfirmReply(SmsCommandType command) {
        return "(?i)" + command.getName() + ": confirmed(?:\nIMEI: )?(\\w*)?(?:\nIMSI: )?(\\w*)?";
    }

    public DataType[] getDataInReply() {
        if (m_dataInReply == null) {
            return new DataType[0];
        }
        return m_dataInReply;
    }

    public Pattern getPattern() {
        return m_pattern;
    }

    public String getReply() {
        return m_replyString;
    }

    // Gets reply and formats it with params
    public String getReplyWithParams(Object... params) {
        return StringUtils.format(m_replyString, params);
    }

    public enum DataType {
        IMEI,
        IMSI,
        LATITUDE,
        LONGITUDE,
        ACCURACY,
        TOKEN,
        COMMAND,
        DEVICE_ID
    }
}
