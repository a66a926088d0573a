/*
 * Methods AndroidListViewFragment exposes to its helpers: EmptyListHandler uses the item count,
 * the bound ListView and inflate, while onBindItem and onSelectionChanged carry item binding and
 * selection changes back to the fragment.
 */
package com.quanorix.commongui.gui.controls.listview.android;

import android.view.View;
import android.widget.ListView;

import com.quanorix.commongui.gui.controls.listview.IListViewFragment;

/**
 * Rozhrani mezi tridou AndroidListViewFragment a jeji row
 */
public interface IAndroidListViewFragment<T> {
	int getAllItemsCount();

	ListView getRootView();

	View inflate(int layoutId);

	void onBindItem(T item, View view, IListViewFragment.BindingDirection direction);

	void onSelectionChanged(ListRow<T> listRow, View detailView);

	/**
	 * Nastavi footer
	 */
	void setFooterView(View footerView);

	/**
	 * Nastavi header
	 */
	void setHeaderView(View headerView);
}
