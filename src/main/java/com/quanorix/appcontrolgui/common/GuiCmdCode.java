/*
 * Declares the typed commands that the app-control GUI sends, each pairing a Key string with its
 * parameter and result types. newCodeNoResult fixes the result side to NoData and newCodeNoParams
 * fixes the parameter side to NoData, so each item's generics show what a sender passes and what
 * it gets back. EditRuleData and EnableRuleData serve as the parameters for name and exception
 * rule edits.
 */
package com.quanorix.appcontrolgui.common;

import android.util.Pair;

import com.quanorix.appcontrolcore.common.rule.NameRule;
import com.quanorix.appcontrolgui.common.entities.EditRuleData;
import com.quanorix.appcontrolgui.common.entities.EnableRuleData;
import com.quanorix.commoncore.common.CmdCode;
import com.quanorix.framework.commands.CmdCodeFactory;
import com.quanorix.framework.commands.CmdCodeItem;
import com.quanorix.framework.commands.NoData;

import java.util.List;

public class GuiCmdCode extends CmdCode {

    /**
     * Extends the inherited CmdCode.Key, so these strings sit alongside the base keys. Each value
     * equals its constant's name and is reused below as the key of the CmdCodeItem with the same
     * name.
     */
    public interface Key extends CmdCode.Key {
        String ADD_NAME_RULES = "ADD_NAME_RULES";
        String REMOVE_NAME_RULES = "REMOVE_NAME_RULES";
        String GET_NAME_RULES = "GET_NAME_RULES";
        String GET_NAME_RULE = "GET_NAME_RULE";
        String ENABLE_NAME_RULE = "ENABLE_NAME_RULE";
        String UPDATE_NAME_RULE = "UPDATE_NAME_RULE";
        String ADD_CATEGORY_RULES = "ADD_CATEGORY_RULES";
        String REMOVE_CATEGORY_RULES = "REMOVE_CATEGORY_RULES";
        String GET_CATEGORY_RULES = "GET_CATEGORY_RULES";
        String SET_BLOCK_UNKNOWN_SOURCES = "SET_BLOCK_UNKNOWN_SOURCES";
        String GET_BLOCK_UNKNOWN_SOURCES = "GET_BLOCK_UNKNOWN_SOURCES";
        String REMOVE_EXCEPTION_RULES = "REMOVE_EXCEPTION_RULES";
        String UPDATE_EXCEPTION_RULE = "UPDATE_EXCEPTION_RULE";
        String ADD_EXCEPTION_RULES = "ADD_EXCEPTION_RULES";
        String GET_EXCEPTION_RULES = "GET_EXCEPTION_RULES";
        String REMOVE_PERMISSION_RULES = "REMOVE_PERMISSION_RULES";
        String ADD_PERMISSION_RULES = "ADD_PERMISSION_RULES";
        String GET_PERMISSION_RULES = "GET_PERMISSION_RULES";
    }

    /**
     * EditRuleData is shared by ADD_NAME_RULES, UPDATE_NAME_RULE and UPDATE_EXCEPTION_RULE. Its
     * constructors let a sender give either a rule type, leaving the index at -1, or an index,
     * leaving the type null.
     */
    public static final CmdCodeItem<EditRuleData, NoData> ADD_NAME_RULES = CmdCodeFactory.newCodeNoResult(Key.ADD_NAME_RULES, EditRuleData.class);
    /**
     * List and Pair are raw types, so element types are not checked at compile time; sender and
     * handler must agree on what the list holds.
     */
    public static final CmdCodeItem<List, NoData> REMOVE_NAME_RULES = CmdCodeFactory.newCodeNoResult(Key.REMOVE_NAME_RULES, List.class);
    public static final CmdCodeItem<NoData, List> GET_NAME_RULES = CmdCodeFactory.newCodeNoParams(Key.GET_NAME_RULES, List.class);
    /**
     * This is the only command here built with newCode: a Pair goes in and a NameRule comes back.
     */
    public static final CmdCodeItem<Pair, NameRule> GET_NAME_RULE = CmdCodeFactory.newCode(Key.GET_NAME_RULE, Pair.class, NameRule.class);
    public static final CmdCodeItem<EnableRuleData, NoData> ENABLE_NAME_RULE = CmdCodeFactory.newCodeNoResult(Key.ENABLE_NAME_RULE, EnableRuleData.class);
    public static final CmdCodeItem<EditRuleData, NoData> UPDATE_NAME_RULE = CmdCodeFactory.newCodeNoResult(Key.UPDATE_NAME_RULE, EditRuleData.class);
    public static final CmdCodeItem<List, NoData> ADD_CATEGORY_RULES = CmdCodeFactory.newCodeNoResult(Key.ADD_CATEGORY_RULES, List.class);
    public static final CmdCodeItem<List, NoData> REMOVE_CATEGORY_RULES = CmdCodeFactory.newCodeNoResult(Key.REMOVE_CATEGORY_RULES, List.class);
    public static final CmdCodeItem<NoData, List> GET_CATEGORY_RULES = CmdCodeFactory.newCodeNoParams(Key.GET_CATEGORY_RULES, List.class);
    /**
     * The unknown-sources setting is written and read through a matching pair of codes that carry
     * a Boolean in opposite directions.
     */
    public static final CmdCodeItem<Boolean, NoData> SET_BLOCK_UNKNOWN_SOURCES = CmdCodeFactory.newCodeNoResult(Key.SET_BLOCK_UNKNOWN_SOURCES, Boolean.class);
    public static final CmdCodeItem<NoData, Boolean> GET_BLOCK_UNKNOWN_SOURCES = CmdCodeFactory.newCodeNoParams(Key.GET_BLOCK_UNKNOWN_SOURCES, Boolean.class);
    public static final CmdCodeItem<List, NoData> REMOVE_EXCEPTION_RULES = CmdCodeFactory.newCodeNoResult(Key.REMOVE_EXCEPTION_RULES, List.class);
    public static final CmdCodeItem<EditRuleData, NoData> UPDATE_EXCEPTION_RULE = CmdCodeFactory.newCodeNoResult(Key.UPDATE_EXCEPTION_RULE, EditRuleData.class);
    /**
     * Exception rules are added from a single String but removed with a List, while permission
     * rules are added and removed by an Integer.
     */
    public static final CmdCodeItem<String, NoData> ADD_EXCEPTION_RULES = CmdCodeFactory.newCodeNoResult(Key.ADD_EXCEPTION_RULES, String.class);
    public static final CmdCodeItem<NoData, List> GET_EXCEPTION_RULES = CmdCodeFactory.newCodeNoParams(Key.GET_EXCEPTION_RULES, List.class);
    public static final CmdCodeItem<Integer, NoData> REMOVE_PERMISSION_RULES = CmdCodeFactory.newCodeNoResult(Key.REMOVE_PERMISSION_RULES, Integer.class);
    public static final CmdCodeItem<Integer, NoData> ADD_PERMISSION_RULES = CmdCodeFactory.newCodeNoResult(Key.ADD_PERMISSION_RULES, Integer.class);
    public static final CmdCodeItem<NoData, List> GET_PERMISSION_RULES = CmdCodeFactory.newCodeNoParams(Key.GET_PERMISSION_RULES, List.class);

}
