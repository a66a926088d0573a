package com.quanorix.antiviruscore.common;

import com.quanorix.antiviruscore.common.entities.ScanReport;
import com.quanorix.framework.commands.CmdCodeFactory;
import com.quanorix.framework.commands.CmdCodeItem;
import com.quanorix.framework.commands.NoData;

/**
 * Antivirus commands with GUI.
 */
public class AntivirusGuiCmdCode extends CmdCodeFactory {

    /**
     * On demand scanning view - ask for actual fragment state.
     * <br>@param NoData
     * <br>@return Scan status
     */
    public static final CmdCodeItem<NoData, Integer> ODSCAN_GET_UI_STATUS = newCodeNoParams(Key.ODSCAN_GET_UI_STATUS, Integer.class);

    /**
     * Set visibility of progress bar.
     * <br>@param Progress bar visibility.
     * <br>@return NoData
     */
    public static final CmdCodeItem<Boolean, NoData> ODSCAN_SET_UI_PROGRESS_VISIBLE = newCodeNoResult(Key.ODSCAN_SET_UI_PROGRESS_VISIBLE, Boolean.class);

    /**
     * Request last unresolved scanner report.
     */
    public static final CmdCodeItem<NoData, ScanReport> ANTIVIRUS_GET_UNRESOLVED_SCAN_REPORT = newCodeNoParams(Key.ANTIVIRUS_GET_UNRESOLVED_SCAN_REPORT, ScanReport.class);

    /**
     * Clear last unresolved report on demand scanning GUI.
     */
    public static final CmdCodeItem<NoData, NoData> ANTIVIRUS_ODSCAN_CLEAR_LAST_REPORT = newCodeNoParamsNoResult(Key.ANTIVIRUS_ODSCAN_CLEAR_LAST_REPORT);

	/**
     * Request user to enable detection of potentially unwanted apps.
     *
     * @return no data
     */
    public static final CmdCodeItem<NoData, NoData> PUA_REQUEST_ENABLE_NOTIFICATION = newCode(Key.PUA_REQUEST_ENABLE_NOTIFICATION);

	/**
     * Show a dialog with the possibility to change security settings into Enhance security mode.
     *
     * @return no data
     */
    public static final CmdCodeItem<NoData, NoData> SHOW_SECURITY_ENHANCE_DETECTION_DIALOG = newCode(Key.SHOW_SECURITY_ENHANCE_DETECTION_DIALOG);



    /**
     * These are compile-time constant strings, so the command items above can use them even though
     * this interface is declared later in the file. Each value matches its field name.
     */
    public interface Key {

        /**
         * Each key identifies one command item. Changing a string changes which command that item
         * matches, so keep the value and the item's key in step.
         */
        String ODSCAN_GET_UI_STATUS = "ODSCAN_GET_UI_STATUS";
        String ODSCAN_SET_UI_PROGRESS_VISIBLE = "ODSCAN_SET_UI_PROGRESS_VISIBLE";
        /**
         * These two keys go through newCode(), while the other items use the NoParams/NoResult
         * variants, although all of them carry NoData.
         */
        String PUA_REQUEST_ENABLE_NOTIFICATION = "PUA_REQUEST_ENABLE_NOTIFICATION";
        String SHOW_SECURITY_ENHANCE_DETECTION_DIALOG = "SHOW_SECURITY_ENHANCE_DETECTION_DIALOG";
        String ANTIVIRUS_GET_UNRESOLVED_SCAN_REPORT = "ANTIVIRUS_GET_UNRESOLVED_SCAN_REPORT";
        String ANTIVIRUS_ODSCAN_CLEAR_LAST_REPORT = "ANTIVIRUS_ODSCAN_CLEAR_LAST_REPORT";
    }
}
