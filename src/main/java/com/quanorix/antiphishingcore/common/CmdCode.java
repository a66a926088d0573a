/*
 * Declares the command codes of the antiphishing module, each built from a string key in Key and
 * the factory in CmdCodeFactory. The two type arguments of a CmdCodeItem give the parameter type
 * and then the result type. newCodeNoResult takes the parameter class and yields a NoData result,
 * while newCodeNoParams takes the result class and yields a NoData parameter. Setters and queries
 * come in pairs: ANTIPHISHING_SET_ACTIVE takes a Boolean and ANTIPHISHING_IS_ACTIVE returns one.
 */
package com.quanorix.antiphishingcore.common;

import com.quanorix.antiphishingcore.core.logs.AntiphishingHistoryItem;
import com.quanorix.framework.commands.CmdCodeFactory;
import com.quanorix.framework.commands.CmdCodeItem;
import com.quanorix.framework.commands.NoData;

import java.util.List;

public class CmdCode extends com.quanorix.commoncore.common.CmdCode {

    /**
     * Extends the inherited key interface so that the shared base keys and these antiphishing keys
     * can be reached through one type; each string here equals its constant's name.
     */
    public interface Key extends com.quanorix.commoncore.common.CmdCode.Key {
        String ANTIPHISHING_SET_ACTIVE = "ANTIPHISHING_SET_ACTIVE";
        String ANTIPHISHING_IS_ACTIVE = "ANTIPHISHING_IS_ACTIVE";
        String LOAD_ANTIPHISHING_BROWSERS = "LOAD_ANTIPHISHING_BROWSERS";
        String ANTIPHISHING_SET_UNSUPPORTED_BROWSERS_BLOCKING_ENABLED = "ANTIPHISHING_SET_UNSUPPORTED_BROWSERS_BLOCKING_ENABLED";
        String ANTIPHISHING_IS_UNSUPPORTED_BROWSERS_BLOCKING_ENABLED = "ANTIPHISHING_IS_UNSUPPORTED_BROWSERS_BLOCKING_ENABLED";
        String ANTIPHISHING_HISTORY_GET_ALL_BY_BROWSER = "ANTIPHISHING_HISTORY_GET_ALL_BY_BROWSER";
        String ANTIPHISHING_HISTORY_ADD_ITEM = "ANTIPHISHING_HISTORY_ADD_ITEM";
        String ANTIPHISHING_HISTORY_UPDATE_ITEM = "ANTIPHISHING_HISTORY_UPDATE_ITEM";
        String ANTIPHISHING_HISTORY_DELETE_ITEMS = "ANTIPHISHING_HISTORY_DELETE_ITEMS";
        String ANTIPHISHING_INCREMENT_CHECKED_PAGES_COUNT = "ANTIPHISHING_INCREMENT_CHECKED_PAGES_COUNT";
        String ANTIPHISHING_SHOW_PROTECTION_INFO_TOAST = "ANTIPHISHING_SHOW_PROTECTION_INFO_TOAST";
        String ANTIPHISHING_SET_IGNORE_ACCESSIBILITY = "ANTIPHISHING_SET_IGNORE_ACCESSIBILITY";
        String ANTIPHISHING_IS_ACCESSIBILITY_IGNORED = "ANTIPHISHING_IS_ACCESSIBILITY_IGNORED";
    }

    public static final CmdCodeItem<Boolean, NoData> ANTIPHISHING_SET_ACTIVE =
            CmdCodeFactory.newCodeNoResult(Key.ANTIPHISHING_SET_ACTIVE, Boolean.class);
    public static final CmdCodeItem<NoData, Boolean> ANTIPHISHING_IS_ACTIVE =
            CmdCodeFactory.newCodeNoParams(Key.ANTIPHISHING_IS_ACTIVE, Boolean.class);

    /**
     * Built with newCodeNoResult and NoData.class, so this command carries no meaningful parameter
     * and returns no result.
     */
    public static final CmdCodeItem<NoData, NoData> LOAD_ANTIPHISHING_BROWSERS =
            CmdCodeFactory.newCodeNoResult(Key.LOAD_ANTIPHISHING_BROWSERS, NoData.class);

    public static final CmdCodeItem<Boolean, NoData> ANTIPHISHING_SET_UNSUPPORTED_BROWSERS_BLOCKING_ENABLED =
            CmdCodeFactory.newCodeNoResult(Key.ANTIPHISHING_SET_UNSUPPORTED_BROWSERS_BLOCKING_ENABLED, Boolean.class);
    public static final CmdCodeItem<NoData, Boolean> ANTIPHISHING_IS_UNSUPPORTED_BROWSERS_BLOCKING_ENABLED =
            CmdCodeFactory.newCodeNoParams(Key.ANTIPHISHING_IS_UNSUPPORTED_BROWSERS_BLOCKING_ENABLED, Boolean.class);

    /**
     * Takes a String and declares a NoData result, so this command itself hands no history list
     * back to its caller.
     */
    public static final CmdCodeItem<String, NoData> ANTIPHISHING_HISTORY_GET_ALL_BY_BROWSER =
            CmdCodeFactory.newCodeNoResult(Key.ANTIPHISHING_HISTORY_GET_ALL_BY_BROWSER, String.class);
    /**
     * Adding and updating a history entry both take a whole AntiphishingHistoryItem and return
     * nothing.
     */
    public static final CmdCodeItem<AntiphishingHistoryItem, NoData> ANTIPHISHING_HISTORY_ADD_ITEM =
            CmdCodeFactory.newCodeNoResult(Key.ANTIPHISHING_HISTORY_ADD_ITEM, AntiphishingHistoryItem.class);
    public static final CmdCodeItem<AntiphishingHistoryItem, NoData> ANTIPHISHING_HISTORY_UPDATE_ITEM =
            CmdCodeFactory.newCodeNoResult(Key.ANTIPHISHING_HISTORY_UPDATE_ITEM, AntiphishingHistoryItem.class);
    /**
     * Uses the raw List type, so the compiler does not check the element type of the items passed
     * for deletion.
     */
    public static final CmdCodeItem<List, NoData> ANTIPHISHING_HISTORY_DELETE_ITEMS =
            CmdCodeFactory.newCodeNoResult(Key.ANTIPHISHING_HISTORY_DELETE_ITEMS, List.class);
    public static final CmdCodeItem<String, NoData> ANTIPHISHING_INCREMENT_CHECKED_PAGES_COUNT =
            CmdCodeFactory.newCodeNoResult(Key.ANTIPHISHING_INCREMENT_CHECKED_PAGES_COUNT, String.class);
    public static final CmdCodeItem<String, NoData> ANTIPHISHING_SHOW_PROTECTION_INFO_TOAST =
            CmdCodeFactory.newCodeNoResult(Key.ANTIPHISHING_SHOW_PROTECTION_INFO_TOAST, String.class);
    /**
     * Paired with ANTIPHISHING_IS_ACCESSIBILITY_IGNORED below: this one writes a Boolean, and that
     * one reads a Boolean back with no parameter.
     */
    public static final CmdCodeItem<Boolean, NoData> ANTIPHISHING_SET_IGNORE_ACCESSIBILITY =
            CmdCodeFactory.newCodeNoResult(Key.ANTIPHISHING_SET_IGNORE_ACCESSIBILITY, Boolean.class);
    public static final CmdCodeItem<NoData, Boolean> ANTIPHISHING_IS_ACCESSIBILITY_IGNORED =
            CmdCodeFactory.newCodeNoParams(Key.ANTIPHISHING_IS_ACCESSIBILITY_IGNORED, Boolean.class);

}
