/*
 * Shows on-access scan progress as a notification built on NotificationFragment. The constructor
 * sets the in-progress label as the header texts and sets the "progress" category. setFileName
 * then picks the icon from the result flag and puts the scanned file name in the ticker, after the
 * label, and in the detail line.
 */
package com.quanorix.antivirusgui.gui.antivirus.fragments;

import com.quanorix.antivirus.R;
import com.quanorix.commongui.androidapi.GuiResources;
import com.quanorix.commongui.gui.common.notifications.NotificationFragment;

/**
 * Fragment for notification of on-access file scanning
 */
public class OaScanNotificationFragment extends NotificationFragment {
    public OaScanNotificationFragment() {
        super(R.string.antivirus_oa_scan_in_progress_label,
              R.string.antivirus_oa_scan_in_progress_label,
              R.string.antivirus_oa_scan_in_progress_short_label);

        setCategory("progress");
    }

    /**
     * Displays file name of currently scanned file
     */
    public void setFileName(String fileName, boolean succesfulResult) {
        // A true flag selects the alert icon and false selects the passed icon.
        setIconResource(succesfulResult ? R.drawable.stat_sys_scan_alert :
                        R.drawable.stat_sys_scan_passed);

        String detailString = GuiResources.getString(R.string.antivirus_oa_scan_in_progress_label);
        setTickerText(String.format("%s %s", detailString, fileName));
        setDetail(fileName);
    }
}
