/*
 * A fragment that forwards items, multi-select and listener settings to m_adapter. Subclasses must
 * assign m_adapter and m_recyclerView before calling setItems or any setter, because each of them
 * dereferences these fields. Counting selected items and select-all are left to subclasses.
 */
package com.quanorix.commongui.gui.controls.recyclerview;

import android.view.View;

import com.quanorix.commongui.gui.common.fragments.PageContentFragment;

import java.util.List;

public abstract class BaseRecyclerViewFragment<T> extends PageContentFragment {
    public BaseRecyclerView m_recyclerView;
    public BaseRecyclerViewAdapter<T, BaseRecycleViewViewHolder> m_adapter;

    public BaseRecyclerViewFragment() {
    }

    @Override
    public void bindToView(View view) {
        super.bindToView(view);
    }

    public abstract int getSelectedItemsCount();

    public abstract void setAllSelection(boolean selected);

    public void setItems(List<T> items) {
        // The adapter clears its selection when given new items; it is then attached to the view
        // again.
        m_adapter.setItems(items);
        m_recyclerView.setAdapter(m_adapter);
    }

    public void setMultiSelect(boolean state) {
        m_adapter.setMultiSelect(state);
    }

    /**
     * The method-level T shadows the class T, and the listener is a raw type, so any listener is
     * accepted.
     */
    public <T> void setOnItemLongClickListener(BaseRecyclerViewAdapter.IOnItemLongClickListener listener) {
        m_adapter.setOnItemLongClickListener(listener);
    }

    public void setOnItemPickedListener(BaseRecyclerViewAdapter.IOnItemPickedListener listener) {
        m_adapter.setOnItemPickedListener(listener);
    }

    public <T> void setOnSelectionChangedListener(BaseRecyclerViewAdapter.IOnSelectionChangedListener listener) {
        m_adapter.setOnSelectionChangedListener(listener);
    }

}
