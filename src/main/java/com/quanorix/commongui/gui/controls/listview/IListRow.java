package com.quanorix.commongui.gui.controls.listview;

/**
 * The interface of a list row holding an item.
 *
 * @param <T> the type parameter
 */
public interface IListRow<T>
{
	/**
	 * Get item t.
	 *
	 * @return the t
	 */
	T getItem();

}
