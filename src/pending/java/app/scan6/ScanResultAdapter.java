/*
 * Binds scan history entries to rows of a selectable RecyclerView list. Each ScanTask gets an icon
 * chosen from its detection count and enabled state, a title from its scan type, a description of
 * its detections, and its creation date and time. In selection mode a tap selects the task;
 * otherwise it goes to the click listener. A long press always selects.
 */
package app.scan6;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.antivirus2.IconResources;
import app.antivirus2.LayoutIds;
import app.antivirus2.StringIds;
import app.antivirus2.ViewIds;
import com.quanorix.logger.Logger;
import app.overlay.DateTimeUtils;
import com.quanorix.commongui.androidapi.GuiResources;
import app.scan8.ScanItem;
import app.scan8.ScanTask;
import app.selection.SelectableAdapter;
import app.selection.SelectableViewHolder;
import com.quanorix.commongui.gui.helpers.RTLHelper;
import app.ui4.ThreatUiHelper;
import com.quanorix.utilities.StringUtils;

import java.util.List;

public class ScanResultAdapter extends SelectableAdapter
{
    /**
     * On-access tasks are described by their first item alone, so they need at least one item,
     * since get(0) is read without a size check. A null or empty threat name gives the no-threats
     * text; any other name goes through ThreatUiHelper.
     */
    private String getDescription(ScanTask scanTask)
    {
        if (scanTask.getScanType() == ScanTask.ScanType.ON_ACCESS)
        {
            List items = scanTask.getItems();
            String threatName = ((ScanItem) items.get(0)).getThreatName();
            
            if (StringUtils.isNullOrEmpty(threatName))
            {
                return GuiResources.getString(StringIds.noThreatsFound);
            }
            
            return ThreatUiHelper.getThreatNameFromString(threatName);
        }
        
        // Other types: with 3 detections the text is the threats count, formatted with 3, if
        // hasThreats finds a threat among the items, and otherwise the detections count. With 0
        // detections it shows the enabled text when the task is enabled, else the no-threats text.
        int i = scanTask.countDetected();
        List items2 = scanTask.getItems();
        boolean hasThreats = ThreatUiHelper.hasThreats(items2);
        
        String formattedString;
        
        if (i > 0)
        {
            if (hasThreats)
            {
                formattedString = GuiResources.getString(StringIds.threatsCount, i);
            }
            else
            {
                formattedString = GuiResources
                .getString(StringIds.detectionsCount, i);
            }
        }
        else
        {
            if (scanTask.isEnabled())
            {
                formattedString = GuiResources.getString(StringIds.scanEnabled);
            }
            else
            {
                formattedString =  GuiResources.getString(StringIds.noThreatsFound);
            }
        }
        
        return formattedString;
    }
    
    private int getIconRes(ScanTask scanTask)
    {
        int i;
        
        // Detections are checked before the enabled flag, so a task with detections gets the
        // normal-status icon whether or not it is enabled.
        if (scanTask.countDetected() > 0)
        {
            i = IconResources.iconStatusNormal;
        }
        else if (scanTask.isEnabled())
        {
            i = IconResources.iconDevice;
        }
        else
        {
            i = IconResources.iconNetwork;
        }
        return i;
    }
    
    private String getScanTypeLabel(ScanTask scanTask)
    {
        switch (scanTask.getScanType())
        {
            // Titled with the first item's name, guarded against a null or empty list; without one
            // the generic on-access label is used.
            case ON_ACCESS:
            {
                List items = scanTask.getItems();
                String text;
            
                if ((items != null) && !items.isEmpty())
                {
                    text = ((ScanItem) items.get(0)).getName();
                }
                else
                {
                    text = GuiResources.getString(StringIds.scanTypeOnAccess);
                }
            
                return text;
            }
            
            case ON_DEMAND:
                return GuiResources.getString(StringIds.scanTypeOnDemand);
                
            case ON_CHARGING:
                return GuiResources.getString(StringIds.scanTypeOnCharging);
                
            case REMOTE_SCAN:
                return GuiResources.getString(StringIds.scanTypeRemote);                
            
            // These three types share the scheduled-scan label.
            case SCHEDULED:
            case FAILED_ANOTHER_SCAN_IN_PROGRESS:
            case FIRST_SCAN:
                return GuiResources.getString(StringIds.scanTypeScheduled);
            
            // An undefined type is logged and gets an empty title.
            case UNDEFINED:
            {
                String str = "07170305cbe752956278dc849116dca295690d99ddafa5e1d2e6eeb4b8c25017";
                Logger.verbose(getClass(), str);
                return "";
            }
        }
        
        // Reached only for a scan type with no case above, which then gets the on-demand label.
        return GuiResources.getString(StringIds.scanTypeOnDemand);
    }
    
    public void bindViewHolder(SelectableViewHolder holder, int position)
    {
        ViewHolder viewHolder = (ViewHolder) holder;
        ScanTask scanTask = (ScanTask) items.get(position);
        viewHolder.iconView.setImageResource(getIconRes(scanTask));
        
        String scanTypeLabel = getScanTypeLabel(scanTask);
        viewHolder.titleView.setText(scanTypeLabel);
        
        String description = getDescription(scanTask);
        viewHolder.descriptionView.setText(description);
        // sizeView holds the reportDate view and dateView the reportTime view, so the date goes to
        // the first and the time with seconds to the second, both from one creation time.
        viewHolder.sizeView.setText(DateTimeUtils.formatDate(scanTask.getCreationTime()));
        viewHolder.dateView.setText(DateTimeUtils.formatTimeWithSeconds(scanTask.getCreationTime()));   
        
        // Set on every bind because row views are recycled; otherwise a reused row would keep the
        // previous task's selection state.
        viewHolder.rootView.setSelected(isSelected(scanTask));
    }
    
    /**
     * Inflates with the parent for layout parameters but attachToRoot false, since RecyclerView
     * attaches the row itself. RTLHelper.revertView runs before the ViewHolder looks up its child
     * views.
     */
    @Override
    public ViewHolder m(ViewGroup parent, int viewType)
    {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View inflate = inflater.inflate(LayoutIds.scanReportItem, parent, false);   
        RTLHelper.revertView(inflate);
        return new ViewHolder(inflate);
    }
    
    /**
     * Casts the holder and leaves all binding to bindViewHolder.
     */
    @Override public void k(RecyclerView.ViewHolder holder, int position)
    {
        SelectableViewHolder viewHolder = (SelectableViewHolder) holder;
        bindViewHolder(viewHolder, position);
    }
    
    public class ViewHolder extends SelectableViewHolder
    {
        /** Root view. */
        public View rootView;
        /** View with status icon. */
        public ImageView iconView;
        /** View with report title. */
        public TextView titleView;
        /** View with report description. */
        public TextView descriptionView;
        /** View with report time. */
        public TextView dateView;
        /** View with report date. */
        public TextView sizeView;
        
        /**
         * The holder itself handles clicks and long clicks on the whole row, and keeps its child
         * views so binding does not look them up again.
         */
        public ViewHolder(View view)
        {
            super(view);
            
            rootView = view;
            iconView = view.findViewById(ViewIds.reportIcon);
            titleView = view.findViewById(ViewIds.reportTitle);
            descriptionView = view.findViewById(ViewIds.reportDescription);
            sizeView = view.findViewById(ViewIds.reportDate);
            dateView = view.findViewById(ViewIds.reportTime);
            
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
        }
        
        @Override public void onClick(View view)
        {
            int position = k();
            List items = ScanResultAdapter.this.items;
            // A position outside the items list, such as a negative one, makes the tap do nothing
            // instead of throwing.
            if ((position < 0) || (position >= items.size()))
            {
                return;
            }
            
            ScanTask scanTask = (ScanTask) ScanResultAdapter.this.items.get(position);
            // In selection mode a tap changes the selection instead of going to the click
            // listener.
            if (ScanResultAdapter.this.selectionMode)
            {
                ScanResultAdapter.this.selectItem(scanTask);
                ScanResultAdapter.this.notifySelectionChanged();
            }
            else
            {
                ScanResultAdapter.this.clickListener.onItemClick((ScanTask) ScanResultAdapter.this.items.get(position));
            }
        }
    
        @Override public boolean onLongClick(View view)
        {
            List scanResults = ScanResultAdapter.this.items;
            ScanTask scanTask = (ScanTask) scanResults.get(k());
            
            // A long press selects even outside selection mode, and it tells the selection
            // listener before notifying the change.
            ScanResultAdapter.this.selectItem(scanTask);
            ScanResultAdapter.this.selectionListener.onItemLongClick(scanTask);
            ScanResultAdapter.this.notifySelectionChanged();
            // Returning false reports the long press to the view as not consumed.
            return false;
        }
    }
}
