/*
 * Shows one stored scan log: its trigger label, its statistics and its scanned targets. bindToView
 * binds a ScanStatisticsFragment and makes the inherited list not selectable. setLogItem then
 * fills the label and statistics from the log, hides fields that do not apply to on-access or
 * failed scans, and hands the targets to setInfiltrationList. That method chooses between a plain
 * file list and a threat list, and passes only the entries that have a threat name to the
 * statistics.
 */
package com.quanorix.antivirusgui.gui.antivirus.fragments;

import android.view.View;
import android.widget.TextView;

import com.quanorix.antivirus.R;
import com.quanorix.antiviruscore.common.entities.FoundThreat;
import com.quanorix.antiviruscore.core.logs.items.ScanLogItem;
import com.quanorix.antiviruscore.core.logs.items.ScanTargetLogItem;
import com.quanorix.utilities.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment with Scan Log detail for presentation on page
 */
public class ScanLogDetailPageFragment extends ThreatListPageFragment<ScanTargetLogItem> {

    public ScanStatisticsFragment m_statisticsFragment;
    public TextView m_logType;

    public ScanLogDetailPageFragment() {
        setContentLayoutId(R.layout.fragment_scan_log_page);
    }

    @Override
    public void bindToView(View fragmentView) {
        super.bindToView(fragmentView);

        m_statisticsFragment = new ScanStatisticsFragment();
        m_statisticsFragment.bindToView(fragmentView.findViewById(R.id.scanDetailStatistics));
        // Log rows are view-only, so selection is turned off once, after binding.
        getListViewFragment().setSelectable(false);
        m_logType = (TextView) fragmentView.findViewById(R.id.trigger_type);
    }

    /* Gets label resource for the type of the log item */
    public final int getLogTypeLabel(ScanLogItem logItem) {
        // The scheduled label is the starting value and stays for SCHEDULED, FIRST_SCAN and
        // FAILED_ANOTHER_SCAN_IN_PROGRESS. UNDEFINED gives 0, which setLogItem shows as empty
        // text, and any type not listed gets the manual label.
        int logType = R.string.antivirus_scan_log_label_scheduled_scan_log;
        switch (logItem.getLogType()) {
            case UNDEFINED:
                logType = 0;
                break;
            case ON_CHARGING:
                logType = R.string.antivirus_scan_log_label_on_charging_scan_log;
                break;
            case REMOTE_SCAN:
                logType = R.string.antivirus_scan_log_label_remote_scan_log;
                break;

            case ON_ACCESS:
                logType = R.string.antivirus_scan_log_label_on_access_scan_log;
                break;
            case SCHEDULED:
            case FIRST_SCAN:
            case FAILED_ANOTHER_SCAN_IN_PROGRESS:
                //do nothing;
                break;
            default:
                logType = R.string.antivirus_scan_log_label_manual_scan_log;
                break;

        }
        return logType;
    }

    public final void setInfiltrationList(ScanLogItem.LogType logType, List<ScanTargetLogItem> infiltrations) {
        // Only the first entry is checked. An on-access log whose first target has no threat name
        // is shown as files, not threats, and an empty list always goes to setItems.
        boolean shouldShowFiles = logType == ScanLogItem.LogType.ON_ACCESS && infiltrations.size() > 0 && StringUtils.isNullOrEmpty(infiltrations.get(0).getThreatName());

        if (shouldShowFiles) {
            setFilesItems(infiltrations);
        } else {
            setItems(infiltrations);
        }

        // For example, three targets of which one has a threat name give the statistics one found
        // threat.
        m_statisticsFragment.setFoundThreats(getThreats(infiltrations));
    }

    public final List<FoundThreat> getThreats(List<ScanTargetLogItem> infiltrations) {
        List<FoundThreat> threats = new ArrayList<FoundThreat>();
        for (ScanTargetLogItem infiltration : infiltrations) {
            String threatName = infiltration.getThreatName();
            //TODO rewrite to get result from FoundThreatDetailInfo.getSeverity()!=ThreatSeverity.SCAN_OK
            if (!StringUtils.isNullOrEmpty(threatName)) {
                threats.add(infiltration);
            }
        }
        return threats;
    }

    /**
     * Sets scan log item data to fragment
     *
     * @param logItem Scan Log Item
     */
    public void setLogItem(ScanLogItem logItem) {
        int logTypeLabel = getLogTypeLabel(logItem);
        if (logTypeLabel != 0) {
            m_logType.setText(logTypeLabel);
        } else {
            m_logType.setText("");
        }
        m_statisticsFragment.setScanStarted(logItem.getDate());
        m_statisticsFragment.setScannedFiles(logItem.getItemsCount());
        m_statisticsFragment.setScanDuration(logItem.getDuration());
        m_statisticsFragment.setScanCancelledVisibility(logItem.getCanceled());
        m_statisticsFragment.setScannerLevel(logItem.getScanLevel());
        m_statisticsFragment.setScannerTypeVisibility(false);

        // These calls run after the plain setters, so failed and on-access logs lose the
        // scanned-file and duration rows that were just filled.
        if (logItem.getLogType() == ScanLogItem.LogType.FAILED_ANOTHER_SCAN_IN_PROGRESS || logItem.getLogType() == ScanLogItem.LogType.ON_ACCESS) {
            m_statisticsFragment.setScannedFilesVisibility(false);
            m_statisticsFragment.setDurationVisibility(false);
            m_statisticsFragment.setScanCancelledVisibility(logItem.getCanceled());
        }

        if (logItem.getLogType() == ScanLogItem.LogType.ON_ACCESS) {
            // On-access logs also hide the scanner level.
            m_statisticsFragment.setScannerLevelVisibility(false);
        }

        setInfiltrationList(logItem.getLogType(), logItem.getScanedTargets());

        // Set after the list, as setFoundThreats writes the same label.
        if (logItem.getLogType() == ScanLogItem.LogType.FAILED_ANOTHER_SCAN_IN_PROGRESS) {
            m_statisticsFragment.setScanFailedReason(R.string.antivirus_scan_another_scan_in_process);
        }
    }

    /**
     * Binds view for {@link com.quanorix.antiviruscore.core.logs.items.ScanTargetLogItem}<br/>
     * Applies the ripple background to the item view
     */
    @Override
    public void bindThreatItem(ScanTargetLogItem item, View view) {
        super.bindThreatItem(item, view);
        // Every row gets the ripple background here, whatever the list's selection state.
        view.setBackgroundResource(R.drawable.background_ripple);
    }
}
