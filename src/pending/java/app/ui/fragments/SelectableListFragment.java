/*
 * Shows a multi-select list of Job rows with checkboxes, and enables the page action while at
 * least one job is checked. selectedCount is the shared state: checkbox changes move it up or
 * down, restoreState resets it from the saved positions, and updateActionState reads it. The
 * selection is saved as a list of positions into the adapter's list. restoreState therefore
 * depends on the adapter holding the same items in the same order.
 */
package app.ui.fragments;

import com.quanorix.commongui.common.FragmentStateKey;

import com.quanorix.app.endpointsecurity.R;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import app.list.BaseSelectableList;
import app.list.EntryListBase;
import app.selection.SelectionContract;
import com.quanorix.commongui.gui.common.statepersistence.StateReader;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;
import com.quanorix.commongui.gui.helpers.RTLHelper;
import app.tasks2.Job;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class SelectableListFragment extends PageContentFragment implements SelectionContract.ItemBinder, CompoundButton.OnCheckedChangeListener {
    public BaseSelectableList adapter;
    /**
     * Counts checked jobs. It is kept in step by onCheckedChanged and reset in restoreState.
     */
    public int selectedCount = 0;
    public TextView countView;

    public SelectableListFragment() {
        setLayoutRes(R.layout.selectable_list_layout);
    }

    @Override
    public void bind(Object obj, View view, SelectionContract.BindDirection bindDirection) {
        bindItem((Job) obj, view, bindDirection);
    }

    @Override
    public void bindToView(View view) {
        super.bindToView(view);
        this.countView = (TextView) view.findViewById(R.id.countText);
        this.adapter = new EntryListBase(R.layout.entry_list_layout, this);
        this.adapter.setBackEnabled(true);
        this.adapter.attachView(view.findViewById(R.id.listContainer));
        this.adapter.setMultiSelect(true);
    }

    @Override
    public void restoreState(StateReader stateReader) {
        super.restoreState(stateReader);
        // The adapter exists only after bindToView, and before that the selection restore is
        // skipped.
        if (this.adapter != null) {
            // The adapter is restored first so that getSelection holds the list the saved
            // positions index into. A position past its end throws IndexOutOfBoundsException.
            this.adapter.restoreState(stateReader);
            LinkedList readList = stateReader.readList(FragmentStateKey.SELECTED_ITEMS);
            Iterator it = readList.iterator();
            while (it.hasNext()) {
                Job job = (Job) this.adapter.getSelection().get(((Integer) it.next()).intValue());
                job.setSelected(true);
                this.adapter.refreshEntity(job);
            }
            this.selectedCount = readList.size();
            updateActionState();
        }
    }

    @Override
    public void saveState(StateWriter stateWriter) {
        super.saveState(stateWriter);
        if (this.adapter != null) {
            this.adapter.saveState(stateWriter);
            // Positions of the selected items in the list
            ArrayList arrayList = new ArrayList();
            int i = 0;
            Iterator it = this.adapter.getSelection().iterator();
            // For jobs in order A, B, C, D with B and D selected, the list written is [1, 3].
            while (true) {
                int i2 = i;
                if (!it.hasNext()) {
                    break;
                } else if (((Job) it.next()).isSelected()) {
                    arrayList.add(Integer.valueOf(i2));
                    i = i2 + 1;
                } else {
                    i = i2 + 1;
                }
            }
            stateWriter.writeList(FragmentStateKey.SELECTED_ITEMS, arrayList);
        }
    }

    @Override
    public void updateActionState() {
        boolean z = true;
        if (this.selectedCount <= 0) {
            z = false;
        }
        setActionEnabled(z);
    }

    /**
     * Returns the adapter's whole list, selected or not, since saveState checks isSelected on each
     * entry of that same list.
     */
    public List getItems() {
        return this.adapter.getSelection();
    }

    public SelectionContract getAdapter() {
        return this.adapter;
    }

    public void bindItem(Job job, View view, SelectionContract.BindDirection bindDirection) {
        ((TextView) view.findViewById(R.id.titleText)).setText(job.getLabel());
        TextView textView = (TextView) view.findViewById(R.id.subtitleText);
        textView.setText(job.describe());
        textView.setVisibility(0);
        // A positive limit is used as an image resource id for the icon. Otherwise the icon's
        // visibility is left as it was.
        if (job.getLimit() > 0) {
            ImageView imageView = (ImageView) view.findViewById(R.id.iconImage);
            imageView.setImageResource(job.getLimit());
            imageView.setVisibility(0);
        }
        CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkBox);
        checkBox.setTag(job);
        // Detaching the listener before setChecked stops the state copied from the job from firing
        // onCheckedChanged, which would otherwise shift selectedCount during binding.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(job.isSelected());
        checkBox.setOnCheckedChangeListener(this);
        RTLHelper.revertView(view);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        int i;
        // Only checkboxes tagged with a Job by bindItem are counted. For example, with 2 checked,
        // unchecking one leaves 1 and the action enabled, and unchecking the last leaves 0 and
        // disables it.
        if (compoundButton.getTag() instanceof Job) {
            ((Job) compoundButton.getTag()).setSelected(z);
            int i2 = this.selectedCount;
            if (z) {
                i = i2 + 1;
            } else {
                i = i2 - 1;
            }
            this.selectedCount = i;
            updateActionState();
        }
    }

    public void setCount(int i) {
        // TextView.setText(int) takes a string resource id, so i must be a resource id rather than
        // a number to show.
        this.countView.setText(i);
    }

    public void sortItems(List list) {
        // Hidden jobs first, visible ones by title
        Collections.sort(list, new Comparator() {
            public int compareJobs(Job job, Job job2) {
                if (!job.isVisible()) {
                    return job2.isVisible() ? -1 : 0;
                }
                if (!job2.isVisible()) {
                    return 1;
                }
                return job.getTitle().compareTo(job2.getTitle());
            }

            @Override
            public int compare(Object obj, Object obj2) {
                return compareJobs((Job) obj, (Job) obj2);
            }
        });
        this.adapter.setItems(list);
    }
}
