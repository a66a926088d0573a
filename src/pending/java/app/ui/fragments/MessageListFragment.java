/*
 * Shows a list of Job titles with an optional description line inside the message list container.
 * The int constructor stores a layout id that bindToView hands to the adapter as its empty-state
 * layout, while the no-arg form leaves the adapter's default. bindToView creates the adapter, and
 * bind casts each item to Job.
 */
package app.ui.fragments;

import com.quanorix.app.endpointsecurity.R;

import android.view.View;
import android.widget.TextView;

import app.list.BaseSelectableList;
import app.list.EntryListBase;
import app.resid.Layouts;
import app.selection.SelectionContract;
import com.quanorix.commongui.gui.helpers.RTLHelper;
import app.tasks2.Job;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.utilities.StringUtils;

import java.util.List;

public class MessageListFragment extends PageContentFragment implements SelectionContract.ItemBinder {
    public BaseSelectableList adapter;
    /**
     * Null unless the int constructor was used.
     */
    public Integer pendingId;

    public MessageListFragment() {
        this.pendingId = null;
        setLayoutRes(R.layout.message_list_layout);
    }

    public MessageListFragment(int i) {
        this();
        this.pendingId = Integer.valueOf(i);
    }

    @Override
    public void bind(Object obj, View view, SelectionContract.BindDirection bindDirection) {
        bindItem((Job) obj, view, bindDirection);
    }

    public BaseSelectableList getAdapter() {
        return this.adapter;
    }

    @Override
    public void bindToView(View view) {
        super.bindToView(view);
        this.adapter = new EntryListBase(Layouts.messageItemLayout, this);
        this.adapter.setVisible(true);
        this.adapter.setBackEnabled(true);
        Integer num = this.pendingId;
        if (num != null) {
            this.adapter.setEmptyLayoutId(num.intValue());
        }
        this.adapter.attachView(view.findViewById(R.id.messageListContainer));
    }

    public void bindItem(Job job, View view, SelectionContract.BindDirection bindDirection) {
        ((TextView) view.findViewById(R.id.titleText)).setText(job.getTitle());
        // The subtitle is set and shown only for a non-empty description, and otherwise its
        // visibility is left as it was. 0 is View.VISIBLE.
        if (!StringUtils.isNullOrEmpty(job.describe())) {
            TextView textView = (TextView) view.findViewById(R.id.subtitleText);
            textView.setText(job.describe());
            textView.setVisibility(0);
        }
        RTLHelper.revertView(view);
    }

    public void setItems(List list) {
        // The list goes to the adapter as given, with no null check.
        this.adapter.setItems(list);
    }
}
