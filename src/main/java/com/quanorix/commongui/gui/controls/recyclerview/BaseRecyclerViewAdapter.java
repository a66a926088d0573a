package com.quanorix.commongui.gui.controls.recyclerview;

import androidx.recyclerview.widget.RecyclerView;

import java.util.LinkedList;
import java.util.List;

public abstract class BaseRecyclerViewAdapter<T, VH extends BaseRecycleViewViewHolder> extends RecyclerView.Adapter<VH> {
    public List<T> m_items = new LinkedList<>();
    public List<T> m_selectedItems = new LinkedList<>();
    public boolean m_multiSelect = false;
    public IOnItemLongClickListener<T> m_IOnItemLongClickListener;
    public IOnItemPickedListener<T> m_IOnItemPickedListener;
    public IOnSelectionChangedListener m_selectionChangedListener;

    @Override
    public int getItemCount() {
        return m_items.size();
    }

    public void setItems(List<T> items) {
        // The caller's list is kept, not copied. Selection is reset because old selected items may
        // not be in the new list.
        this.m_items = items;
        this.m_selectedItems = new LinkedList<>();
        // This also fires the selection listener, since the selection was just cleared.
        this.onDataSetHasChanged();
    }

    public List<T> getSelectedItems() {
        // A copy, so callers cannot change the internal selection.
        return new LinkedList<>(m_selectedItems);
    }

    public void setMultiSelect(boolean state) {
        m_multiSelect = state;
    }

    public int getSelectedCount() {
        return m_selectedItems.size();
    }

    /**
     * Notifies the adapter that the underlying data has changed and the UI view needs to be refreshed.
     * Also notifies the selection changed listener.
     */
    public void onDataSetHasChanged() {
        notifyDataSetChanged();
        if (m_selectionChangedListener != null) {
            m_selectionChangedListener.onSelectionChanged();
        }
    }

    public void setAllSelection(boolean selected) {
        // setItemSelection does not notify, so one notification covers the whole loop.
        for (T item : m_items) {
            setItemSelection(item, selected);
        }
        onDataSetHasChanged();
    }

    public boolean isItemSelected(T o) {
        return m_selectedItems.size() == 0 ? false : m_selectedItems.contains(o);
    }

    /**
     * Sets selected state for entire item
     *
     * @param o        item to select/deselect
     * @param selected selected state
     */
    public final void setItemSelection(T o, boolean selected) {
        // The selected-state check keeps an item from being added twice. selectItem itself adds
        // without checking.
        if (isItemSelected(o)) {
            if (!selected) {
                deselectItem(o);
            }
        } else {
            if (selected) {
                selectItem(o);
            }
        }
    }

    /**
     * Selects entire item and adds this item to selectedItems list
     *
     * @param item Item object to be selected
     */
    public final void selectItem(T item) {
        m_selectedItems.add(item);
    }

    /**
     * Deselects entire item and removes this item from selectedItems list
     *
     * @param item Item object to be deselected
     */
    public final void deselectItem(T item) {
        // Removes the first entry equal to the item. Does nothing if it is absent.
        m_selectedItems.remove(item);
    }

    /**
     * Selects/Deselects entire item and adds/removes this item to/from selectedItems list
     *
     * @param item Item object to be selected/deselected
     */
    public void updateSelection(T item) {
        // Toggles without notifying. Callers must call onDataSetHasChanged themselves.
        if (isItemSelected(item)) {
            deselectItem(item);
        } else {
            selectItem(item);
        }
    }

    public void setOnItemLongClickListener(IOnItemLongClickListener<T> listener) {
        m_IOnItemLongClickListener = listener;
    }

    public void setOnItemPickedListener(IOnItemPickedListener<T> listener) {
        m_IOnItemPickedListener = listener;
    }

    public void setOnSelectionChangedListener(IOnSelectionChangedListener listener) {
        m_selectionChangedListener = listener;
    }

    /**
     * Listener for item long click action
     *
     * @param <T> Type of items.
     */
    public interface IOnItemLongClickListener<T> {
        void onItemLongClick(T item);
    }

    public interface IOnItemPickedListener<T> {
        void onItemPicked(T item);
    }

    /**
     * Listener for selection changes
     */
    public interface IOnSelectionChangedListener {
        void onSelectionChanged();
    }

    public void removeItems(List<T> items) {
        // Deselect first so removed items do not stay counted in the selection. Then a single
        // notification follows.
        for (int i = 0; i < items.size(); i++) {
            deselectItem(items.get(i));
        }
        m_items.removeAll(items);
        onDataSetHasChanged();
    }
}
