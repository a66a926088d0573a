/*
 * Hosts a vertical list of scan log entries. The constructor picks the page layout, and bindToView
 * wires the list view with a linear layout manager, a divider, an empty-state view and a new
 * ScanLogAdapter. The other methods pass selection queries, select-all and removal straight to
 * that adapter. bindToView must run before any of them, because they all dereference the adapter
 * it stores.
 */
package com.quanorix.antivirusgui.gui.antivirus.fragments;

import com.quanorix.antivirusgui.R;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.quanorix.antiviruscore.core.logs.items.ScanLogItem;
import com.quanorix.antivirusgui.gui.antivirus.adapters.ScanLogAdapter;
import com.quanorix.antivirusgui.gui.common.SimpleRecyclerViewItemDivider;
import com.quanorix.commongui.gui.controls.recyclerview.BaseRecyclerView;
import com.quanorix.commongui.gui.controls.recyclerview.BaseRecyclerViewFragment;

import java.util.List;

/**
 * Fragment for hosting a RecyclerView for displaying/editing Scan Log item data.
 */
public class ScanLogRecyclerViewPageFragment extends BaseRecyclerViewFragment
{
    public ScanLogRecyclerViewPageFragment()
    {
        setContentLayoutId(R.layout.fragment_scan_log_recycler);
    }

    @Override
    public void bindToView(View view)
    {
        super.bindToView(view);

        m_recyclerView = (BaseRecyclerView) view.findViewById(R.id.scan_log_recycler_view);
        m_recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        m_recyclerView.addItemDecoration(new SimpleRecyclerViewItemDivider(view.getContext(), R.drawable.simple_divider_bg));
        m_recyclerView.setEmptyView(view.findViewById(R.id.empty_scan_log_list));

        ScanLogAdapter adapter = new ScanLogAdapter();
        // The adapter is stored in the inherited field as well as set on the list. That way the
        // selection and removal methods below act on the same instance the list displays.
        m_adapter = adapter;
        m_recyclerView.setAdapter(adapter);
    }

    /**
     * Returns items selected by user.
     */
    public List<ScanLogItem> getSelectedItems()
    {
        return m_adapter.getSelectedItems();
    }

    @Override
    public int getSelectedItemsCount()
    {
        return m_adapter.getSelectedCount();
    }

    /**
     * Removes items from adapter, which in turn will remove item from list.
     *
     * @param items List of items to remove.
     */
    public void removeItems(List<ScanLogItem> items)
    {
        m_adapter.removeItems(items);
    }

    @Override
    public void setAllSelection(boolean isSelection)
    {
        m_adapter.setAllSelection(isSelection);
    }
}
