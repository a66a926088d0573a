/*
 * Shows a list of items as a single-choice picker dialog, tracks the current item and its index,
 * and tells an OnItemSelectedListener when the choice changes. setItems may run before or after
 * bindToView: bindToView builds the inner SimpleListViewFragment with the row layout and adapter,
 * and preInitialize pushes the stored items and current item into it. The shared m_isInitializing
 * flag keeps fireItemSelected silent while items load or the list is set up, so only later
 * selectItem calls, such as a tap on a row, reach the listener.
 */
package com.quanorix.commongui.gui.controls.fragments;

import com.quanorix.commoncore.R;
import android.view.View;
import android.widget.TextView;

import com.quanorix.commongui.gui.common.controllers.CommonButtonBarButtons;
import com.quanorix.commongui.gui.controls.listview.IListViewFragment;
import com.quanorix.commongui.gui.controls.listview.simple.SimpleListViewFragment;
import com.quanorix.commongui.gui.helpers.RTLHelper;

import java.util.List;

/**
 * Base item picker dialog. Shows items in a single selection list, handles current item selection
 * and notifies the item changed listener.
 * 
 * @param <T>
 *            Type of whole item picker represent.
 */
public class BaseItemPickerFragment<T> extends OverlayDialogFragment
    implements IListViewFragment.IDataAdapter<T>, IListViewFragment.OnSelectionChangedListener<T>
{
    public List<T> m_items;
    public IListViewFragment.IDataAdapter<T> m_dataAdapter;
    public T m_currentItem;
    /**
     * Position of m_currentItem in m_items as found by indexOf, so -1 when the item is not in the
     * list.
     */
    public int m_currentItemIndex;
    public OnItemSelectedListener<T> m_onItemChangedListener;
    /**
     * Passed back unchanged as the first argument of each listener call, so one listener can tell
     * several pickers apart.
     */
    public int m_viewId;
    public int m_listItemLayoutId = R.layout.list_item_radio_button;
    public int m_rowDividerId = R.layout.mtrl_dialog_divider_small;
    public SimpleListViewFragment<T> m_itemsListFragment;
    public boolean m_isInitializing;

    /**
     * Adapter for lists of ObjectWithResourceStringLabel wrappers: each row shows the wrapper's
     * string resource, and a selection is unwrapped so the inner listener receives only the
     * wrapped object.
     */
    public static class SimpleObjectWitheResourceStringLabelDataAdapter<T> implements
        IListViewFragment.IDataAdapter<ObjectWithResourceStringLabel<T>>,
        OnItemSelectedListener<ObjectWithResourceStringLabel<T>>
    {
        public OnItemSelectedListener<T> m_selectionListener;

        public SimpleObjectWitheResourceStringLabelDataAdapter(OnItemSelectedListener<T> selectionListener)
        {
            m_selectionListener = selectionListener;
        }

        @Override
        public void onBindItem(ObjectWithResourceStringLabel<T> item, View itemView,
                IListViewFragment.BindingDirection bindingDirection)
        {
            TextView textView = (TextView) itemView.findViewById(R.id.name);
            textView.setText(item.getStringId());
            RTLHelper.revertView(itemView);
        }

        @Override
        public void onItemSelected(int viewId, ObjectWithResourceStringLabel<T> item)
        {
            m_selectionListener.onItemSelected(viewId, item.getObj());
        }
    }

    /**
     * Constructor using default radio button layout for item.
     */
    public BaseItemPickerFragment()
    {
        this(R.layout.list_item_radio_button);
    }

    /**
     * Constructor using default radio button layout for item.
     */
    public BaseItemPickerFragment(IListViewFragment.IDataAdapter<T> dataAdapter)
    {
        this(dataAdapter, R.layout.list_item_radio_button);
    }

    /**
     * Constructor using given data adapter and item layout.
     */
    public BaseItemPickerFragment(IListViewFragment.IDataAdapter<T> dataAdapter, int listItemLayoutId)
    {
        setContentLayoutId(R.layout.dialog_item_picker);

        m_listItemLayoutId = listItemLayoutId;
        m_dataAdapter = dataAdapter;
    }

    /**
     * Constructor using given item layout. Fragment implement dataAdapter interface by itself.
     *
     * @param listItemLayoutId Item layout resource id
     */
    public BaseItemPickerFragment(int listItemLayoutId)
    {
        setContentLayoutId(R.layout.dialog_item_picker);

        m_listItemLayoutId = listItemLayoutId;
        m_dataAdapter = this;
    }

    @Override
    public void bindToView(View parentView)
    {
        super.bindToView(parentView);
        // The inner list is created on each bind from the layout and adapter fixed at
        // construction, and this fragment receives its selection callbacks.
        m_itemsListFragment = new SimpleListViewFragment<T>(m_listItemLayoutId, m_dataAdapter);
        m_itemsListFragment.setOnSelectionChangedListener(this);
        m_itemsListFragment.setPickerMode(true);
        m_itemsListFragment.setRowSeparator(m_rowDividerId);
        m_itemsListFragment.bindToView(parentView.findViewById(R.id.spiner_list_layout));
        RTLHelper.revertView(parentView);
    }

    public void selectItem(T item)
    {
        // Reference comparison: passing the current object again does nothing, so neither the list
        // nor the listener is touched. The index comes from indexOf, the first element equal to
        // the item.
        if(item != m_currentItem)
        {
            m_currentItem = item;
            m_currentItemIndex = m_items.indexOf(item);

            // Before bindToView there is no list fragment yet; preInitialize applies m_currentItem
            // to it later.
            if(m_itemsListFragment != null)
            {
                m_itemsListFragment.selectItem(m_currentItem);
            }

            fireItemSelected();
        }
    }
    
    public void fireItemSelected()
    {
        if(m_onItemChangedListener != null && !m_isInitializing)
        {
            m_onItemChangedListener.onItemSelected(m_viewId, m_currentItem);
        }
    }

    public void setItems(List<T> items)
    {
        // The previous flag is restored rather than cleared, so a setItems call made while
        // m_isInitializing is already true leaves it true.
        boolean isInit = m_isInitializing;
        m_isInitializing = true;
        m_items = items;
        m_currentItemIndex = 0;

        // Example: items [A, B] selects A with index 0; an empty list selects null, which keeps
        // index 0 if nothing was current, or sets -1 from indexOf otherwise.
        if(m_items.size() > 0)
        {
            selectItem(m_items.get(0));
        }
        else
        {
            selectItem(null);
        }

        m_isInitializing = isInit;

        if(m_itemsListFragment != null)
        {
            m_itemsListFragment.setItems(m_items);
        }
    }

    public T getCurrentItem()
    {
        return m_currentItem;
    }

    public int getCurrentItemIndex()
    {
        return m_currentItemIndex;
    }

    public List<T> getListItems()
    {
        return m_items;
    }
    
    public int getViewId()
    {
        return m_viewId;
    }

    public boolean isSelectedDefaultItem()
    {
        // True when nothing is current or the current object is the very first item. Example:
        // items [A, B] with B current gives false; a non-null current with a null or empty list
        // also gives false.
        boolean ret = m_currentItem == null;

        if(m_currentItem != null && m_items != null && !m_items.isEmpty())
        {
            ret = m_currentItem == m_items.get(0);
        }

        return ret;
    }
    
    @Override
    public void onBindItem(T item, View itemView, IListViewFragment.BindingDirection bindingDirection)
    {
        // Set name text
        TextView textView = (TextView) itemView.findViewById(R.id.name);
        // Row binding used when the fragment is its own adapter: the row label is the item's
        // toString().
        textView.setText(item.toString());
        RTLHelper.revertView(itemView);
    }
    
    @Override
    public void onDestroy()
    {
        // Cleared first, so after destruction fireItemSelected cannot reach the listener.
        m_onItemChangedListener = null;
        
        if(m_itemsListFragment != null)
        {
            m_itemsListFragment.destroy();
        }
        
        super.onDestroy();
    }

    @Override
    public void onFragmentClick(int viewId)
    {
        super.onFragmentClick(viewId);
        // The header's Close closes the picker and leaves the selection as it was.
        if(viewId == CommonButtonBarButtons.BUTTON_CLOSE.getCode())
        {
            dismiss();
        }
    }

    @Override
    public void onSelectionChanged(T item, View itemView)
    {
        // Only rows that became selected count; deselection callbacks are ignored. A tap always
        // closes the picker, and the listener hears of it only if the tapped item differs from the
        // current one.
        if(itemView.isSelected())
        {
            m_currentItemIndex = m_items.indexOf(item);
            selectItem(item);
            dismiss();
        }
    }

    @Override
    public boolean preInitialize(View parentView)
    {
        m_isInitializing = true;
        boolean ret = super.preInitialize(parentView);
        if(ret)
        {
            // Relies on m_itemsListFragment created by bindToView; items and selection are pushed
            // while m_isInitializing keeps the listener silent.
            m_itemsListFragment.setItems(m_items);
            m_itemsListFragment.setMultiSelect(false);
            m_itemsListFragment.selectItem(m_currentItem);
        }
        m_isInitializing = false;
        return ret;
    }

    public void selectItem(int position)
    {
        // Out-of-range positions, or any position before setItems, are ignored. The index is set
        // here, but selectItem(T) recomputes it with indexOf when the item differs.
        if(m_items != null && m_items.size() > position && position >= 0)
        {
            m_currentItemIndex = position;
            selectItem(m_items.get(position));
        }
    }

    /**
     * Set listener which is notified about selection change
     */
    public void setOnItemChangedListener(OnItemSelectedListener<T> onItemChangedListener)
    {
        m_onItemChangedListener = onItemChangedListener;
    }

    public void setViewId(int viewId)
    {
        m_viewId = viewId;
    }

    ///
    /// Listener of item changes
    ///
    public interface OnItemSelectedListener<T>
    {
        void onItemSelected(int viewId, T item);
    }
}
