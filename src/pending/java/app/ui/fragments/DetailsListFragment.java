/*
 * Shows AppControlRecord entries with a label, an elapsed start time and an icon, below a details
 * row whose status and picker this class drives. onViewCreated registers the details row, creates
 * a hidden single-select list adapter and keeps the root view. setLabels must supply the
 * name-to-label map before rows are bound. showEditor attaches a ListPickerFragment to the details
 * row, and saveState closes that picker before the base class writes state.
 */
package app.ui.fragments;

import com.quanorix.app.endpointsecurity.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.control.AppControlRecord;
import app.overlay.DateTimeUtils;
import app.resid.Drawables;
import app.resid.Layouts;
import app.selection.SelectionContract;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;
import com.quanorix.commongui.gui.helpers.RTLHelper;
import tasks.TimeRange;
import app.market.CategoryIcons;
import ui.list.EntityListAdapter;
import ui.list.SimpleEntityListAdapter;
import app.base3.ViewUtils;
import widget.ListPickerFragment;
import widget.PickerContract;
import app.widget.TextRowFragment;

import com.quanorix.commongui.gui.common.fragments.CompositeFragment;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class DetailsListFragment extends CompositeFragment implements SelectionContract.ItemBinder {
    public EntityListAdapter adapter;
    /**
     * Keyed by record name. It is null until setLabels runs, so bindItem throws
     * NullPointerException if a row is bound first.
     */
    public HashMap labelMap;
    public ListPickerFragment summaryRow;
    /**
     * Root view saved in onViewCreated. showEditor passes it to the picker, so showEditor must run
     * after onViewCreated.
     */
    public View contentView;

    public DetailsListFragment() {
        setLayoutRes(R.layout.details_list_layout);
    }

    @Override
    public void bind(Object obj, View view, SelectionContract.BindDirection bindDirection) {
        bindItem((AppControlRecord) obj, view, bindDirection);
    }

    public void bindItem(AppControlRecord appControlRecord, View view, SelectionContract.BindDirection bindDirection) {
        ((TextView) view.findViewById(R.id.titleText)).setText(getLabel(appControlRecord.getName()));
        // Unlike the other lists here, the secondary line is filled and shown for every row.
        ViewUtils.setChildText(view, R.id.secondaryText, DateTimeUtils.formatElapsed(appControlRecord.getStartTime()));
        view.findViewById(R.id.secondaryText).setVisibility(0);
        ((ImageView) view.findViewById(R.id.iconImage)).setImageDrawable(CategoryIcons.loadIcon(appControlRecord.getName(), this.adapter.isScrolling()));
        RTLHelper.revertView(view);
    }

    /**
     * A name missing from the map yields a null label.
     */
    private String getLabel(String str) {
        return (String) this.labelMap.get(str);
    }

    public void setLabels(HashMap hashMap) {
        this.labelMap = hashMap;
    }

    public void setItems(List list) {
        if (list != null) {
            this.adapter.setItems(list);
        } else {
            this.adapter.setItems(Collections.EMPTY_LIST);
        }
    }

    public void setListener(SelectionContract.OnItemClickListener onItemClickListener) {
        this.adapter.setClickListener(onItemClickListener);
    }

    /**
     * Sets the status text of the details row registered in onViewCreated from the range's label
     * resource.
     */
    public void setStatus(TimeRange timeRange) {
        findInfoChild(R.id.detailsRow).setStatusTextRes(timeRange.getLabelRes());
    }

    /**
     * Each call builds a fresh picker and replaces summaryRow. The list, current range and
     * listener go straight to the new picker.
     */
    public void showEditor(List list, TimeRange timeRange, PickerContract.OnPickedListener onPickedListener) {
        this.summaryRow = new ListPickerFragment();
        this.summaryRow.setTitleRes(R.string.detailsPickerTitle);
        this.summaryRow.setup(findInfoChild(R.id.detailsRow),
                R.string.detailsRowTitle, list, timeRange, this.contentView);
        this.summaryRow.setListener(onPickedListener);
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        this.contentView = view;
        addChildWithIndex(view.findViewById(R.id.detailsRow), R.string.detailsRowTitle, Drawables.detailsIcon);
        this.adapter = new SimpleEntityListAdapter(Layouts.detailsItemLayout, this);
        this.adapter.setBackEnabled(true);
        this.adapter.attachView(view.findViewById(R.id.listContainer));
        // The list starts hidden.
        this.adapter.setVisible(false);
        this.adapter.setMultiSelect(false);
    }

    @Override
    public void saveState(StateWriter stateWriter) {
        // A picker, once created, stays in summaryRow, so every later save calls confirmAndClose
        // on it again before the base state is written.
        if (this.summaryRow != null) {
            this.summaryRow.confirmAndClose();
        }
        super.saveState(stateWriter);
    }
}
