/*
 * Abstract list control that is at once the BaseAdapter and the click, long-click and scroll
 * listener of one Android ListView, holding each item wrapped in a ListRow in m_rows. Subclasses
 * supply the data adapter and the primary and secondary layout ids per item. bindToView must run
 * first: it attaches header and footer, creates the EmptyListHandler and installs this object as
 * adapter; before that fireListChanged does nothing. Adds, removes, clears and selection changes
 * end in fireListChanged, which notifies the ListView, refreshes the empty or loading view and
 * calls the list-changed listener.
 */
package com.quanorix.commongui.gui.controls.listview.android;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.quanorix.commoncore.R;
import com.quanorix.commongui.common.FragmentStateKey;
import com.quanorix.commongui.gui.common.GuiRecorderEventCode;
import com.quanorix.commongui.gui.common.fragments.IBindableFragment;
import com.quanorix.commongui.gui.common.statepersistence.IPersistable;
import com.quanorix.commongui.gui.common.statepersistence.StateReader;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;
import com.quanorix.commongui.gui.controls.listview.IListRow;
import com.quanorix.commongui.gui.controls.listview.IListViewFragment;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.proguard.KeepForTests;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public abstract class AndroidListViewFragment<T>
	extends BaseAdapter
	implements IBindableFragment, IPersistable<FragmentStateKey>, IListViewFragment<T>, AdapterView.OnItemLongClickListener, AdapterView.OnItemClickListener, AbsListView.OnScrollListener,
	IAndroidListViewFragment<T> {
	public View m_footerView;
	public View m_headerView;
	public IListViewFragment.OnItemLongPressListener<T> m_longPressListener;
	/**
	 * Rows in display order; adapter positions index this list directly, while ListView positions
	 * also count header rows.
	 */
	public List<ListRow<T>> m_rows = new ArrayList<>();
	public ListView m_rootLayout;
	public IListViewFragment.OnListChangedListener m_listChangedListener;
	public IListViewFragment.OnItemClickedListener<T> m_onItemClickListener;
	/**
	 * Set by destroy so that onDestroy runs only once.
	 */
	public boolean m_destroyed = false;
	/**
	 * True only during a fling; touch scrolling and idle both clear it.
	 */
	public boolean m_isScrolling;
	public IListViewFragment.OnSelectionChangedListener m_selectionChangedListener;
	/**
	 * Read only in bindToView, where it decides whether a loading header is created and whether
	 * the list starts in the loading state.
	 */
	public boolean m_showLoadingIndication = true;
	public LayoutInflater m_layoutInflater;
	/**
	 * Created in bindToView and null before it, so methods that call it directly need the binding
	 * first.
	 */
	public EmptyListHandler<T> m_emptyListHandler;

	/**
	 * Viditelnost empty layoutu
	 */
	public boolean m_showEmptyLayout = true;
	public boolean m_multiSelect;
	/**
	 * Povoleni duplicitnich zaznamu v seznamu.
	 */
	public boolean m_showDuplicitRecords;

	/**
	 * Both ids are read only in bindToView; -1 is passed instead when the matching show flag is
	 * off.
	 */
	public int m_emptyListLayoutId = R.layout.control_listview_empty;
	public int m_loadingListLayoutId = R.layout.control_listview_loading;

	/**
	 * setMultiSelect also calls fireListChanged, which does nothing here because no ListView is
	 * bound yet.
	 */
	public AndroidListViewFragment() {
		setMultiSelect(false);
	}

	@Override
	public void addItem(T item) {
		addItem(item, false);
	}

	@Override
	public void addItem(T item, boolean addFirst) {
		// Duplicates are found with equals against every row's item, so each add is linear in the
		// list size; m_showDuplicitRecords skips the check.
		if (m_showDuplicitRecords || !containsItem(item)) {
			// Layout ids are fixed per row when it is created, from the subclass callbacks.
			ListRow<T> row =
				new ListRow<T>(this, getPrimaryLayoutId(item), getSecondaryLayoutId(item), item);

			if (addFirst) {
				m_rows.add(0, row);
			}
			else {
				m_rows.add(row);
			}

			fireListChanged();
		}
	}

	/**
	 * Prida vsechny polozky
	 */
	public void addItems(Iterable<T> items) {
		for (T item : items) {
			addItem(item);
		}

		// Ends the loading state once the batch is in; this uses the handler created by
		// bindToView, so it needs the binding first.
		m_emptyListHandler.setListLoading(false);
	}

	@Override
	public boolean areAllItemsEnabled() {
		return true;
	}

	@Override
	public void bindToData(BindingDirection direction) {
		fireListChanged();
	}

	@Override
	public void bindToView(View root) {
		if (!(root instanceof ListView)) {
			throw new IllegalArgumentException("ListViewFragment can be bind only to ListView!");
		}

		m_rootLayout = (ListView) root;
		// The inflater must exist before the EmptyListHandler below, whose constructor inflates
		// through this object.
		m_layoutInflater = LayoutInflater.from(m_rootLayout.getContext());


		// Headers and footers set after binding are not added; these are added non-selectable with
		// null data.
		if (m_headerView != null) {
			m_rootLayout.addHeaderView(m_headerView, null, false);
		}

		if (m_footerView != null) {
			m_rootLayout.addFooterView(m_footerView, null, false);
		}

		// -1 tells the handler not to create that view. Its constructor reads m_rootLayout and its
		// parent, so it must follow the assignment above.
		m_emptyListHandler =
			new EmptyListHandler<>(
				this,
				m_showEmptyLayout ? m_emptyListLayoutId : -1,
				m_showLoadingIndication ? m_loadingListLayoutId : -1);
		// The list starts in the loading state when a loading indicator is enabled, until addItems
		// clears it.
		m_emptyListHandler.setListLoading(m_showLoadingIndication);
		m_rootLayout.setFocusableInTouchMode(true);
		// Zajisti vlozeni view do stromu
		m_rootLayout.setAdapter(this);

		// Selection is tracked in the ListRow objects, not by the ListView's choice mode.
		m_rootLayout.setChoiceMode(ListView.CHOICE_MODE_NONE);
		m_rootLayout.setOnItemClickListener(this);
		m_rootLayout.setOnItemLongClickListener(this);
		m_rootLayout.setOnScrollListener(this);
		m_rootLayout.setTag(this);
	}

	@Override
	public void clear() {
		m_rows.clear();
		fireListChanged();
	}

	@Override
	public boolean containsItem(T item) {
		for (ListRow<T> row : m_rows) {
			T rowItem = row.getItem();
			if ((rowItem != null) && rowItem.equals(item)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void destroy() {
		if (!m_destroyed) {
			onDestroy();
			m_destroyed = true;
		}
	}

	public void fireListChanged() {
		// Does nothing before bindToView or after onDestroy, since m_rootLayout is null then.
		if ((m_rows != null) && (m_rootLayout != null)) {
			notifyDataSetChanged();
			m_emptyListHandler.refresh();
			if (m_listChangedListener != null) {
				m_listChangedListener.onListChanged();
			}
		}
	}

	@Override
	public int getAllItemsCount() {
		return m_rows.size();
	}

	@Override
	public int getCount() {
		return m_rows.size();
	}

	@Override
	public abstract IListViewFragment.IDataAdapter<T> getDataAdapter();

	/**
	 * Goes through the ListView's adapter, which counts header and footer rows once any are added,
	 * so positions from click callbacks map correctly; header rows added here carry null data and
	 * yield null.
	 */
	public final ListRow<T> getItemAtPos(int pos) {
		return (ListRow<T>) m_rootLayout.getAdapter().getItem(pos);
	}

	@KeepForTests
	public int getItemPosition(IListRow<?> row) {
		ListAdapter adapter = m_rootLayout.getAdapter();
		int count = adapter.getCount();
		for (int i = 0; i < count; i++) {
			if (((IListRow<?>) adapter.getItem(i)) == row) {
				return i;
			}
		}

		return -1;
	}

	@Override
	public Object getItem(int position) {
		return m_rows.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are only positions, so they change when rows are inserted or removed.
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		// The ordinal of the row's layout type; getViewTypeCount returns the number of those
		// types, keeping every ordinal in range.
		return m_rows.get(position).getLayoutType().ordinal();
	}

	@Override
	public ListView getRootView() {
		return m_rootLayout;
	}

	@Override
	public LinkedList<T> getAllItems() {
		LinkedList<T> allItems = new LinkedList<T>();

		for (ListRow<T> row : m_rows) {
			T item = row.getItem();
			if (item != null) {
				allItems.add(item);
			}
		}
		return allItems;
	}

	@Override
	public LinkedList<T> getSelectedItems() {
		LinkedList<T> selectedItems = new LinkedList<T>();

		for (ListRow<T> row : m_rows) {
			T item = row.getItem();
			if (row.isSelected() && (item != null)) {
				selectedItems.add(item);
			}
		}
		return selectedItems;
	}

	@Override
	public int getSelectedItemsCount() {
		int result = 0;

		for (ListRow<T> row : m_rows) {
			if (row.isSelected()) {
				result++;
			}
		}
		return result;
	}

	public abstract int getSecondaryLayoutId(T item);

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View result = null;

		// Out-of-range positions yield null.
		if ((position >= 0) && (position < m_rows.size())) {
			ListRow<T> viewItem = m_rows.get(position);
			result = viewItem.getView(convertView);
		}
		return result;
	}

	@Override
	public int getViewTypeCount() {
		return IListViewFragment.ItemLayoutType.values().length;
	}

	@Override
	public View inflate(int layoutId) {
		// The ListView is passed only for layout parameters; the new view is not attached.
		return m_layoutInflater.inflate(layoutId, m_rootLayout, false);
	}

	@Override
	public boolean isDetailViewVisible(View view) {
		return ((ListRow<?>) view.getTag()).isDetailViewVisible();
	}

	@Override
	public boolean isMultiSelectionMode() {
		return m_multiSelect;
	}

	@Override
	public boolean isScrolling() {
		return m_isScrolling;
	}

	/**
	 * Subclasses override this to block an item; unselectable items are ignored by clicks, long
	 * clicks and setItemSelection.
	 */
	public boolean isItemSelectable(T item) {
		return true;
	}

	@Override
	public void onBindItem(T item, View view, BindingDirection direction) {
		IDataAdapter<T> adapter = getDataAdapter();

		if (adapter != null) {
			adapter.onBindItem(item, view, direction);
		}
	}

	/**
	 * Removes header, loading header and footer, detaches the adapter and drops all rows;
	 * afterwards fireListChanged is a no-op because m_rootLayout is null.
	 */
	public void onDestroy() {
		if (m_headerView != null) {
			m_rootLayout.removeHeaderView(m_headerView);
			m_headerView = null;
		}

		if (m_emptyListHandler != null) {
			m_emptyListHandler.onDestroy();
		}

		if (m_footerView != null) {
			m_rootLayout.removeFooterView(m_footerView);
			m_footerView = null;
		}

		m_rootLayout.setAdapter(null);
		m_rootLayout = null;
		m_rows.clear();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ListRow<T> item = getItemAtPos(position);

		// Null covers rows whose ListView data is null, such as header rows.
		if (item == null || !isItemSelectable(item.getItem())) {
			return;
		}

		CommandHelper.fireEvent(GuiRecorderEventCode.GUI_CONTROL_VIEW_CLICKED, item.getCurrentView());

		// The listener runs after the selection toggle, so it sees the new state.
		processItemClick(item);

		if (m_onItemClickListener != null) {
			m_onItemClickListener.onItemClicked(item.getItem());
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int pos, long id) {
		ListRow<T> item = getItemAtPos(pos);

		if (item == null || !isItemSelectable(item.getItem())) {
			// Returning false leaves the long click unhandled by this control.
			return false;
		}

		CommandHelper.fireEvent(GuiRecorderEventCode.GUI_CONTROL_VIEW_CLICKED_LONG, item.getCurrentView());


		T it = item.getItem();
		if (it != null) {
			// Unlike a click, the long-press listener runs before the selection is toggled.
			if (m_longPressListener != null) {
				m_longPressListener.onItemLongPress(it);
			}
			processItemClick(item);
		}
		return true;
	}

	@Override
	public void onRestoreState(StateReader<FragmentStateKey> reader) {
		// The flag is read and discarded; no list state is restored.
		reader.readBoolean(FragmentStateKey.FRAGMENT_STATE_RESTORED);
	}

	@Override
	public void onSaveState(StateWriter<FragmentStateKey> state) {
		state.writeBoolean(FragmentStateKey.FRAGMENT_STATE_RESTORED, true);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int state) {
		switch (state) {
		case SCROLL_STATE_IDLE:
			m_isScrolling = false;
			// Returning to idle refreshes the list and the empty view.
			fireListChanged();
			break;
		case SCROLL_STATE_TOUCH_SCROLL:
			m_isScrolling = false;
			break;
		case SCROLL_STATE_FLING:
			m_isScrolling = true;
			break;
		default:
			break;
		}
	}

	@Override
	public void onSelectionChanged(ListRow<T> listRow, View detailView) {
		if (m_selectionChangedListener != null) {
			m_selectionChangedListener.onSelectionChanged(listRow.getItem(), detailView);
		}
	}

	public final void processItemClick(ListRow<T> item) {
		// The clicked row is toggled first, then single-select mode clears every other selected
		// row. Example: with A selected, clicking B selects B and clears A; clicking B again
		// clears B and leaves nothing selected.
		setItemSelection(item, !item.isSelected());

		if (m_multiSelect == false) {
			for (ListRow<T> row : m_rows) {
				if ((row != item) && row.isSelected()) {
					setItemSelection(row, false);
				}
			}
		}

		fireListChanged();
	}

	@Override
	public void rebindItem(T item) {
		fireListChanged();
	}

	public final void removeItem(ListRow<T> row) {
		m_rows.remove(row);
		fireListChanged();
	}

	@Override
	public void removeItem(T item) {
		ListRow<T> target = null;

		// Only the first equal row is removed.
		for (ListRow<T> row : m_rows) {
			T rowItem = row.getItem();
			if ((rowItem != null) && rowItem.equals(item)) {
				target = row;
				break;
			}
		}

		if (target != null) {
			removeItem(target);
		}
	}

	@Override
	public void removeItem(View view) {
		// The view's tag must hold its ListRow; untagged views are ignored.
		ListRow<?> row = (ListRow<?>) view.getTag();

		if (row != null) {
			removeItem((ListRow<T>) row);
		}
	}

	@Override
	public void selectItem(T item) {
		setItemSelection(item, true);
		fireListChanged();
	}

	@Override
	public void setAllSelection(boolean isSelected) {
		for (ListRow<T> row : m_rows) {
			setItemSelection(row, isSelected);
		}

		fireListChanged();
	}

	@Override
	public void setEmptyListLayout(int layoutId) {
		// Read only in bindToView, so it must be set before binding.
		m_emptyListLayoutId = layoutId;
	}

	/**
	 * Nastavi footer
	 */
	@Override
	public void setFooterView(View footerView) {
		m_footerView = footerView;
	}

	/**
	 * Nastavi header
	 */
	@Override
	public void setHeaderView(View headerView) {
		m_headerView = headerView;
	}

	/**
	 * Only the first row whose item equals the argument changes, even when duplicates are allowed.
	 */
	public final void setItemSelection(T item, boolean isSelected) {
		if (!isItemSelectable(item)) {
			return;
		}

		for (ListRow<T> row : m_rows) {
			T rowItem = row.getItem();
			if ((rowItem != null) && rowItem.equals(item)) {
				setItemSelection(row, isSelected);
				break;
			}
		}
	}

	public final void setItemSelection(ListRow<T> row, boolean isSelected) {
		// No-op when the state would not change or the item is not selectable.
		if (row.isSelected() == isSelected) {
			return;
		}

		if (!isItemSelectable(row.getItem())) {
			return;
		}

		boolean showDetailView = true;

		// In single-select mode the detail view is always shown.
		if (isMultiSelectionMode()) {
			// Counted before this row changes.
			int selCount = getSelectedItemsCount();
			switch (selCount) {
			case 0:
				showDetailView = true;
				break;
			// Falls through to default: with one row already selected, the selected rows return to
			// the primary layout and this change hides the detail view. Example: A selected,
			// selecting B switches A to primary and selects B without its detail view; this also
			// runs when A itself is being cleared.
			case 1:
				// multi selection, update layout of currently selected item is required
				List<T> newSelection = getSelectedItems();
				for (T selection : newSelection) {
					setPrimaryLayout(selection);
				}
			// Two or more already selected: no detail view.
			default:
				showDetailView = false;
			}
		}

		row.setSelected(isSelected, showDetailView);
	}

	@Override
	public void setItems(Iterable<T> items) {
		clear();
		addItems(items);
	}

	@Override
	public void setMultiSelect(boolean allowMultiSelect) {
		m_multiSelect = allowMultiSelect;

		// Entering multi-select with several rows selected returns them to their primary layout.
		if (m_multiSelect) {
			List<T> previousSelection = getSelectedItems();
			if (previousSelection.size() > 1) {
				for (T item : previousSelection) {
					setPrimaryLayout(item);
				}
			}
		}

		fireListChanged();
	}

	@Override
	public void setOnItemClickedListener(IListViewFragment.OnItemClickedListener<T> listener) {
		m_onItemClickListener = listener;
	}

	@Override
	public void setOnItemLongPressListener(IListViewFragment.OnItemLongPressListener<T> longPressListener) {
		m_longPressListener = longPressListener;
	}

	@Override
	public void setOnListChangedListener(IListViewFragment.OnListChangedListener listChangedListener) {
		m_listChangedListener = listChangedListener;
	}

	@Override
	public void setOnSelectionChangedListener(IListViewFragment.OnSelectionChangedListener selectionListener) {
		m_selectionChangedListener = selectionListener;
	}

	public void setPrimaryLayout(T item) {
		boolean changed = false;

		// Unlike setItemSelection, every equal row is switched, and the list refreshes only when
		// one matched.
		for (ListRow<T> row : m_rows) {
			T rowItem = row.getItem();

			if ((rowItem != null) && rowItem.equals(item)) {
				changed = true;
				row.setPrimaryView();
			}
		}

		if (changed) {
			fireListChanged();
		}
	}

	@Override
	public void setShowDuplicitRecords(boolean showDuplicitRecords) {
		// Affects only later adds; duplicates already in the list stay.
		m_showDuplicitRecords = showDuplicitRecords;
	}

	@Override
	public void setShowEmptyLayout(boolean visible) {
		m_showEmptyLayout = visible;
	}

	@Override
	public void setShowLoadingIndicator(boolean visible) {
		m_showLoadingIndication = visible;
	}

	@Override
	public void unselectItem(T item) {
		setItemSelection(item, false);
		fireListChanged();
	}

	public abstract int getPrimaryLayoutId(T item);
}
