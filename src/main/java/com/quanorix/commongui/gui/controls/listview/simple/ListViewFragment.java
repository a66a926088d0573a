package com.quanorix.commongui.gui.controls.listview.simple;

import com.quanorix.commoncore.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanorix.commoncore.androidapi.Tools;
import com.quanorix.commongui.common.FragmentStateKey;
import com.quanorix.commongui.gui.common.GuiRecorderEventCode;
import com.quanorix.commongui.gui.common.fragments.IBindableFragment;
import com.quanorix.commongui.gui.common.statepersistence.IPersistable;
import com.quanorix.commongui.gui.common.statepersistence.StateReader;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;
import com.quanorix.commongui.gui.controls.fragments.VerticalScrollView;
import com.quanorix.commongui.gui.controls.listview.IListViewFragment;
import com.quanorix.commongui.gui.helpers.GuiHelper;
import com.quanorix.commontools.androidapi.AndroidApiServiceManager;
import com.quanorix.commontools.common.AnimationUtils;
import com.quanorix.framework.android.UiThreadHandler;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.entities.Action;
import com.quanorix.framework.proguard.KeepForTests;

import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Abstract class for custom ListView based on LinearLayout.
 * 
 * 
 * @param <T>
 *        - Generic class representing entity managed by this list.
 */
public abstract class ListViewFragment<T> implements IBindableFragment, View.OnClickListener, View.OnLongClickListener, IPersistable<FragmentStateKey>, IListViewFragment<T>
{

	/**
	 * Holds all rows.
	 */
	public List<ListRow<T>> m_rows = new LinkedList<ListRow<T>>();

	/**
	 * Root content layout.
	 */
	public LinearLayout m_rootLayout;

	/**
	 * Listener for item clicks
	 */
	public OnItemClickedListener<T> m_onItemClickedListener;

	/**
	 * Listener for item long press.
	 */
	public OnItemLongPressListener<T> m_longPressListener;

	/**
	 * Listener for selection changes.
	 */
	public OnSelectionChangedListener<T> m_selectionChangedListener;

	/**
	 * Listener for changes to the list.
	 */
	public OnListChangedListener m_listChangedListener;

	/**
	 * Indicates whether list can hold multiple selected items.
	 */
	public boolean m_multiSelect;

	/**
	 * Indicates whether items that are selectable, can be selected (highlighted
	 * as such).
	 */
	public boolean m_pickerMode = false;

	/**
	 * Allow adding records to a list even if they are already in the list.
	 */
	public boolean m_showDuplicitRecords;

	/**
	 * Indicator if empty layout will be shown when the list is empty. If you
	 * use empty layout that is visible only when data are loaded you can set
	 * this to false. Default is true.
	 */
	public boolean m_showEmptyLayout = true;

	/**
	 * Inflated layout displayed when list is empty;
	 */
	public View m_emptyList;

	/**
	 * Resource id for empty list layout.
	 */
	public int m_emptyListLayoutId = R.layout.control_listview_empty;

	/**
	 * Resource id for loading list layout.
	 */
	public int m_loadingListLayoutId = R.layout.control_listview_loading;

	/**
	 * Indicating whether loading layout should be displayed or not.
	 */
	public boolean m_showLoadingIndication = false;

	/**
	 * Layout displayed when list of items is being retrieved.
	 */
	public View m_loadingList;

	/**
	 * Whether long clicks should be processed being the click event to click
	 * listener of this view.
	 */
	public boolean m_longClicksEnabled = true;

	/**
	 * Rows waiting to be added to the layout in batches of 10.
	 */
	public LinkedBlockingQueue<ISimpleListRow<T>> m_itemsQueue = new LinkedBlockingQueue<>();

	/**
	 * Elapsed realtime, in milliseconds, when the last drain was scheduled.
	 */
	public long m_lastInvokeDelayedTime = 0;

	/**
	 * Number of rows added directly by inflateRow. From 10 on, rows are queued.
	 */
	public int m_inflatedItems = 0;

	public boolean m_useAsyncDraw = true;

	/**
	 * Scroll position restored from state and not yet applied. 0 means none.
	 */
	public int m_restoredScrollOffset = 0;

	/**
	 * Set once by destroy so that onDestroy does not run twice.
	 */
	public boolean m_destroyed = false;

	/**
	 * Assign new layout from resources for a row separator.
	 */
	public int m_rowSeparatorId = R.layout.divider_small;

	/**
	 * Library default loading layout
	 */
	public boolean m_isDefaultLoadingLayout = true;

	/**
	 * @return Layout ID of a single row.
	 */
	@LayoutRes
	public abstract int getPrimaryLayoutId(@NonNull T data);

	/**
	 * Layout ID of a secondary row.
	 * 
	 * @return Return Layout ID of a single secondary row.
	 */
	@LayoutRes
	public abstract int getSecondaryLayoutId(@NonNull T data);

	/**
	 * If item state can be changed (multiselection highlighting).
	 * 
	 * @return True - Item is considered selectable.
	 */
	public abstract boolean isItemSelectable(@NonNull T data);

	/**
	 * ListViewFragment ctor.
	 */
	public ListViewFragment()
	{
		// This runs before any rows exist, so only the flag is set. A subclass override runs
		// before the subclass's own field initializers.
		setMultiSelect(false);
	}

	/**
	 * Returns data associated to list item which view is directly passed in.
	 * 
	 * @param _view
	 *        View contained within list row.
	 * @return Data associated to the list row.
	 */
	@KeepForTests
	@Nullable
	public static Object getItemFromView(@NonNull View _view)
	{
		// Returns null when the view's tag is not a ListRow.
		Object result = null;
		Object tag = _view.getTag();
		if (tag instanceof ListRow<?>) {
			result = ((ListRow<?>) tag).getItem();
		}

		return result;
	}

	/**
	 * Adds item into the list. Item will not be added if it is already in the
	 * list. Can be changed with setShowDuplicitRecords().
	 *
	 * @param _itemToBeAdded
	 *        Item you want to add.
	 */
	@Override
	public void addItem(@NonNull T _itemToBeAdded)
	{
		addItem(_itemToBeAdded, false);
	}

	public final void animateLinearLoading()
	{
		// The loading view must be inflated and contain list_loading_indicator. The animation is
		// posted so it starts from the view's message queue.
		final View progressBar = m_loadingList.findViewById(R.id.list_loading_indicator);
		progressBar.post(() -> AnimationUtils.loading(progressBar));
	}

	/**
	 * Bind data from entity to binded view.
	 * 
	 * @param _bindDirection
	 *        From where to where should data be bind.
	 */
	@Override
	public void bindToData(BindingDirection _bindDirection)
	{
		for (ListRow<T> row : m_rows) {
			View view = row.getView();
			T item = row.getItem();

			if (item != null) {
				// Now bind all corresponding view controls to the entity.
				getDataAdapter().onBindItem(item, view, _bindDirection);
			}
		}
	}

	@Override
	public void bindToView(@NonNull View _rootView)
	{
		// Only a LinearLayout root is accepted. The root's tag is set to this list.
		if (!(_rootView instanceof LinearLayout)) {
			throw new IllegalArgumentException("ListView fragment can be bind only to LinearLayout!");
		}
		else {
			m_rootLayout = (LinearLayout) _rootView;
			m_rootLayout.setTag(this);
		}

		// The empty and loading views are inflated only if enabled before binding. Later calls to
		// setShowEmptyLayout or setShowLoadingIndicator have no effect on an already bound list.
		// The views are not attached here; setListLoading adds them.
		if (m_showEmptyLayout) {
			LayoutInflater inflater = LayoutInflater.from(m_rootLayout.getContext());
			m_emptyList = inflater.inflate(m_emptyListLayoutId, m_rootLayout, false);
		}

		if (m_showLoadingIndication) {
			LayoutInflater inflater = LayoutInflater.from(m_rootLayout.getContext());
			m_loadingList = inflater.inflate(m_loadingListLayoutId, m_rootLayout, false);

			if (m_isDefaultLoadingLayout) {
				ImageView loadingAnimation = (ImageView) m_loadingList.findViewById(R.id.list_loading_indicator);
				GuiHelper.startAnimation(loadingAnimation);
			}
			else {
				animateLinearLoading();
			}
		}

		// Preserve the exist structure of ListView in case it is filled by some data.
		for (int i = 0; i < m_rootLayout.getChildCount(); i++) {
			@SuppressWarnings("unchecked")
			ListRow<T> listRow = (ListRow<T>) m_rootLayout.getChildAt(i).getTag();
			if (listRow != null) {
				m_rows.add(listRow);
			}
		}

		// Showing the loading or empty view has no effect when rows were adopted above.
		if (m_showLoadingIndication) {
			setListLoading(true);
		}
		else {
			loadListEmptyLayout();
		}
	}

	/**
	 * Clears the whole list.
	 * 
	 */
	@Override
	public void clear()
	{
		// The queue is emptied first so a drain already scheduled adds nothing after the clear.
		// Clearing does not notify the list listener.
		m_itemsQueue.clear();
		m_rows.clear();

		m_rootLayout.removeAllViews();
		loadListEmptyLayout();
	}

	/**
	 * Checks if given item is already present in list.
	 * 
	 * @param _wantedItem
	 *        Item you look for.
	 * @return TRUE - Item is present in list at least once.
	 */
	@Override
	public boolean containsItem(T _wantedItem)
	{
		boolean result = false;
		for (ListRow<T> row : m_rows) {
			T item = row.getItem();
			if (item != null && item.equals(_wantedItem)) {
				result = true;
				break;
			}
		}

		return result;
	}

	@Override
	public final void destroy()
	{
		// onDestroy runs at most once, however often destroy is called.
		if (!m_destroyed) {
			onDestroy();

			m_destroyed = true;
		}
	}

	/**
	 * Called when list content is changed (item was added, removed or modified or the whole list was cleared). It will call the listener to notify about the
	 * change.
	 */
	public void fireListChanged()
	{
		if (m_listChangedListener != null) {
			m_listChangedListener.onListChanged();
		}
	}

	/**
	 * Get number of all elements in list.
	 * 
	 * @return Number of elements.
	 */
	@Override
	public int getAllItemsCount()
	{
		return m_rows.size();
	}

	/**
	 * Returns very last item in the list.
	 * 
	 * @return Last item in the list.
	 */
	@Nullable
	public View getLastItemView()
	{
		if (m_rows.size() == 0) {
			return null;
		}

		return m_rows.get(m_rows.size() - 1).getView();
	}

	/**
	 * Retrieves root layout which this adapter uses to add any content.
	 * 
	 * @return Root layout that contains all list contents.
	 */
	public LinearLayout getRootLayout()
	{
		return m_rootLayout;
	}

	/**
	 * Returns selected items from the list.
	 * 
	 * @return List of selected items. May be empty.
	 */
	@NonNull
	@Override
	public LinkedList<T> getSelectedItems()
	{
		LinkedList<T> selectedItems = new LinkedList<T>();

		for (ListRow<T> row : m_rows) {
			T item = row.getItem();
			if (row.isSelected() && item != null) {
				selectedItems.add(row.getItem());
			}
		}

		return selectedItems;
	}

	@Override
	public int getSelectedItemsCount()
	{
		int count = 0;
		for (ListRow<T> row : m_rows) {
			if (row.isSelected()) {
				count++;
			}
		}
		return count;
	}

	/**
	 * Returns index of searched item it is included in the list.
	 * 
	 * @param _wantedItem
	 *        Entity you want to find within list.
	 * @return Index of item. -1 if not found.
	 */
	public int indexOf(@NonNull T _wantedItem, @NonNull Comparator<T> _comparator)
	{
		int result = 0;
		// The index counts rows with no item as well, so it matches positions in m_rows.
		for (ListRow<T> row : m_rows) {
			T item = row.getItem();
			if (item != null) {
				if (_comparator.compare(item, _wantedItem) == 0) {
					return result;
				}
			}
			result++;
		}

		return -1;
	}

	/**
	 * Create view for given entity.
	 * 
	 * @param _row
	 *        - ListRow containing given element.
	 */
	public void inflateRow(@NonNull ISimpleListRow<T> _row)
	{
		// Insert new row at the end of this view:
		if (!m_useAsyncDraw || m_inflatedItems < 10) {
			_row.addToLayout();
			// This counter only grows here. Rows added later by onInvokeDelayed are not counted.
			m_inflatedItems++;
		}
		else {
			m_itemsQueue.add(_row);
		}

		// A drain is scheduled at most once per 50 ms of elapsed realtime. Adds within that window
		// rely on the drain already pending, which keeps rescheduling itself while the queue is
		// non-empty.
		if (m_useAsyncDraw) {
			long currentTime = AndroidApiServiceManager.get(Tools.class).getElapsedTimeRealtime();
			if (currentTime - m_lastInvokeDelayedTime >= 50) {
				m_lastInvokeDelayedTime = currentTime;
				UiThreadHandler.getInstance().invokeDelayed(new Action()
				{
					@Override
					public void performAction()
					{
						onInvokeDelayed();
					}
				}, 50);
			}
		}
	}

	/**
	 * Returns if given view contains item and if it is displayed.
	 * 
	 * @param _view
	 *        View you want to query for the detail visibility.
	 * @return True if detail view is visible.
	 */
	@Override
	public boolean isDetailViewVisible(@NonNull View _view)
	{
		for (ListRow<T> row : m_rows) {
			if (row.getView() == _view) {
				return row.isDetailViewVisible();
			}
		}

		return false;
	}

	/**
	 * Returns if certain list is allowed to have multiple rows set as selected at the same time.
	 * 
	 * @return True - Multiselection is allowed and can result in multiple selected items.
	 */
	@Override
	public boolean isMultiSelectionMode()
	{
		return m_multiSelect;
	}

	@Override
	public boolean isScrolling()
	{
		// This list never reports scrolling.
		return false;
	}

	public final void loadListEmptyLayout()
	{
		setListLoading(false);
	}

	/**
	 * Merges changed items into the current list by replacing the original items or adding entirely new items depending on equality.
	 * 
	 * @param _itemsToMerge
	 *        List of items that will be merged.
	 * @param _equalityHelper
	 *        Helper containing the equality calculation.
	 */
	public void mergeChangedItems(@NonNull Iterable<T> _itemsToMerge, @NonNull Comparator<T> _equalityHelper)
	{
		for (T item : _itemsToMerge) {
			// Rows are matched with the comparator. rebindItem then finds the row again with
			// equals(), not with the comparator.
			int index = indexOf(item, _equalityHelper);
			if (index != -1) {
				// m_rows is a LinkedList, so this lookup walks the list.
				ListRow<T> row = m_rows.get(index);

				row.setItem(item);
				rebindItem(row.getItem());
				m_rows.set(index, row);

			}
			else {
				// A new item is added only if no row is equal to it, unless duplicates are
				// allowed. A new item notifies the list listener twice: once in addItem and once
				// below.
				addItem(item, false);
			}
			fireListChanged();
		}
	}

	/**
	 * Binds data from some entity to given view.
	 * 
	 * @param _item
	 *        Entity to bind to.
	 * @param _rowView
	 *        Item view representing given entity.
	 * @param _bindingDirection
	 *        Direction of the binding.
	 */
	public void onBindItem(@NonNull T _item, @NonNull View _rowView, @NonNull BindingDirection _bindingDirection)
	{
		IDataAdapter<T> adapter = getDataAdapter();
		if (adapter != null) {
			adapter.onBindItem(_item, _rowView, _bindingDirection);
		}
	}

	@Override
	public void onClick(View v)
	{
		CommandHelper.fireEvent(GuiRecorderEventCode.GUI_CONTROL_VIEW_CLICKED, v);

		// Get item view that is currently clicked:
		ListRow<T> row = (ListRow<T>) v.getTag();
		Object data = row.getItem();

		// Data = null if we clicked empty row (list empty msg).
		if (data != null && isItemSelectable((T) data)) {
			onItemDataClicked(v, (T) data);
		}
	}

	/**
	 * Called when destroy is called on this view.
	 *
	 * Sub classes might want to implement their custom logic in this method, but they should call super.onDestroy()! Otherwise their resources won't be
	 * freed.
	 */
	public void onDestroy()
	{
		clear();

		m_onItemClickedListener = null;
		m_longPressListener = null;
		m_selectionChangedListener = null;
		m_listChangedListener = null;
	}

	public final void onInvokeDelayed()
	{

		// Each tick adds at most 10 queued rows, then reschedules itself 50 ms later. For example,
		// 25 queued rows arrive as 10, 10 and 5 over three ticks.
		if (!m_itemsQueue.isEmpty()) {
			List<ISimpleListRow<T>> itemsToAdd = new LinkedList<>();
			m_itemsQueue.drainTo(itemsToAdd, 10);

			for (ISimpleListRow<T> listRow : itemsToAdd) {
				listRow.addToLayout();
			}

			// The extra tick requested for a pending offset finds the queue empty and performs the
			// scroll. The scroll therefore happens only after every queued row is in the layout.
			if (!m_itemsQueue.isEmpty() || m_restoredScrollOffset > 0) {
				UiThreadHandler.getInstance().invokeDelayed(new Action()
				{
					@Override
					public void performAction()
					{
						onInvokeDelayed();
					}
				}, 50);
			}
		}
		else if (m_restoredScrollOffset != 0) {
			scrollTo(m_restoredScrollOffset);

			m_restoredScrollOffset = 0;
		}
	}

	/**
	 * Invoked when any row within this adapter list is clicked either by short click or long click.
	 */
	public final void onItemDataClicked(View _clickedView, T _item)
	{
		// If single item is selectable, all others must be unselected. Withdraw all selections.
		if (!m_multiSelect) {
			for (ListRow<T> row : m_rows) {
				if (row != _clickedView.getTag()) {
					setItemSelection(row, false);
				}
			}
		}

		// In picking mode all views are highlighted when they are selectable.
		if (m_pickerMode) {
			_clickedView.setSelected(true);
			onSelectionChanged(_item, _clickedView);
		} // If not in picker mode, we toggle the selection here.
		else {
			setItemSelection(_clickedView, !_clickedView.isSelected());
		}

		if (m_onItemClickedListener != null) {
			m_onItemClickedListener.onItemClicked(_item);
		}
	}

	@Override
	public boolean onLongClick(View _clickedView)
	{
		if (m_longClicksEnabled) {
			CommandHelper.fireEvent(GuiRecorderEventCode.GUI_CONTROL_VIEW_CLICKED_LONG, _clickedView);
			// Get item view that is currently clicked:
			ListRow<T> row = (ListRow<T>) _clickedView.getTag();
			Object data = row.getItem();

			// Data = null if we clicked empty row (list empty msg).
			if (data != null && isItemSelectable((T) data)) {
				// The long-press listener is notified before the selection changes.
				if (m_longPressListener != null) {
					m_longPressListener.onItemLongPress((T) data);
				}

				onItemDataClicked(_clickedView, (T) data);
			}
		}

		// Returning true consumes the long press even when long clicks are disabled, so no regular
		// click follows it.
		return true;
	}

	@Override
	public void onRestoreState(@NonNull StateReader<FragmentStateKey> _reader)
	{
		// State is ignored until bindToView has set the root layout.
		if (this.getRootLayout() == null) {
			return;
		}

		// With async drawing, the scroll waits for onInvokeDelayed, because the saved offset may
		// be larger than the rows laid out so far. Without it, all rows are already present, so
		// the scroll happens at once.
		m_restoredScrollOffset = _reader.readInt(FragmentStateKey.LIST_SCROLL_OFFSET);
		if (!m_useAsyncDraw) {
			scrollTo(m_restoredScrollOffset);
			m_restoredScrollOffset = 0;
		}
	}

	@Override
	public void onSaveState(@NonNull StateWriter<FragmentStateKey> _writer)
	{
		if (this.getRootLayout() == null) {
			return;
		}

		// The offset is saved only when the list sits inside a top-level ScrollView. Otherwise
		// nothing is written.
		ScrollView scrollView = VerticalScrollView.getTopLevelScrollViewInstance(this.getRootLayout());
		if (scrollView != null) {
			_writer.writeInt(FragmentStateKey.LIST_SCROLL_OFFSET, scrollView.getScrollY());
		}
	}

	/**
	 * Call with parameter of ListRow with selection changed.
	 */
	public void onSelectionChanged(@NonNull T _changedItem, @NonNull View _changedView)
	{

		if (m_selectionChangedListener != null) {
			m_selectionChangedListener.onSelectionChanged(_changedItem, _changedView);
		}
	}

	/**
	 * Re-binds data to item view for given item.
	 * 
	 * @param _item
	 *        Item you want to re-bind.
	 */
	@Override
	public void rebindItem(@NonNull T _item)
	{
		for (ListRow<T> row : m_rows) {
			T rowItem = row.getItem();
			// Only the first row equal to the item is rebound.
			if (rowItem == null || !rowItem.equals(_item)) {
				continue;
			}

			row.setItem(_item);

			// Now we bind value into the layout:
			View view = row.getView();
			if (rowItem != null) {
				// Now bind all corresponding view controls to the entity.
				getDataAdapter().onBindItem(_item, view, BindingDirection.EntityToView);
			}
			break;
		}

	}

	/**
	 * Removes specific item from the list.
	 * 
	 * @param _item
	 *        Entity representing the item to be removed.
	 */
	@Override
	public void removeItem(@NonNull T _item)
	{

		ListRow<T> targetRow = null;

		// Looking for corresponding view of that entity:
		for (ListRow<T> row : m_rows) {
			Object data = row.getItem();
			if (data != null && data.equals(_item)) {
				targetRow = row;
				break;
			}
		}

		// Now remove that item from layout:
		if (targetRow != null) {
			// Only the first row equal to the item is removed. The empty layout is shown
			// afterwards only if no rows remain.
			removeItem(targetRow);
		}

		loadListEmptyLayout();
	}

	public final void scrollTo(final int dx)
	{
		final ScrollView topLevelScrollView = VerticalScrollView.getTopLevelScrollViewInstance(this.getRootLayout());
		if (topLevelScrollView != null) {
			// The scroll is posted so it runs after pending layout work on the root. The value is
			// used as the vertical position; the horizontal position is kept.
			this.getRootLayout().post(new Runnable()
			{

				@Override
				public void run()
				{

					topLevelScrollView.scrollTo(topLevelScrollView.getScrollX(), dx);
				}
			});
		}
	}

	@Override
	public void selectItem(@NonNull T _wantedItem)
	{
		setItemSelection(_wantedItem, true);
	}

	@Override
	public void setAllSelection(boolean _selected)
	{
		for (ListRow<T> row : m_rows) {
			setItemSelection(row, _selected);
		}
	}

	@Override
	public void setEmptyListLayout(@LayoutRes int _emptyListLayoutId)
	{
		m_emptyListLayoutId = _emptyListLayoutId;
	}

	/**
	 * Sets selection state to certain item.
	 * 
	 * @param _item
	 *        Item you want to set state to.
	 * @param _selected
	 *        State value you want to set.
	 */
	public final void setItemSelection(@NonNull T _item, boolean _selected)
	{
		// If item cannot be selected we withdraw that action.
		if (!isItemSelectable(_item)) {
			return;
		}

		for (ListRow<T> row : m_rows) {
			T rowItem = row.getItem();
			if (rowItem == null || !rowItem.equals(_item)) {
				continue;
			}

			setItemSelection(row, _selected);
			break;
		}
	}

	@Override
	public void setItems(@NonNull Iterable<T> _items)
	{
		// Duplicates within the given items are dropped unless duplicates are allowed.
		clear();
		for (T item : _items) {
			addItem(item);
		}
	}

	public void setListLoading(boolean _isLoading)
	{
		// Hiding loading view should be respected only when we have no items.
		if (getAllItemsCount() != 0) {
			return;
		}

		m_rootLayout.removeAllViews();

		if (_isLoading) {
			if (m_loadingList != null) {
				m_rootLayout.addView(m_loadingList);

				if (!m_isDefaultLoadingLayout) {
					animateLinearLoading();
				}
			}
			else if (m_emptyList != null) {
				m_rootLayout.addView(m_emptyList);
			}
		}
		else {
			if (m_emptyList != null) {
				m_rootLayout.addView(m_emptyList);
			}
		}

	}

	/**
	 * Whether long clicks should be processed being the click event to click listener of this view.
	 * 
	 * @param _longClicksEnabled
	 */
	public void setLongClicksEnabled(boolean _longClicksEnabled)
	{
		this.m_longClicksEnabled = _longClicksEnabled;
	}

	/**
	 * Defines if certain list is allowed to have multiple rows set as selected at the same time.
	 * 
	 * @param _set
	 *        True - Multiselection is allowed and can result in multiple selected items.
	 */
	@Override
	public void setMultiSelect(boolean _set)
	{
		m_multiSelect = _set;

		// Update primary selected layouts.
		if (m_multiSelect) {
			// Turning multi-select on while several rows are selected puts all of them on their
			// primary layout. With zero or one selected row nothing changes.
			List<T> selected = getSelectedItems();
			if (selected.size() > 1) {
				for (T sel : selected) {
					setPrimaryLayout(sel);
				}
			}
		}
	}

	@Override
	public void setOnItemClickedListener(OnItemClickedListener<T> _listener)
	{
		m_onItemClickedListener = _listener;
	}

	/**
	 * Sets listener for long press actions on list.
	 * 
	 * @param _listener
	 *        Listener you want to add.
	 */
	@Override
	public void setOnItemLongPressListener(OnItemLongPressListener<T> _listener)
	{
		m_longPressListener = _listener;
	}

	@Override
	public void setOnListChangedListener(OnListChangedListener _listener)
	{
		m_listChangedListener = _listener;
	}

	/**
	 * Sets listener for selection changed actions on list.
	 * 
	 * @param _listener
	 *        Listener you want to add.
	 */
	@Override
	public void setOnSelectionChangedListener(OnSelectionChangedListener<T> _listener)
	{
		m_selectionChangedListener = _listener;
	}

	/**
	 * Defines if list items are displayed as they are selectable.
	 * 
	 * @param _pickerMode
	 *        True - Items are highlighted if they can be selected.
	 */
	public void setPickerMode(boolean _pickerMode)
	{
		m_pickerMode = _pickerMode;
	}

	public void setPrimaryLayout(@NonNull T _partialSelected)
	{
		// Switch every row holding the given item to its primary view.
		for (ListRow<T> row : m_rows) {
			T rowItem = row.getItem();
			if (rowItem != null && rowItem.equals(_partialSelected)) {
				row.setPrimaryView();
			}
		}
	}

	public void setRowSeparator(@LayoutRes int _separatorLayoutId)
	{
		m_rowSeparatorId = _separatorLayoutId;
	}

	/**
	 * Allow adding records to a list even if they are already in the list.
	 * 
	 * @param _showDuplicitRecords
	 *        TRUE - If identical records can be added several times in the list
	 */
	@Override
	public void setShowDuplicitRecords(boolean _showDuplicitRecords)
	{
		m_showDuplicitRecords = _showDuplicitRecords;
	}

	/**
	 * Indicator if empty layout will be shown when the list is empty. If you use empty layout that is visible only when data are loaded you can set this to
	 * false.
	 * 
	 * @param _show
	 *        Whether empty list layout should be displayed.
	 */
	@Override
	public void setShowEmptyLayout(boolean _show)
	{
		m_showEmptyLayout = _show;
	}

	/**
	 * Indicating whether loading layout should be displayed or not.
	 * 
	 * @param _showLoadingIndicator
	 *        Whether loading layout should be displayed.
	 */
	@Override
	public void setShowLoadingIndicator(boolean _showLoadingIndicator)
	{
		m_showLoadingIndication = _showLoadingIndicator;
	}

	public void setUseAsyncDraw(boolean _useAsync)
	{
		m_useAsyncDraw = _useAsync;
	}

	public void setVisible(boolean _isVisible)
	{
		// GONE hides the list and also frees its layout space.
		m_rootLayout.setVisibility(_isVisible ? View.VISIBLE : View.GONE);
	}

	/**
	 * Unselects given entity.
	 * 
	 * @param _wantedItem
	 *        Entity to be unselected.
	 */
	@Override
	public void unselectItem(@NonNull T _wantedItem)
	{
		setItemSelection(_wantedItem, false);
	}

	public void unselectItems(@NonNull List<T> _itemsToUnselect)
	{
		for (T item : _itemsToUnselect) {
			setItemSelection(item, false);
		}
	}

	/**
	 * Adds item into the list. Item will not be added if it is already in the list. Can be changed with setShowDuplicitRecords().
	 * 
	 * @param _itemToBeAdded
	 *        - Entity representing row added in the list.
	 * @param _selected
	 *        True if item should be set as selected during creation.
	 */
	@Override
	public void addItem(@NonNull T _itemToBeAdded, boolean _selected)
	{
		// If duplicit presence of duplicit records is set as incorrect 'containsItem' check will be made.
		if (!m_showDuplicitRecords && containsItem(_itemToBeAdded)) {
			return;
		}

		ListRow<T> row = new ListRow<T>(this,
				getPrimaryLayoutId(_itemToBeAdded),
				getSecondaryLayoutId(_itemToBeAdded),
				m_rowSeparatorId,
				_itemToBeAdded,
				_selected);
		// The row joins m_rows before it is inflated. Counts, selection and searches therefore
		// include rows still waiting in the queue.
		m_rows.add(row);
		inflateRow(row);

		fireListChanged();
	}

	/**
	 * @return Returns entities that was used to inflate whole list.
	 */
	@Override
	@NonNull
	public LinkedList<T> getAllItems()
	{
		LinkedList<T> allVisibleItems = new LinkedList<T>();
		for (ListRow<T> row : m_rows) {
			T item = row.getItem();
			if (item != null) {
				allVisibleItems.add(item);
			}
		}

		return allVisibleItems;
	}

	/**
	 * Removes given row from the layout and from the list.
	 * 
	 * @param _rowToRemove
	 *        Row which needs to be removed.
	 */
	public final void removeItem(@NonNull ListRow<T> _rowToRemove)
	{

		// Now remove that item from layout:
		_rowToRemove.removeFromLayout();
		m_rows.remove(_rowToRemove);

		fireListChanged();
	}

	/**
	 * Removes data associated with generic view directly from the list.
	 * 
	 * @param _removedView
	 *        View element directly from the list.
	 */
	@Override
	public void removeItem(@NonNull View _removedView)
	{
		ListRow<T> row = null;
		for (ListRow<T> innerRow : m_rows) {
			if (innerRow.getView() == _removedView) {
				row = innerRow;
				break;
			}
		}

		if (row != null) {
			removeItem(row);
		}

		loadListEmptyLayout();
	}

	public final void setItemSelection(View _view, boolean _selected)
	{
		setItemSelection((ListRow<T>) _view.getTag(), _selected);
	}

	public final void setItemSelection(ListRow<T> _row, boolean _selected)
	{
		// Save CPU time and cancel if we already have the same state.
		if (_row.isSelected() == _selected || !isItemSelectable(_row.getItem())) {
			return;
		}

		// The second argument to setSelected is true in single-select mode, and in multi-select
		// mode only for the first selected row.
		if (!isMultiSelectionMode()) {
			_row.setSelected(_selected, true);
		}
		else {
			// The count is taken before this row changes.
			switch (getSelectedItemsCount()) {
				case 0: {
					// If we have no items highlighted and we want highlight one:
					_row.setSelected(_selected, true);
					break;
				}
				// Going from one selected row to two switches the already-selected row to its
				// primary layout first.
				case 1: {
					// Look for the only highlighted item and update its layout.
					List<T> selected = getSelectedItems();
					for (T sel : selected) {
						setPrimaryLayout(sel);
					}

					_row.setSelected(_selected, false);
					break;
				}
				default: {
					_row.setSelected(_selected, false);
				}
			}
		}
	}
}
