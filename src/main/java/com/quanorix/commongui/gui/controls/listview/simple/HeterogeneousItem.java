/*
 * Final fields pair a type key with an untyped payload and a selectable flag.
 * HeterogeneousListViewFragment uses the key to find the item's layout and its binding adapter.
 */
package com.quanorix.commongui.gui.controls.listview.simple;

public class HeterogeneousItem<T> {
	public final Object m_data;
	public final T m_type;
	public final boolean m_isSelectable;
	
	public HeterogeneousItem(T type, Object data, boolean selectable) {
		m_type = type;
		m_data = data;
		m_isSelectable = selectable;
	}
	
	public Object getData() {
		return m_data;
	}

	public T getType() {
		return m_type;
	}

	/**
	 * @return the isSelectable
	 */
	public boolean isSelectable() {
		return m_isSelectable;
	}

	
}
