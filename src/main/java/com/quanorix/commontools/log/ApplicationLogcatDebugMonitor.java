/*
 * Debug-mode-only file monitor with id "logcat" and a cap of 10 files; log formats arguments
 * through the inherited buildLogMessage and writes them under one file name shared by all
 * instances.
 */
package com.quanorix.commontools.log;

import com.quanorix.debugmonitor.MultipleFileDebugMonitorBase;

public class ApplicationLogcatDebugMonitor extends MultipleFileDebugMonitorBase {
    public static String m_currentFileName;


    @Override
    public String getDebugMonitorId() {
        return "logcat";
    }

    @Override
    public boolean isActiveInDebugModeOnly() {
        return true;
    }

    @Override
    public int getMaxFilesCount() {
        return 10;
    }

    @Override
    public String getLogFileName() {
        // The static name is fixed at the first call as the current epoch milliseconds in decimal
        // text and reused until reassigned.
        if (m_currentFileName == null) {
            m_currentFileName = Long.toString(System.currentTimeMillis());
        }
        return m_currentFileName;
    }

    public synchronized void log(final Object... arguments) {
        // Any Throwable is swallowed so a logging failure never reaches the caller; synchronized
        // serializes concurrent writers.
        try {
            logEvent(buildLogMessage(arguments));
        } catch (Throwable ignored) {
        }
    }
}
