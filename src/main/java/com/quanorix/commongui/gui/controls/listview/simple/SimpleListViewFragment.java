/*
 * Fills ListViewFragment's layout, adapter and selectability hooks from plain fields. Every entity
 * gets the same primary and secondary layout ids and the same selectable flag. The adapter is the
 * one passed to the constructor or the last one set.
 */
package com.quanorix.commongui.gui.controls.listview.simple;

import com.quanorix.commongui.gui.controls.listview.IListViewFragment;

/**
 * Simplified list view fragment with fixed primary and secondary layouts and a data adapter.
 *
 * @param <T> Type of list items.
 */
public class SimpleListViewFragment<T> extends ListViewFragment<T> {
    public boolean m_selectable = true;
    public IListViewFragment.IDataAdapter<T> m_dataAdapter;
    public int m_primaryLayoutId;
    public int m_secondaryLayoutId;

    public SimpleListViewFragment(int primaryLayoutId, IListViewFragment.IDataAdapter<T> dataAdapter) {
        // With one layout id, the same layout is used as both primary and secondary.
        this(primaryLayoutId, primaryLayoutId, dataAdapter);
    }

    public SimpleListViewFragment(
            int primaryLayoutId, int secondaryLayoutId, IListViewFragment.IDataAdapter<T> dataAdapter) {
        // The adapter may be null here and set later; PhoneNumbersListFragment passes null and
        // then sets itself as the adapter.
        m_dataAdapter = dataAdapter;
        m_primaryLayoutId = primaryLayoutId;
        m_secondaryLayoutId = secondaryLayoutId;
    }

    @Override
    public IListViewFragment.IDataAdapter<T> getDataAdapter() {
        return m_dataAdapter;
    }

    @Override
    public int getPrimaryLayoutId(T entity) {
        return m_primaryLayoutId;
    }

    @Override
    public int getSecondaryLayoutId(T entity) {
        return m_secondaryLayoutId;
    }

    @Override
    public boolean isItemSelectable(T item) {
        // Every item gets the same answer, taken from the one fragment-wide flag.
        return m_selectable;
    }

    public boolean isSelectable() {
        return m_selectable;
    }

    public void setDataAdapter(IListViewFragment.IDataAdapter<T> adapter) {
        m_dataAdapter = adapter;
    }

    public void setSelectable(boolean selectable) {
        m_selectable = selectable;
    }
}
