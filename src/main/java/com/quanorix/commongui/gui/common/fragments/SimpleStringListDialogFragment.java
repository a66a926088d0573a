package com.quanorix.commongui.gui.common.fragments;

import com.quanorix.commoncore.R;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

import com.quanorix.commongui.gui.controls.listview.IListViewFragment;
import com.quanorix.commongui.gui.controls.listview.simple.ListViewFragment;
import com.quanorix.commongui.gui.controls.listview.simple.SimpleListViewFragment;
import com.quanorix.commongui.gui.helpers.RTLHelper;

import java.util.List;

/**
 * Show a list of items in a dialog.
 * Allows using custom item list to keep the consistence of design.
 */
public class SimpleStringListDialogFragment extends AbstractDialogFragment implements IListViewFragment.IDataAdapter<String> {

    public final int m_listContainerId;
    public final int m_itemLayoutResId;
    public final int m_textViewId;

    public ListViewFragment<String> m_itemList;

    /**
     * Creates instance of dialog fragment.
     *
     * @param contentLayoutId the layout resource id of the dialog content
     * @param listContainerId the container(frame layout) id of the list view
     * @param itemLayoutResId the layout resource id of the list item
     * @param textViewId the id of the text view to show the item string
     */
    public SimpleStringListDialogFragment(@LayoutRes int contentLayoutId, @IdRes int listContainerId, @LayoutRes int itemLayoutResId, @IdRes int textViewId) {
        // The final ids must be set in the constructor because bindToView reads them later to
        // build the list.
        m_listContainerId = listContainerId;
        m_itemLayoutResId = itemLayoutResId;
        m_textViewId = textViewId;

        setContentLayoutId(contentLayoutId);
    }

    @Override
    public void bindToView(View rootView) {
        super.bindToView(rootView);

        // A new list is built on every bind, with this dialog as the adapter. Rows are separated
        // by an empty divider layout.
        m_itemList = new SimpleListViewFragment<>(m_itemLayoutResId, this);
        m_itemList.setRowSeparator(R.layout.divider_empty);
        m_itemList.bindToView(rootView.findViewById(m_listContainerId));

        // Applied to the root here and again to each row in onBindItem, because the list inflates
        // rows separately.
        RTLHelper.revertView(rootView);
    }

    /**
     * Pass items to list.
     *
     * @param items strings to show in the list
     */
    public void setItems(List<String> items) {
        // bindToView must have run first, because m_itemList is null until then.
        m_itemList.setItems(items);
    }

    /**
     * Fill the item view with its data, located in data instance.
     *
     * @param item           The data source for the item.
     * @param itemView       Item view to be filled.
     * @param bindingRequest refresh, binding or unbinding
     */
    @Override
    public void onBindItem(String item, View itemView, IListViewFragment.BindingDirection bindingRequest) {
        ((TextView) itemView.findViewById(m_textViewId)).setText(item);

        RTLHelper.revertView(itemView);
    }
}
