/*
 * Fills the rows of a scan log list. Each row shows a status icon, a caption, a status line, a
 * date and a time, all taken from a ScanLogItem. Captions depend on the scan type. On-access rows
 * show the first scanned target and its threat, while other scan types show a threat count or a
 * canceled or clean message. Taps either toggle selection in multi-select mode or report the item
 * to the picked listener. Long presses always toggle selection and notify the long-click listener.
 */
package com.quanorix.antivirusgui.gui.antivirus.adapters;

import com.quanorix.antivirusgui.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanorix.antiviruscore.core.logs.items.ScanLogItem;
import com.quanorix.antiviruscore.core.logs.items.ScanTargetLogItem;
import com.quanorix.antivirusgui.gui.antivirus.fragments.FoundThreatUIHelper;
import com.quanorix.commongui.androidapi.DateTimeUtils;
import com.quanorix.commongui.androidapi.GuiResources;
import com.quanorix.commongui.gui.controls.recyclerview.BaseRecycleViewViewHolder;
import com.quanorix.commongui.gui.controls.recyclerview.BaseRecyclerViewAdapter;
import com.quanorix.commongui.gui.helpers.RTLHelper;
import com.quanorix.logger.Logger;
import com.quanorix.utilities.StringUtils;

import java.util.List;

public class ScanLogAdapter extends BaseRecyclerViewAdapter<ScanLogItem, BaseRecycleViewViewHolder>
{
    /**
     * The caption is chosen from the log type, and only ON_ACCESS rows take their text from the
     * item itself.
     */
    public final String getItemCaptionText(ScanLogItem item)
    {
        String logText;
        switch (item.getLogType())
        {
        case ON_ACCESS:
            List<ScanTargetLogItem> targets = item.getScanedTargets();
            // An on-access entry with no targets, or a null target list, shows the unknown-file
            // string; otherwise only the first target's display name is used, even when there are
            // several.
            logText = (targets == null || targets.isEmpty()) ? GuiResources.getString(R.string.scanlog_unknown_disk_file) : targets.get(0).getDisplayName();
            break;
        case ON_DEMAND:
            logText = GuiResources.getString(R.string.scanlog_on_demand);
            break;
        case ON_CHARGING:
            logText = GuiResources.getString(R.string.scanlog_on_charging);
            break;
        // FIRST_SCAN and FAILED_ANOTHER_SCAN_IN_PROGRESS fall through and share the scheduled-scan
        // caption.
        case FIRST_SCAN:
        case FAILED_ANOTHER_SCAN_IN_PROGRESS:
        case SCHEDULED:
            logText = GuiResources.getString(R.string.scanlog_scheduled);
            break;
        case REMOTE_SCAN:
            logText = GuiResources.getString(R.string.scanlog_on_remote);
            break;
        // An undefined type gives an empty caption and logs an error instead of throwing, so the
        // row still renders.
        case UNDEFINED:
            logText = "";
            Logger.error(ScanLogAdapter.class, "getItemCaptionText() - Undefined scan type");
            break;
        default:
            logText = GuiResources.getString(R.string.scanlog_on_demand);
            break;
        }

        return logText;
    }

    /**
     * Non-on-access rows report a count, canceled or clean status. On-access rows report the
     * threat name of their first target, or the clean message when it has none.
     */
    public final String getItemStatusText(ScanLogItem item)
    {
        String scanLogTextStatus = "";
        if (item.getLogType() != ScanLogItem.LogType.ON_ACCESS)
        {
            int threatsCount = item.getThreatsCount();
            // Decides between the two threat wordings below; the count alone does not choose the
            // string.
            boolean isThreatDetection = FoundThreatUIHelper.containsDetection(item.getScanedTargets());
            if (threatsCount > 0)
            {
                // For example, 3 threats whose targets contain a detection show the
                // suspicious-threats text with 3; otherwise the cleaned text with 3 is shown. A
                // positive count takes priority over the canceled flag.
                scanLogTextStatus = (isThreatDetection ?
                        GuiResources.getString(R.string.scanlog_suspicious_threats_detected, threatsCount) :
                        GuiResources.getString(R.string.scanlog_threats_cleaned, threatsCount));
            }
            else if (item.getCanceled())
            {
                scanLogTextStatus = GuiResources.getString(R.string.scanlog_canceled);
            }
            else
            {
                scanLogTextStatus = GuiResources.getString(R.string.scanlog_no_threats_detected);
            }
        }
        else
        {
            List<ScanTargetLogItem> targets = item.getScanedTargets();
            // A null or empty target list yields a null name, which the check below treats like an
            // empty one.
            String threatName = (targets == null || targets.isEmpty()) ? null : targets.get(0).getThreatName();

            if (!StringUtils.isNullOrEmpty(threatName))
            {
                scanLogTextStatus = FoundThreatUIHelper.getThreatDisplayName(threatName);
            }
            else
            {
                scanLogTextStatus = GuiResources.getString(R.string.scanlog_no_threats_detected);
            }
        }

        return scanLogTextStatus;
    }

    /**
     * Threats take priority over cancellation, so a canceled scan that found 2 threats still shows
     * the danger icon; only zero threats and not canceled gives the ok icon.
     */
    public final int getStatusIcon(ScanLogItem item)
    {
        return (item.getThreatsCount() > 0 ?
                R.drawable.common_danger :
                (item.getCanceled() ? R.drawable.common_cancel : R.drawable.common_ok));
    }

    @Override
    public void onBindViewHolder(BaseRecycleViewViewHolder holder, int position)
    {
        // The cast holds because onCreateViewHolder creates only ScanLogItemViewHolder instances.
        ScanLogItemViewHolder scanLogItemViewHolder = (ScanLogItemViewHolder) holder;
        ScanLogItem item = m_items.get(position);
        scanLogItemViewHolder.m_statusIcon.setImageResource(getStatusIcon(item));
        String scanLogTextCaption = getItemCaptionText(item);
        scanLogItemViewHolder.m_caption.setText(scanLogTextCaption);
        String scanLogTextStatus = getItemStatusText(item);
        scanLogItemViewHolder.m_status.setText(scanLogTextStatus);
        scanLogItemViewHolder.m_date.setText(DateTimeUtils.formatDate(item.getDate()));
        scanLogItemViewHolder.m_time.setText(DateTimeUtils.formatTime(item.getDate()));
        scanLogItemViewHolder.m_view.setSelected(isItemSelected(item));
    }

    @Override
    public ScanLogItemViewHolder onCreateViewHolder(ViewGroup parent, int position)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.scanlog_item, parent, false);
        // Applies the right-to-left adjustment once per inflated row, before the holder looks up
        // its child views.
        RTLHelper.revertView(view);
        return new ScanLogItemViewHolder(view);
    }

    public class ScanLogItemViewHolder extends BaseRecycleViewViewHolder implements View.OnClickListener, View.OnLongClickListener
    {
        public View m_view;
        public ImageView m_statusIcon;
        public TextView m_caption;
        public TextView m_status;
        public TextView m_date;
        public TextView m_time;

        public ScanLogItemViewHolder(View view)
        {
            super(view);

            m_view = view;
            m_statusIcon = (ImageView) m_view.findViewById(R.id.scanlog_item_status_icon);
            m_caption = (TextView) m_view.findViewById(R.id.scanlog_item_caption);
            m_status = (TextView) m_view.findViewById(R.id.scanlog_item_status);
            m_date = (TextView) m_view.findViewById(R.id.scanlog_item_date);
            m_time = (TextView) m_view.findViewById(R.id.scanlog_item_time);

            m_view.setOnClickListener(this);
            m_view.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v)
        {
            int adapterPosition = getAdapterPosition();

            // The position can be -1 or stale while the list is changing, so taps that do not map
            // to a current item are ignored.
            if (adapterPosition < 0 || adapterPosition >= m_items.size())
            {
                return;
            }

            ScanLogItem item = m_items.get(adapterPosition);

            // In multi-select mode a tap only toggles selection and refreshes the list, and the
            // picked listener is not called.
            if (m_multiSelect)
            {
                updateSelection(item);
                onDataSetHasChanged();
            }
            else
            {
                m_IOnItemPickedListener.onItemPicked(m_items.get(adapterPosition));
            }
        }

        @Override
        public boolean onLongClick(View v)
        {
            int adapterPosition = getAdapterPosition();

            if (adapterPosition < 0 || adapterPosition >= m_items.size())
            {
                return false;
            }

            ScanLogItem item = m_items.get(adapterPosition);
            // A long press toggles selection whatever the mode, before notifying the listener and
            // refreshing the rows.
            updateSelection(item);
            m_IOnItemLongClickListener.onItemLongClick(item);
            onDataSetHasChanged();
            // Returning true consumes the long press, so Android does not also deliver onClick
            // when the finger lifts.
            return true;
        }
    }
}
