/*
 * Debug monitor with the id call_block, built on FileDebugMonitorBase, offering public static
 * prefix strings for blocked communications, ringing calls, loaded contact numbers and ringtone
 * mute or restore.
 */
package com.quanorix.antispamcore.core.debug;

import com.quanorix.debugmonitor.FileDebugMonitorBase;

public class CallBlockDebugMonitor extends FileDebugMonitorBase {

    @Override
    public String getDebugMonitorId() {
        return "call_block";
    }

    public static String COMMUNICATION_BLOCKED = "BL: ";
    public static String CALL_RINGING = "CR: ";
    public static String CONTACTS_NUMBERS_LOADED = "LOAD: ";
    public static String RINGTONE_MUTE = "RM";
    public static String RINGTONE_RESTORE = "RR";
}
