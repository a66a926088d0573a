package com.quanorix.antivirusgui.gui.antivirus.fragments;

import com.quanorix.antivirusgui.R;
import android.view.View;
import android.widget.TextView;

import com.quanorix.antiviruscore.common.entities.FoundThreat;
import com.quanorix.antiviruscore.common.entities.FoundThreatDetailInfo;
import com.quanorix.antiviruscore.common.entities.ScanProgressInfo;
import com.quanorix.antiviruscore.common.entities.ScanReport;
import com.quanorix.antivirusgui.gui.common.AntivirusLevels;
import com.quanorix.commongui.androidapi.DateTimeUtils;
import com.quanorix.commongui.gui.common.controllers.ViewUtils;
import com.quanorix.commongui.gui.common.fragments.IBindableFragment;
import com.quanorix.commongui.gui.common.fragments.SimpleClickFragment;
import com.quanorix.commongui.gui.helpers.RTLHelper;
import com.quanorix.utilities.StringUtils;

import java.util.List;

/**
 * Visual fragment showing scan statistics - latest scanned file, scanned files count, duration and found threats.
 */
public class ScanStatisticsFragment extends SimpleClickFragment implements IBindableFragment
{
    public TextView m_fileName;
    public TextView m_foundThreats;
    public TextView m_foundThreatsLabel;
    public TextView m_scanCanceledLabel;
    public TextView m_scannedFiles;
    public TextView m_scannedFilesLabel;
    public TextView m_scanDuration;
    public TextView m_scanDurationLabel;
    public TextView m_scanStarted;
    public TextView m_scanStartedLabel;
    public TextView m_scanLevel;
    public TextView m_scanLevelLabel;
    public TextView m_scanType;
    public TextView m_scanTypeLabel;

    public View m_root;

    /**
     * {@inheritDoc}
     */
    @Override
    public void bindToView(View view)
    {
        // The visibility helpers below switch a value and its label together, so each row's value
        // and label views are both looked up here.
        m_fileName = (TextView) view.findViewById(R.id.scan_current_filepath_scan_details);
        m_scanCanceledLabel = (TextView) view.findViewById(R.id.scan_canceled_label);
        m_scannedFiles = (TextView) view.findViewById(R.id.scan_files_scan_details);
        m_scannedFilesLabel = (TextView) view.findViewById(R.id.scan_files_label_scan_details);
        m_scanDuration = (TextView) view.findViewById(R.id.scan_running_time_scan_details);
        m_scanDurationLabel = (TextView) view.findViewById(R.id.scan_running_time_label_scan_details);
        m_foundThreats = (TextView) view.findViewById(R.id.scan_found_threats);
        m_foundThreatsLabel = (TextView) view.findViewById(R.id.found_threats_label);
        m_scanStarted = (TextView) view.findViewById(R.id.scan_started_scan_details);
        m_scanStartedLabel = (TextView) view.findViewById(R.id.scan_started_label_scan_details);
        m_scanLevel = (TextView) view.findViewById(R.id.scan_level_scan_details);
        m_scanLevelLabel = (TextView) view.findViewById(R.id.scan_level_label_scan_details);
        m_scanType = (TextView) view.findViewById(R.id.scan_type_scan_details);
        m_scanTypeLabel = (TextView) view.findViewById(R.id.scan_type_label_scan_details);

        m_root = view;

        // Applied to the root once, after every child view has been looked up.
        RTLHelper.revertView(view);
    }

    /**
     * Shows scan time row.
     * 
     * @param value Whether to show scan time row.
     */
    public void setDurationVisibility(boolean value)
    {
        ViewUtils.setVisible(m_scanDuration, value);
        ViewUtils.setVisible(m_scanDurationLabel, value);
    }

    /**
     * Sets visibility of record with latest scanned file name.
     * 
     * @param isVisible {@code True} if this record should be visible on fragment.
     */
    public void setFileNameVisibility(boolean isVisible)
    {
        ViewUtils.setVisible(m_fileName, isVisible);
    }

    /**
     * Sets found threats.
     * 
     * @param foundThreats Set of found threats.
     */
    public void setFoundThreats(List<FoundThreat> foundThreats)
    {
        // The list must not be null. Empty means a green "no threat found" label with the count
        // hidden.
        if (foundThreats.isEmpty())
        {
            // hide threats count, show not found label
            m_foundThreats.setVisibility(View.GONE);

            ViewUtils.setTextColor(m_foundThreatsLabel, R.color.statistics_found_threat_green);

            m_foundThreatsLabel.setVisibility(View.VISIBLE);
            m_foundThreatsLabel.setText(R.string.label_no_threat_found);
        }
        else
        {
            // Severity picks the colour: SCAN_WARNING gives orange, any other severity gives red.
            // Detection picks the label text: threats if any entry contains a detection, otherwise
            // warnings.
            final boolean hasRequiredUserInteraction = FoundThreatUIHelper.containsDetection(foundThreats);

            // show threats count, custom label
            if (FoundThreatUIHelper.getThreatsSeverity(foundThreats) == FoundThreatDetailInfo.ThreatSeverity.SCAN_WARNING)
            {
                ViewUtils.setTextColor(m_foundThreatsLabel, R.color.statistics_found_threat_orange);
                ViewUtils.setTextColor(m_foundThreats, R.color.statistics_found_threat_orange);
            }
            else
            {
                ViewUtils.setTextColor(m_foundThreatsLabel, R.color.statistics_found_threat_red);
                ViewUtils.setTextColor(m_foundThreats, R.color.statistics_found_threat_red);
            }

            m_foundThreats.setVisibility(View.VISIBLE);
            // The count is the raw list size, so five entries show "5" whatever their severity.
            m_foundThreats.setText(String.valueOf(foundThreats.size()));

            m_foundThreatsLabel.setVisibility(View.VISIBLE);
            m_foundThreatsLabel.setText(hasRequiredUserInteraction ? R.string.label_found_threats : R.string.label_found_warnings);
        }
    }

    /**
     * Shows data of a finished or interrupted scan.
     * 
     * @param report Scan report.
     */
    public void setFromReport(ScanReport report)
    {
        // A report has no current file but does have a start time, so the visibility is the
        // reverse of the progress view.
        setFileNameVisibility(false);
        setScanStartedVisibility(true);

        setScanDuration(report.getDuration());
        setScannedFiles(report.getItemsScanned());
        setScanStarted(report.getScanStarted().getTime());
        // Shows the cancelled label only for a canceled report and hides it otherwise, so reusing
        // the fragment for another report stays correct.
        setScanCancelledVisibility(report.getCanceled());
        m_scanLevel.setText(AntivirusLevels.getScanLevel(report.getScanLevel()).getStringId());
        m_scanType.setText(AntivirusUIHelper.getScanTypeLabel(report.getScanType()));

        // Runs last, so the threats row reflects the report even after an earlier
        // setScanFailedReason.
        setFoundThreats(report.getReportedThreats());
    }

    /**
     * Copies data from specified scan progress.
     * 
     * @param progress Scan progress to copy data from.
     */
    public void setFromScanProgress(ScanProgressInfo progress)
    {
        // show current file, hide scan start which is not available in scan progress
        setFileNameVisibility(true);
        // Scan level, type, cancel state and threats are not touched here, so they keep whatever
        // was last set.
        setScanStartedVisibility(false);
        // copy data from scan progress
        m_fileName.setText(progress.getCurrentObject());
        setScannedFiles(progress.getScannedFiles());
        setScanDuration(progress.getRunningTime());
    }

    /**
     * Sets whether scan are canceled.
     * 
     * @param isVisible Whether scan was canceled.
     */
    public void setScanCancelledVisibility(boolean isVisible)
    {
        ViewUtils.setVisible(m_scanCanceledLabel, isVisible);
    }

    /**
     * Sets scan running time.
     * 
     * @param milliSecs Running time in milliseconds.
     */
    public void setScanDuration(long milliSecs)
    {
        // Milliseconds, so 90000 means a duration of one and a half minutes as formatted by
        // DateTimeUtils.
        m_scanDuration.setText(DateTimeUtils.formatTimeDuration(milliSecs));
    }

    /**
     * Show scan failed message.
     * 
     * @param reasonId Message Resource id.
     */
    public void setScanFailedReason(final int reasonId)
    {
        // show failure reason label
        m_foundThreatsLabel.setVisibility(View.VISIBLE);
        // This reuses the found-threats label for the failure text, so a later setFoundThreats
        // call replaces the message.
        ViewUtils.setTextColor(m_foundThreatsLabel, R.color.statistics_found_threat_orange);
        m_foundThreatsLabel.setText(reasonId);

        // hide threats count
        m_foundThreats.setVisibility(View.GONE);
    }

    /**
     * Sets scan start time.
     * 
     * @param milliSeconds Date in milliseconds
     */
    public void setScanStarted(long milliSeconds)
    {
        // Setting a start time always makes the row visible, whatever setScanStartedVisibility set
        // before.
        setScanStartedVisibility(true);
        m_scanStarted.setText(DateTimeUtils.formatDateTime(milliSeconds));
    }

    /**
     * Shows scan start time row.
     * 
     * @param value Whether to show scan start time row.
     */
    public void setScanStartedVisibility(boolean value)
    {
        ViewUtils.setVisible(m_scanStarted, value);
        ViewUtils.setVisible(m_scanStartedLabel, value);
    }

    /**
     * Sets number of scanned files record.
     * 
     * @param files Number of scanned files.
     */
    public void setScannedFiles(int files)
    {
        // The count is shown as a plain decimal number, with no label text added.
        m_scannedFiles.setText(StringUtils.format("%d", files));
    }

    /**
     * Sets visibility of number of scanned files record.
     * 
     * @param value Whether to show number of scanned files row
     */
    public void setScannedFilesVisibility(boolean value)
    {
        ViewUtils.setVisible(m_scannedFiles, value);
        ViewUtils.setVisible(m_scannedFilesLabel, value);
    }

    /**
     * Sets level of scanner.
     * 
     * @param scanLevel Scanner level constant.
     */
    public void setScannerLevel(int scanLevel)
    {
        // The constant is mapped through AntivirusLevels to a string resource, the same mapping
        // setFromReport uses.
        m_scanLevel.setText(AntivirusLevels.getScanLevel(scanLevel).getStringId());
    }

    /**
     * Sets visibility of scan level record.
     * 
     * @param value Whether to show scan level row.
     */
    public void setScannerLevelVisibility(boolean value)
    {
        ViewUtils.setVisible(m_scanLevel, value);
        ViewUtils.setVisible(m_scanLevelLabel, value);
    }

    /**
     * Sets visibility of scan type record.
     * 
     * @param value Whether to show scan type row.
     */
    public void setScannerTypeVisibility(boolean value)
    {
        ViewUtils.setVisible(m_scanType, value);
        ViewUtils.setVisible(m_scanTypeLabel, value);
    }
}
