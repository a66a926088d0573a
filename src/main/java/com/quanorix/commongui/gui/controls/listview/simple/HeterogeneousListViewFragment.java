/*
 * Shows items of several kinds in one list. Each kind is registered with addItemType as a type key
 * mapped to a layout and its own data adapter. The fragment is its own data adapter: it looks up
 * each item's type to answer layout and binding calls, and passes only the payload on. An item's
 * type must be registered before its row asks for a layout or binding, or the map lookup returns
 * null and the call throws.
 */
package com.quanorix.commongui.gui.controls.listview.simple;

import android.view.View;

import com.quanorix.commongui.gui.controls.listview.IListViewFragment;

import java.util.HashMap;
import java.util.Map;

public class HeterogeneousListViewFragment<T> extends ListViewFragment<HeterogeneousItem<T>> implements IListViewFragment.IDataAdapter<HeterogeneousItem<T>>{
	public Map<T, HeterogenousItemTypeDesc<T>> m_typeDescriptions = new HashMap<T, HeterogenousItemTypeDesc<T>>();
	
	/**
	 * The index passed is the map size at call time, so registering A then B gives 0 and 1.
	 * Re-registering a key replaces its entry but repeats an index.
	 */
	public <Val> void addItemType(T type, int viewId, IListViewFragment.IDataAdapter<Val> dataAdapter) {
		m_typeDescriptions.put(type, new HeterogenousItemTypeDesc<T>(m_typeDescriptions.size(), viewId, (IListViewFragment.IDataAdapter<Object>) dataAdapter));
	}
	
	@Override
	public void onDestroy() {
		// Registrations are dropped on destroy, so addItemType must be called again for a new
		// fragment lifecycle.
		m_typeDescriptions.clear();
		super.onDestroy();
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public int getPrimaryLayoutId(HeterogeneousItem<T> entity) {
		return m_typeDescriptions.get(entity.getType()).getPrimaryLayoutId();
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public int getSecondaryLayoutId(HeterogeneousItem<T> entity) {
		return m_typeDescriptions.get(entity.getType()).getSecondaryLayoutId();
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean isItemSelectable(HeterogeneousItem<T> entity) {
		// An item with null data is never selectable, whatever its flag says.
		return entity.getData() != null && entity.isSelectable();
	}

	@Override
	public void onBindItem(HeterogeneousItem<T> entity, View view, IListViewFragment.BindingDirection direction) {
		Object data = entity.getData();
		HeterogenousItemTypeDesc<T> typeDescription = m_typeDescriptions.get(entity.getType());
		// The type's adapter receives the payload, not the HeterogeneousItem wrapper.
		typeDescription.<Object>getDataAdapter().onBindItem(data, view, direction);
	}

	@Override
	public IListViewFragment.IDataAdapter<HeterogeneousItem<T>> getDataAdapter() {
		return this;
	}
}
