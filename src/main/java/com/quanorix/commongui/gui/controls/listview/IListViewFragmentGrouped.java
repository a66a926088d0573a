package com.quanorix.commongui.gui.controls.listview;

import android.view.View;

import com.quanorix.commongui.common.FragmentStateKey;
import com.quanorix.commongui.gui.common.statepersistence.IPersistable;
import com.quanorix.commongui.gui.common.statepersistence.StateReader;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;

import java.util.List;

/**
 * The interface for grouped variant of ListView fragment.
 *
 * @param <T> the list item type parameter.
 */
public interface IListViewFragmentGrouped<T> extends IPersistable<FragmentStateKey>
{
	/**
	 * The enum Group state.
	 */
	enum GroupState
	{
		/**
		 * Expanded group state.
		 */
		EXPANDED,
		/**
		 * Collapsed group state.
		 */
		COLLAPSED
	}

	/**
	 * Bind get entity or view.
	 *
	 * @param updateView the update view
	 */
	void bindToData(IListViewFragment.BindingDirection updateView);

	/**
	 * Destroy.
	 */
	void destroy();

	/**
	 * On save state.
	 *
	 * @param writer the writer
	 */
	@Override
	void onSaveState(StateWriter<FragmentStateKey> writer);

	/**
	 * On restore state.
	 *
	 * @param reader the reader
	 */
	@Override
	void onRestoreState(StateReader<FragmentStateKey> reader);

	/**
	 * Bind to view.
	 *
	 * @param view the view
	 */
	void bindToView(View view);

	/**
	 * Gets data adapter.
	 *
	 * @return the data adapter
	 */
	IListViewFragment.IDataAdapter<T> getDataAdapter();

	/**
	 * Is scrolling.
	 *
	 * @return the boolean
	 */
	boolean isScrolling();

	/**
	 * Get all values.
	 *
	 * @return the all items
	 */
	public List<T> getAllItems();

	/**
	 * Gets items count.
	 *
	 * @return the all items count
	 */
	int getAllItemsCount();

	/**
	 * Add new list group to displayed group by adapter.
	 *
	 * @param entittyGroupValue the entitty group value
	 * @param displayedItems    the displayed items to display within given group
	 * @return newly added group position index
	 */
	int addListGroup(String entittyGroupValue, Iterable<T> displayedItems);

	/**
	 * Add new list group to displayed group by adapter.
	 *
	 * @param entittyGroupValue the entitty group value
	 * @param displayedItems    the displayed items to display within given group
	 * @param groupState        the group state
	 * @return newly added group position index
	 */
	int addListGroup(String entittyGroupValue, Iterable<T> displayedItems, GroupState groupState);

	/**
	 * Set group state.
	 *
	 * @param positionIndex the position index
	 * @param groupState    the group state
	 */
	void setGroupState(int positionIndex, GroupState groupState);

	/**
	 * Expand all groups.
	 */
	void expandAllGroups();

	/**
	 * Collapse all groups.
	 */
	void collapseAllGroups();

	/**
	 * Gets collapsed groups indices.
	 *
	 * @return the collapsed groups
	 */
	List<Integer> getCollapsedGroups();

	/**
	 * Clear.
	 */
	void clear();

	/**
	 * Gets groups count.
	 *
	 * @return the groups count
	 */
	int getGroupsCount();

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
}
