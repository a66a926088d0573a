package com.quanorix.commongui.gui.controls.listview;

import android.view.View;

import com.quanorix.commongui.common.FragmentStateKey;
import com.quanorix.commongui.gui.common.statepersistence.StateReader;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;

import java.util.LinkedList;
import java.util.List;

/**
 * The interface List view fragment.
 *
 * @param <T> the type parameter
 */
public interface IListViewFragment<T>
{

	/**
	 * The enum Item layout type.
	 */
	public static enum ItemLayoutType
	{
		/**
		 * Primary item layout type.
		 */
		PRIMARY,
		/**
		 * Secondary item layout type.
		 */
		SECONDARY
	}

	/**
	 * The enum Binding direction.
	 */
	public static enum BindingDirection
	{
		/**
		 * Entity to view binding direction.
		 */
		EntityToView,
		/**
		 * View to entity binding direction.
		 */
		ViewToEntity
	}

	/**
	 * Bind get entity or view.
	 *
	 * @param updateView the update view
	 */
	void bindToData(BindingDirection updateView);

	/**
	 * The interface Data adapter.
	 *
	 * @param <T> the type parameter
	 */
	public interface IDataAdapter<T>
	{
		/**
		 * Binds the item and the row view in given direction.
		 *
		 * @param item the item
		 * @param row  the row
		 * @param dir  the dir
		 */
		void onBindItem(T item, View row, BindingDirection dir);
	}

	/**
	 * The interface On item clicked listener.
	 *
	 * @param <T> the type parameter
	 */
	public interface OnItemClickedListener<T>
	{
		/**
		 * On item clicked.
		 *
		 * @param arg the arg
		 */
		void onItemClicked(T arg);
	}

	/**
	 * The interface On item long press listener.
	 *
	 * @param <T> the type parameter
	 */
	public interface OnItemLongPressListener<T>
	{
		/**
		 * On item long press.
		 *
		 * @param arg the arg
		 */
		void onItemLongPress(T arg);
	}

	/**
	 * The interface On selection changed listener.
	 *
	 * @param <T> the type parameter
	 */
	public interface OnSelectionChangedListener<T>
	{
		/**
		 * On selection changed.
		 *
		 * @param item the item
		 * @param row  the row
		 */
		void onSelectionChanged(T item, View row);
	}

	/**
	 * The interface On list changed listener.
	 */
	public interface OnListChangedListener
	{
		/**
		 * On list changed.
		 */
		void onListChanged();
	}

	/**
	 * Bind to view.
	 *
	 * @param view the view
	 */
	void bindToView(View view);

	/**
	 * Destroy.
	 */
	void destroy();

	/**
	 * Sets the items displayed in the list.
	 *
	 * @param items the items
	 */
	void setItems(Iterable<T> items);

	/**
	 * Gets data adapter.
	 *
	 * @return the data adapter
	 */
	IDataAdapter<T> getDataAdapter();

	/**
	 * Add new item to list.
	 *
	 * @param t the t
	 */
	void addItem(T t);

	/**
	 * Add new item to list scroll to new position.
	 *
	 * @param t           the t
	 * @param scrollToNew the scroll to new
	 */
	void addItem(T t, boolean scrollToNew);

	/**
	 * Re-bind item t.
	 *
	 * @param t the t
	 */
	void rebindItem(T t);

	/**
	 * Remove t.
	 *
	 * @param t the t
	 */
	void removeItem(T t);

	/**
	 * Remove item by view.
	 *
	 * @param view the view
	 */
	void removeItem(View view);

	/**
	 * Gets all selected items count.
	 *
	 * @return the all selected items count
	 */
	int getSelectedItemsCount();

	/**
	 * Gets all items.
	 *
	 * @return the all items
	 */
	List<T> getAllItems();

	/**
	 * Gets selected items.
	 *
	 * @return the selected items
	 */
	LinkedList<T> getSelectedItems();

	/**
	 * Gets all items count.
	 *
	 * @return the all items count
	 */
	int getAllItemsCount();

	/**
	 * Select item.
	 *
	 * @param t the t
	 */
	void selectItem(T t);

	/**
	 * Un select object.
	 *
	 * @param t the t
	 */
	void unselectItem(T t);

	/**
	 * Is multi selection mode.
	 *
	 * @return the boolean
	 */
	boolean isMultiSelectionMode();

	/**
	 * Set multi select.
	 *
	 * @param enable the enable
	 */
	void setMultiSelect(boolean enable);

	/**
	 * Check if object is visible.
	 *
	 * @param view the view
	 * @return the boolean
	 */
	boolean isDetailViewVisible(View view);

	/**
	 * Clear.
	 */
	void clear();

	/**
	 * Set on item click listener.
	 *
	 * @param listener the listener
	 */
	void setOnItemClickedListener(OnItemClickedListener<T> listener);

	/**
	 * Set on item long press listener.
	 *
	 * @param listener the listener
	 */
	void setOnItemLongPressListener(OnItemLongPressListener<T> listener);

	/**
	 * Set on selection change listener.
	 *
	 * @param listener the listener
	 */
	void setOnSelectionChangedListener(OnSelectionChangedListener<T> listener);

	/**
	 * Set on list changed listener.
	 *
	 * @param listener the listener
	 */
	void setOnListChangedListener(OnListChangedListener listener);

	/**
	 * Is scrolling.
	 *
	 * @return the boolean
	 */
	boolean isScrolling();

	/**
	 * Sets all selection.
	 *
	 * @param setSelection the set selection
	 */
	void setAllSelection(boolean setSelection);

	/**
	 * Is present.
	 *
	 * @param object the object
	 * @return the boolean
	 */
	boolean containsItem(T object);

	/**
	 * Sets show duplicit records.
	 *
	 * @param allow the allow
	 */
	void setShowDuplicitRecords(boolean allow);

	/**
	 * Sets show loading indicator.
	 *
	 * @param show the show
	 */
	void setShowLoadingIndicator(boolean show);

	/**
	 * Sets show empty layout.
	 *
	 * @param show the show
	 */
	void setShowEmptyLayout(boolean show);

	/**
	 * Sets empty list layout.
	 *
	 * @param layoutResId the layout res id
	 */
	void setEmptyListLayout(int layoutResId);

	/**
	 * On save state.
	 *
	 * @param writer the writer
	 */
	public void onSaveState(StateWriter<FragmentStateKey> writer);

	/**
	 * On restore state.
	 *
	 * @param reader the reader
	 */
	public void onRestoreState(StateReader<FragmentStateKey> reader);
}
