/*
 * Command code catalogue for settings import and export, extending the common command codes with
 * its own keys and typed command items. Each item pairs a key string with its parameter and result
 * types. The factory method matches the item's shape: no parameters and no result, a parameter
 * only, or a result only. Judging by those pairings, the first type argument is the parameter and
 * the second is the result, with NoData marking absence.
 */
package com.quanorix.importexportcore.common;

import com.quanorix.framework.commands.CmdCodeFactory;
import com.quanorix.framework.commands.CmdCodeItem;
import com.quanorix.framework.commands.NoData;
import com.quanorix.importexportcore.core.entities.ExportSettingsParams;

import java.util.List;

/**
 * List-typed items use the raw List class, so the item does not check element types.
 */
public class CmdCode extends com.quanorix.commontools.common.CmdCode {

    /**
     * Key strings equal their constant names; this interface adds them to the inherited base keys.
     */
    public interface Key extends com.quanorix.commontools.common.CmdCode.Key {
        String DELETE_FILES = "DELETE_FILES";
        String GET_HISTORY = "GET_HISTORY";
        String RESTORE_SETTINGS_FOR_OVERRIDE_POLICY = "RESTORE_SETTINGS_FOR_OVERRIDE_POLICY";
        String DECRYPT_SETTINGS = "DECRYPT_SETTINGS";
        /**
         * Backs the ACTUAL_IMPORT_FILES item, whose name drops the SET_ prefix.
         */
        String SET_ACTUAL_IMPORT_FILES = "SET_ACTUAL_IMPORT_FILES";
        String GET_LAST_PROCESSING_FILES = "GET_LAST_PROCESSING_FILES";
        String SEND_FILES = "SEND_FILES";
        String ENDPOINT_EXPORT_SETTINGS = "ENDPOINT_EXPORT_SETTINGS";
    }

    /**
     * displays settings import/export history
     */
    public static final CmdCodeItem<NoData, NoData> GET_HISTORY = CmdCodeFactory.newCodeNoParamsNoResult(Key.GET_HISTORY);

    /**
     * Restores settings for the override policy.
     */
    public static final CmdCodeItem<NoData, NoData> RESTORE_SETTINGS_FOR_OVERRIDE_POLICY = CmdCodeFactory.newCodeNoParamsNoResult(Key.RESTORE_SETTINGS_FOR_OVERRIDE_POLICY);

    /**
     * Delete files.
     */
    public static final CmdCodeItem<List, NoData> DELETE_FILES = CmdCodeFactory.newCodeNoResult(Key.DELETE_FILES, List.class);

    /**
     * Set files for actual importing.
     */
    public static final CmdCodeItem<List, NoData> ACTUAL_IMPORT_FILES = CmdCodeFactory.newCodeNoResult(Key.SET_ACTUAL_IMPORT_FILES, List.class);

    /**
     * Command gets files from last processing import / export
     */
    public static final CmdCodeItem<NoData, List> GET_LAST_PROCESSING_FILES = CmdCodeFactory.newCodeNoParams(Key.GET_LAST_PROCESSING_FILES, List.class);

    /**
     * Send collected files from last processing import / export
     */
    public static final CmdCodeItem<String, NoData> SEND_FILES = CmdCodeFactory.newCodeNoResult(Key.SEND_FILES, String.class);

    /**
     * Command for exporting endpoint settings
     */
    public static final CmdCodeItem<ExportSettingsParams, NoData> ENDPOINT_EXPORT_SETTINGS = CmdCodeFactory.newCodeNoResult(Key.ENDPOINT_EXPORT_SETTINGS, ExportSettingsParams.class);
}
