/*
 * Configures the Android list fragment with one external data adapter and a fixed pair of layout
 * ids for every item. Items are not inspected. Every item gets the same layouts and the same
 * selectable answer, which is taken from the public m_selectable field (default true).
 */
package com.quanorix.commongui.gui.controls.listview.android;

import com.quanorix.commongui.gui.controls.listview.IListViewFragment;

public class SimpleAndroidListViewFragment<T> extends AndroidListViewFragment<T> {
	public int m_primaryLayoutId;
	public int m_secondaryLayoutId;
	public IListViewFragment.IDataAdapter<T> m_dataAdapter;
	public boolean m_selectable = true;
	
	/**
	 * Constructor using the same layout for primary and secondary view.
	 * @param layoutId
	 * @param dataAdapter
	 */
	public SimpleAndroidListViewFragment(int layoutId, IListViewFragment.IDataAdapter<T> dataAdapter) {
		// Equal ids make ListRow.setSelected keep the PRIMARY layout type.
		this(layoutId, layoutId, dataAdapter);
	}
	
	public SimpleAndroidListViewFragment(int primaryLayoutId, int secondaryLayoutId, IListViewFragment.IDataAdapter<T> dataAdapter) {
		m_dataAdapter = dataAdapter;
		m_primaryLayoutId = primaryLayoutId;
		m_secondaryLayoutId = secondaryLayoutId;
	}
	
	@Override
	public IListViewFragment.IDataAdapter<T> getDataAdapter() {
		return m_dataAdapter;
	}

	@Override
	public int getPrimaryLayoutId(T item) {
		return m_primaryLayoutId;
	}

	@Override
	public int getSecondaryLayoutId(T item) {
		return m_secondaryLayoutId;
	}

	@Override
	public boolean isItemSelectable(T item) {
		return m_selectable;
	}	
}
