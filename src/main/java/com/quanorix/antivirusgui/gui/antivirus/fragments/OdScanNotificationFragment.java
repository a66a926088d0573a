package com.quanorix.antivirusgui.gui.antivirus.fragments;

import com.quanorix.antivirus.R;
import com.quanorix.commongui.androidapi.GuiResources;
import com.quanorix.commongui.gui.common.notifications.NotificationFragment;

/**
 * Fragment for notification of on-demand scanning
 */
public class OdScanNotificationFragment extends NotificationFragment {

    /**
     * These strings are resolved once, when the fragment is created, and are not looked up again
     * afterwards.
     */
    public final String m_scanRunning = GuiResources.getString(R.string.antivirus_scan_progress_in_process);
    public final String m_scanPaused = GuiResources.getString(R.string.antivirus_odscan_notification_scan_paused);
    public final String m_resumeToFinish = GuiResources.getString(R.string.antivirus_odscan_notification_resume_to_finish);


    public OdScanNotificationFragment() {
        setIconResource(R.drawable.stat_sys_scan_alert);
        setProgress(0);
    }

    /**
     * Displays filename of currently scanned file
     *
     * @param filename      scanned file name
     * @param progress      scan progress
     * @param scanPaused    indication scan paused
     * @param scanSucceeded indication scan succeeded
     */
    public void updateProgress(String filename, int progress, boolean scanPaused, boolean scanSucceeded) {
        // A null file name is shown as empty text.
        if (filename == null) {
            filename = "";
        }

        // The paused state takes priority over the result flag when choosing the icon.
        setIconResource(scanPaused ? R.drawable.stat_sys_scan_paused :
                        scanSucceeded ? R.drawable.stat_sys_scan_alert :
                        R.drawable.stat_sys_scan_passed);

        setHeader(scanPaused ? m_scanPaused : m_scanRunning);
        // While paused, the detail line asks the user to resume instead of showing a file name.
        setDetail(scanPaused ? m_resumeToFinish : filename);
        // The ticker repeats the header that was just set, so this call must come after setHeader.
        setTickerText(getHeader());
        setProgress(progress);
    }
}
