/*
 * Shows a name label, a number label and a list of string keys, with a header and a footer panel
 * that are visible only while the list is non-empty. Clicking a row passes its key to the
 * ItemListener and then unselects that row. setName and setNumber hide their label for null or
 * empty input and otherwise fill it from a format resource.
 */
package app.forms;

import com.quanorix.app.endpointsecurity.R;

import android.view.View;
import android.widget.TextView;

import base.ViewUtils;
import app.resources7.ViewIdResources;
import app.list.BaseSelectableList;
import app.list.EntryListBase;
import app.resid.Drawables;
import app.resid.Ids;
import app.resid.Layouts;
import app.resources.ids.ResourceIdBlockTwo;
import app.selection.SelectionContract;
import support.TextViewUtils;
import com.quanorix.commongui.gui.helpers.RTLHelper;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.utilities.StringUtils;

import java.util.List;

public class ItemListFragment extends PageContentFragment implements SelectionContract.ItemBinder {

    public TextView numberLabel;
    public TextView nameLabel;
    public BaseSelectableList itemAdapter;
    public View emptyActionPanel;
    /**
     * Must be set through setListener before any row is clicked, because the click handler calls
     * it without a null check.
     */
    public ItemListener listener;
    public View emptyHintPanel;

    public ItemListFragment() {
        setContentLayoutId(R.layout.item_list);
    }

    @Override
    public void bindToView(View view) {
        super.bindToView(view);
        this.nameLabel = (TextView) view.findViewById(R.id.nameLabel);
        this.numberLabel = (TextView) view.findViewById(R.id.detailField);
        this.emptyHintPanel = view.findViewById(R.id.listHeader);
        this.emptyActionPanel = view.findViewById(R.id.listFooter);
        this.itemAdapter = new EntryListBase(Layouts.selectableRow, this);
        // The page shows no empty view of its own; emptiness is shown instead by hiding the header
        // and footer in setItems.
        this.itemAdapter.setShowEmptyView(false);
        this.itemAdapter.attachView(view.findViewById(R.id.entryList));
        this.itemAdapter.setItemLayoutId(Layouts.selectableItem);
        this.itemAdapter.setClickListener(new SelectionContract.OnItemClickListener() {
            public void onKeyClick(String key, View itemView) {
                getListener(ItemListFragment.this).onSelected(key);
                // The row is unselected right after the listener runs, so a clicked row does not
                // stay selected.
                getItemAdapter(ItemListFragment.this).unselectEntity(key);
            }

            @Override
            public void onItemClick(Object item, View itemView) {
                // Items are assumed to be strings; the same key is used both to notify the
                // listener and to unselect.
                onKeyClick((String) item, itemView);
            }
        });
        RTLHelper.revertView(view);
    }

    public void bindItem(String key, View itemView, SelectionContract.BindDirection direction) {
        ViewUtils.setText2(itemView, ViewIdResources.itemText, key);
        ViewUtils.setBackground(itemView, Ids.itemRoot, Drawables.itemBackground);
        RTLHelper.revertView(itemView);
    }

    public void setListener(ItemListener listener) {
        this.listener = listener;
    }

    public void setName(String name) {
        // Null and empty names both hide the label instead of showing an empty format.
        if (StringUtils.isNullOrEmpty(name)) {
            this.nameLabel.setVisibility(View.GONE);
            return;
        }
        this.nameLabel.setVisibility(View.VISIBLE);
        TextViewUtils.setFormattedText(this.nameLabel, (int) ResourceIdBlockTwo.nameFormat, (Object) name);
    }

    public void setNumber(String number) {
        if (StringUtils.isNullOrEmpty(number)) {
            this.numberLabel.setVisibility(View.GONE);
            return;
        }
        this.numberLabel.setVisibility(View.VISIBLE);
        TextViewUtils.setFormattedText(this.numberLabel, (int) ResourceIdBlockTwo.numberFormat, (Object) number);
    }

    public void setItems(List items) {
        int visibility;
        this.itemAdapter.setItems(items);
        View hintPanel = this.emptyHintPanel;
        // items must not be null. An empty list hides both the header and the footer, and any
        // non-empty list shows both.
        if (items.isEmpty()) {
            visibility = View.GONE;
        } else {
            visibility = View.VISIBLE;
        }
        hintPanel.setVisibility(visibility);
        View view = this.emptyActionPanel;
        if (items.isEmpty()) {
            visibility = View.GONE;
        } else {
            visibility = View.VISIBLE;
        }
        view.setVisibility(visibility);
    }

    @Override
    public void bind(Object key, View itemView, SelectionContract.BindDirection direction) { bindItem((String) key, itemView, direction); }
    public static ItemListener getListener(ItemListFragment fragment) {
            return fragment.listener;
        }
    public static BaseSelectableList getItemAdapter(ItemListFragment fragment) {
        return fragment.itemAdapter;

    }

    public interface ItemListener {
        void onSelected(String arg1);
    }
}
