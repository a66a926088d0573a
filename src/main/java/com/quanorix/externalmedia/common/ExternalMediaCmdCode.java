/*
 * Declares the command codes for external media, each built by a CmdCodeFactory helper from a
 * string in the nested Key interface, with its parameter and result types fixed by the generic
 * arguments.
 */
package com.quanorix.externalmedia.common;

import com.quanorix.framework.commands.CmdCodeFactory;
import com.quanorix.framework.commands.CmdCodeItem;
import com.quanorix.framework.commands.NoData;

public class ExternalMediaCmdCode extends CmdCodeFactory {

    public static final CmdCodeItem<NoData, NoData> CLEAR_EXTERNAL_MEDIA_LIST = newCodeNoParamsNoResult(
            Key.CLEAR_EXTERNAL_MEDIA_LIST);

    /**
     * Takes an Integer and returns nothing; GET_REMOVABLE_MEDIA_ACTION below reads the same kind
     * of Integer back.
     */
    public static final CmdCodeItem<Integer, NoData> SET_REMOVABLE_MEDIA_ACTION = newCodeNoResult(
            Key.SET_REMOVABLE_MEDIA_ACTION, Integer.class);

    public static final CmdCodeItem<NoData, Integer> GET_REMOVABLE_MEDIA_ACTION = newCodeNoParams(
            Key.GET_REMOVABLE_MEDIA_ACTION, Integer.class);

    public static final CmdCodeItem<String, NoData> INVOKE_REMOVABLE_MEDIA_SCAN_ACTION = newCodeNoResult(
            Key.INVOKE_REMOVABLE_MEDIA_SCAN_ACTION, String.class);

    /**
     * Each key string equals its constant's name, and the code items above pass these strings to
     * the factory.
     */
    public interface Key {
        String CLEAR_EXTERNAL_MEDIA_LIST = "CLEAR_EXTERNAL_MEDIA_LIST";
        String SET_REMOVABLE_MEDIA_ACTION = "SET_REMOVABLE_MEDIA_ACTION";
        String GET_REMOVABLE_MEDIA_ACTION = "GET_REMOVABLE_MEDIA_ACTION";
        String INVOKE_REMOVABLE_MEDIA_SCAN_ACTION = "INVOKE_REMOVABLE_MEDIA_SCAN_ACTION";
    }

}
