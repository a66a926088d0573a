/*
 * Row contract that adds placing the row's entity into a layout.
 */
package com.quanorix.commongui.gui.controls.listview.simple;

import com.quanorix.commongui.gui.controls.listview.IListRow;

public interface ISimpleListRow<T>  extends IListRow<T> {
	/**
	 * Add entity to layout.
	 */
	void addToLayout();
}
