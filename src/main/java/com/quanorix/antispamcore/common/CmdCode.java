package com.quanorix.antispamcore.common;

import com.quanorix.antispamcore.common.entities.AntispamHistoryItem;
import com.quanorix.antispamcore.common.entities.AntispamRule;
import com.quanorix.commontools.common.entities.PhoneContactGroup;
import com.quanorix.framework.commands.CmdCodeFactory;
import com.quanorix.framework.commands.CmdCodeItem;
import com.quanorix.framework.commands.NoData;

import java.util.List;

/**
 * Commands of the antispam module. Each CmdCodeItem ties a Key string to its parameter type and
 * result type.
 */
public class CmdCode extends com.quanorix.commontools.common.CmdCode {
    /**
     * Every key string equals its constant name. Changing a value changes the key that the command
     * is registered under.
     */
    public interface Key extends com.quanorix.commontools.common.CmdCode.Key {
        String ANTISPAM_INCOMING_CALL = "ANTISPAM_INCOMING_CALL";
        String ANTISPAM_OUTGOING_CALL = "ANTISPAM_OUTGOING_CALL";

        /**
         * Both contact group commands return their data as the command result.
         */
        String ANTISPAM_GET_CONTACT_GROUPS = "ANTISPAM_GET_CONTACT_GROUPS";
        String ANTISPAM_GET_CONTACT_GROUP = "ANTISPAM_GET_CONTACT_GROUP";

        /**
         * COMUNICATION is spelled this way in both the constant and its value. Renaming either one
         * breaks the pairing.
         */
        String ANTISPAM_GET_LAST_COMUNICATION = "ANTISPAM_GET_LAST_COMUNICATION";
        String ANTISPAM_GET_HISTORY_COMPLETE = "ANTISPAM_GET_HISTORY_COMPLETE";
        String ANTISPAM_GET_HISTORY_RECENT = "ANTISPAM_GET_HISTORY_RECENT";
        /**
         * The GET commands below are created with no result, so they return nothing to the caller.
         */
        String ANTISPAM_LOGS_GET_ALL = "ANTISPAM_LOGS_GET_ALL";
        String ANTISPAM_LOGS_GET_RECENT = "ANTISPAM_LOGS_GET_RECENT";
        String ANTISPAM_LOGS_DELETE = "ANTISPAM_LOGS_DELETE";
        String ANTISPAM_LOGS_DELETE_ALL = "ANTISPAM_LOGS_DELETE_ALL";
        /**
         * This command and ANTISPAM_GET_RULES return a result; ANTISPAM_GET_RULES returns a raw
         * List.
         */
        String ANTISPAM_IS_RULE_SET_FOR_ITEM = "ANTISPAM_IS_RULE_SET_FOR_ITEM";
        String ANTISPAM_GET_RULES = "ANTISPAM_GET_RULES";

        /**
         * Takes a Boolean and returns no result.
         */
        String ANTISPAM_SET_ACTIVE = "ANTISPAM_SET_ACTIVE";
    }

    /**
     * Blocked incoming call from number.
     * [String] phone number
     */
    public final static CmdCodeItem<String, NoData> ANTISPAM_INCOMING_CALL = CmdCodeFactory.newCodeNoResult(Key.ANTISPAM_INCOMING_CALL, String.class);

    /**
     * Blocked outgoing call to number.
     * [String] phone number
     * Bool - is emergency number
     */
    public final static CmdCodeItem<String, Boolean> ANTISPAM_OUTGOING_CALL = CmdCodeFactory.newCode(Key.ANTISPAM_OUTGOING_CALL, String.class, Boolean.class);

    /**
     * Get known contact groups from phone
     */
    public final static CmdCodeItem<NoData, List> ANTISPAM_GET_CONTACT_GROUPS = CmdCodeFactory.newCodeNoParams(Key.ANTISPAM_GET_CONTACT_GROUPS, List.class);
    /**
     * Takes an Integer parameter and returns a single PhoneContactGroup as the result.
     */
    public final static CmdCodeItem<Integer, PhoneContactGroup> ANTISPAM_GET_CONTACT_GROUP = CmdCodeFactory.newCode(Key.ANTISPAM_GET_CONTACT_GROUP, Integer.class, PhoneContactGroup.class);

    /**
     * Get all history entries and show the most recent one on tile in main page
     * (no parameters)
     * NoData
     */
    public final static CmdCodeItem<NoData, NoData> ANTISPAM_GET_LAST_COMUNICATION = CmdCodeFactory.newCodeNoParamsNoResult(Key.ANTISPAM_GET_LAST_COMUNICATION);

    /**
     * Get history filtered to shown only items with specified blocked state.
     * (no parameters)
     * NoData
     */
    public final static CmdCodeItem<NoData, NoData> ANTISPAM_GET_HISTORY_COMPLETE = CmdCodeFactory.newCodeNoParamsNoResult(Key.ANTISPAM_GET_HISTORY_COMPLETE);

    /**
     * Get history filtered to shown only items with specified blocked state.
     * (no parameters)
     * NoData
     */
    public final static CmdCodeItem<NoData, NoData> ANTISPAM_GET_HISTORY_RECENT = CmdCodeFactory.newCodeNoParamsNoResult(Key.ANTISPAM_GET_HISTORY_RECENT);

    /**
     * Get all antispam logs.
     * (no parameters)
     * NoData
     */
    public final static CmdCodeItem<NoData, NoData> ANTISPAM_LOGS_GET_ALL = CmdCodeFactory.newCodeNoParamsNoResult(Key.ANTISPAM_LOGS_GET_ALL);

    /**
     * Get specified number of recent antispam logs sorted by date in descending order.
     * [Integer] maximum number of logs to load
     * (no result)
     */
    public final static CmdCodeItem<Integer, NoData> ANTISPAM_LOGS_GET_RECENT = CmdCodeFactory.newCodeNoResult(Key.ANTISPAM_LOGS_GET_RECENT, Integer.class);

    /**
     * Delete antispam logs specified by their db ids
     * [List] list of integers, where every one specifies db id of an antispam log item
     * (no result)
     */
    public final static CmdCodeItem<List, NoData> ANTISPAM_LOGS_DELETE = CmdCodeFactory.newCodeNoResult(Key.ANTISPAM_LOGS_DELETE, List.class);

    /**
     * Delete all antispam logs
     * (no parameters)
     * (no result)
     */
    public final static CmdCodeItem<NoData, NoData> ANTISPAM_LOGS_DELETE_ALL = CmdCodeFactory.newCodeNoParamsNoResult(Key.ANTISPAM_LOGS_DELETE_ALL);

    /**
     * Check if there is already a rule for antispam item.
     * [AntispamHistoryItem]
     */
    public final static CmdCodeItem<AntispamHistoryItem, Boolean> ANTISPAM_IS_RULE_SET_FOR_ITEM = CmdCodeFactory.newCode(Key.ANTISPAM_IS_RULE_SET_FOR_ITEM, AntispamHistoryItem.class, Boolean.class);

    /**
     * Get all antispam rules set in application.
     * [AntispamRule.OwnerType] owner type
     * List resultList
     */
    public final static CmdCodeItem<AntispamRule.OwnerType, List> ANTISPAM_GET_RULES = CmdCodeFactory.newCode(Key.ANTISPAM_GET_RULES, AntispamRule.OwnerType.class, List.class);

    /**
     * Set/unset active state of antispam filter
     * [Boolean] isEnabled
     */
    public final static CmdCodeItem<Boolean, NoData> ANTISPAM_SET_ACTIVE = CmdCodeFactory.newCodeNoResult(Key.ANTISPAM_SET_ACTIVE, Boolean.class);
}
