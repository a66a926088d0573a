/*
 * Drives the page shown while an on-demand scan runs and after it ends. bindToView finds the
 * headline, the remote-scan note and the progress bar, and binds a ScanStatisticsFragment.
 * updateProgress then appends new threats to the inherited list, updates the statistics and moves
 * the bar. setScanRunning and setScanFinished switch between the two states: list selection,
 * headline text and a ScanStatusTag stored on the progress bar change together. Finishing also
 * fills the bar, shows the report and replaces the list with the report's unresolved threats.
 */
package com.quanorix.antivirusgui.gui.antivirus.fragments;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quanorix.antivirus.R;
import com.quanorix.antiviruscore.common.entities.FoundThreat;
import com.quanorix.antiviruscore.common.entities.ScanProgressInfo;
import com.quanorix.antiviruscore.common.entities.ScanReport;
import com.quanorix.commongui.gui.helpers.RTLHelper;

import java.util.List;

/**
 * Fragment for scan in progress presentation on page<br/>
 */
public class ScanInProgressPageFragment extends ThreatListPageFragment<FoundThreat> {

    public ProgressBar m_progressbar;
    public TextView m_progressHeadline;
    public TextView m_remoteScanInfo;
    public ScanStatisticsFragment m_scanStatisticsFragment;

    public ScanInProgressPageFragment() {
        setContentLayoutId(R.layout.fragment_scan_in_progress);
    }

    /**
     * Binds view for {@link FoundThreat}<br/>
     * Applies the ripple background when the list is not selectable
     */
    @Override
    public void bindThreatItem(FoundThreat item, View view) {
        super.bindThreatItem(item, view);

        // While the list is not selectable, as during a running scan, rows get the ripple
        // background.
        if (!getListViewFragment().isSelectable()) {
            view.setBackgroundResource(R.drawable.background_ripple);
        }
    }

    @Override
    public void bindToView(View fragmentView) {
        super.bindToView(fragmentView);
        m_progressHeadline = (TextView) fragmentView.findViewById(R.id.scanProgressHeadline);
        m_remoteScanInfo = (TextView) fragmentView.findViewById(R.id.remoteScanInfo);
        m_scanStatisticsFragment = new ScanStatisticsFragment();
        m_scanStatisticsFragment.bindToView(fragmentView.findViewById(R.id.scanProgressStatistics));
        m_progressbar = (ProgressBar) fragmentView.findViewById(R.id.scanProgressbar);
        // Lets the base class react to the list's current contents once all views are found.
        onListItemsChanged();
    }

    /*
    Inserts found threats into list
     */
    public final void insertThreats(ScanProgressInfo progress) {
        List<FoundThreat> threats = progress.getNewFoundThreats();
        // A null list of new threats means there is nothing to add.
        if (threats != null) {
            for (FoundThreat item : threats) {
                insertItem(item);
            }
        }
    }

    /**
     * Refreshes found threats statistics
     */
    public void refreshFoundThreats() {
        m_scanStatisticsFragment.setFoundThreats(getListViewFragment().getAllItems());
    }

    /**
     * Sets list selectable
     */
    public void setListSelectable(boolean isSelectable) {
        getListViewFragment().setSelectable(isSelectable);
    }

    /**
     * Sets view to scan finished status
     */
    public void setScanFinished(ScanReport report) {
        m_scanStatisticsFragment.setFileNameVisibility(false);
        m_scanStatisticsFragment.setScanStartedVisibility(true);
        // A finished scan always shows a full bar, whatever progress was last reported.
        updateProgressBar(100);
        m_progressHeadline.setText(R.string.antivirus_scan_progress_scan_finished);
        // Records the current state on the progress bar view under the oper_param key.
        m_progressbar.setTag(R.id.oper_param, ScanStatusTag.SCAN_FINISHED);
        getListViewFragment().setSelectable(true);
        showReport(report);
    }

    /**
     * Sets view to scan running status
     */
    public void setScanRunning() {
        getListViewFragment().setSelectable(false);
        m_scanStatisticsFragment.setFileNameVisibility(true);
        m_scanStatisticsFragment.setScanStartedVisibility(false);
        m_progressHeadline.setText(R.string.antivirus_scan_progress_in_process);
        m_progressbar.setTag(R.id.oper_param, ScanStatusTag.SCAN_RUNNING);
    }

    /**
     * Shows remote scan info to the user
     */
    public void showRemoteScanInfo() {
        m_remoteScanInfo.setVisibility(View.VISIBLE);
        m_remoteScanInfo.setText(R.string.antivirus_scan_remote_info);
    }

    /**
     * Fills view with data from ScanReport
     *
     * @param report scan progress report
     */
    public void showReport(ScanReport report) {
        m_scanStatisticsFragment.setFromReport(report);
        // The list contents are replaced by the report's unresolved threats, so threats inserted
        // during the scan are not kept separately.
        setItems(report.getReportedUnresolvedThreats());
    }

    /**
     * Updates view with values from scan progress
     *
     * @param progress scan progress report
     */
    public void updateProgress(ScanProgressInfo progress) {
        insertThreats(progress);
        m_scanStatisticsFragment.setFromScanProgress(progress);
        // Found-threat statistics are recounted from the whole list only when this update brought
        // new threats.
        if (progress.hasAnyNewThreats()) {
            refreshFoundThreats();
        }
        updateProgressBar(progress.getOverallProgress());

    }

    public final void updateProgressBar(int progress) {
        // In right-to-left languages the bar value is mirrored, so 30 becomes 70 and 100 becomes
        // 0.
        if (RTLHelper.isRtlLanguage()) {
            progress = 100 - progress;
        }

        m_progressbar.setProgress(progress);
    }

    public enum ScanStatusTag {
        SCAN_RUNNING, SCAN_PAUSED, SCAN_FINISHED
    }
}
