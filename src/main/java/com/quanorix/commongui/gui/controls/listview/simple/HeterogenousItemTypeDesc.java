/*
 * Stores how one item type is shown: a layout id and the adapter that binds its payload.
 */
package com.quanorix.commongui.gui.controls.listview.simple;

import com.quanorix.commongui.gui.controls.listview.IListViewFragment;

public class HeterogenousItemTypeDesc<T> {
	public final int m_primaryLayoutId;
	public final int m_secondaryLayoutId;
	public IListViewFragment.IDataAdapter<Object> m_dataAdapter;
	
	/**
	 * The id argument is not stored. Primary and secondary both get viewId, so each type has a
	 * single layout.
	 */
	public HeterogenousItemTypeDesc(int id, int viewId, IListViewFragment.IDataAdapter<Object> dataAdapter) {
		m_primaryLayoutId = viewId;
		m_secondaryLayoutId = m_primaryLayoutId; //normalyne pouzivam oba rovnake
		m_dataAdapter = dataAdapter;
	}
	
	/**
	 * The cast is unchecked, so a mismatched Val surfaces only when the adapter receives data of
	 * the wrong class.
	 */
	public<Val> IListViewFragment.IDataAdapter<Val> getDataAdapter() {
		return (IListViewFragment.IDataAdapter<Val>) m_dataAdapter;
	}
	
	public int getPrimaryLayoutId() {
		return m_primaryLayoutId;
	}
	
	public int getSecondaryLayoutId() {
		return m_secondaryLayoutId;
	}

}
