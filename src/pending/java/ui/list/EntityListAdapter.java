/*
 * Base adapter that owns a list of ListItem wrappers around entities, feeds them to a ListView and
 * tracks which are selected. attachView must run first: it wires the ListView's listeners and
 * creates the HeaderFooterManager, and until then refresh returns early. Clicks and long clicks go
 * through itemAt to toggleItem and setItemSelected. Every change to items or selection ends in
 * refresh, which notifies the ListView, updates the header and empty views and calls the back
 * listener. Subclasses supply the layouts, the enabled test and the binder.
 */
package ui.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.quanorix.framework.commands.CommandHelper;
import app.events.EventType;
import app.resid.Layouts;
import app.selection.SelectionContract;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * A manager that can control the state of a {@link ListView}, and help it manage
 * the selection of its entities.
 */
public abstract class EntityListAdapter extends BaseAdapter implements SelectionContract,
        AdapterView.OnItemLongClickListener, AdapterView.OnItemClickListener, AbsListView.OnScrollListener, ListHost {
    public ListView listView;
    public View footerView;
    public HeaderFooterManager headerFooterManager;
    public SelectionContract.OnItemClickListener clickListener;
    public boolean scrolling;
    public boolean singleSelect;
    public SelectionContract.OnSelectionChangedListener selectionListener;
    public SelectionContract.OnItemSelectedListener longClickListener;
    public SelectionContract.OnBackListener changeListener;
    public List items;
    /**
     * When true, insertItem accepts entities equal to ones already listed; set through
     * setMultiSelect.
     */
    public boolean allowDuplicates;
    public LayoutInflater inflater;
    public boolean pendingUpdate;
    /**
     * headerEnabled and footerEnabled are read only in attachView, which passes -1 for a disabled
     * layout so HeaderFooterManager skips it.
     */
    public boolean headerEnabled;
    public boolean footerEnabled;
    public View headerView;
    public int headerLayoutId;
    public int footerLayoutId;

    /**
     * setVisible(false) reaches refresh, which does nothing yet because listView is still null.
     */
    public EntityListAdapter() {
        this.items = new ArrayList();
        this.pendingUpdate = false;
        this.headerEnabled = true;
        this.footerEnabled = true;
        this.headerLayoutId = Layouts.list_empty;
        this.footerLayoutId = Layouts.list_loading;
        setVisible(false);
    }

    public final ListItem itemAt(int position) {
        // Goes through the ListView's adapter because click positions count header and footer
        // rows, which were added with null data and so map to null.
        return (ListItem) listView.getAdapter().getItem(position);
    }

    public boolean isSingleSelect() {
        return singleSelect;
    }

    public boolean isScrolling() {
        return scrolling;
    }

    public final void toggleItem(ListItem item) {
        // Goes through setItemSelected, so disabled items and single-select rules apply.
        setItemSelected(item, !item.isSelected());
        if (!singleSelect) {
            for (Object obj : items) {
                ListItem listItem = (ListItem) obj;
                if (listItem != item && listItem.isSelected())
                    setItemSelected(listItem, false);
            }
        }
        refresh();
    }

    public void onDataChanged(Object bindable) {
        refresh();
    }

    public abstract int getPrimaryLayout(Object entity);

    public abstract int getSecondaryLayout(Object entity);

    public final void removeItem(ListItem item) {
        items.remove(item);
        refresh();
    }

    public void setHeaderView(View view) {
        headerView = view;
    }

    public final void setItemSelected(ListItem item, boolean selected) {
        // Do not do any change if the selection status did not change
        if (item.isSelected() == selected)
            return;

        // Only change the selection if the item is enabled
        if (!isItemEnabled(item.getEntity()))
            return;

        boolean animate = true;
        // In single-select mode the count of already selected items decides: none keeps animate
        // true; one sends every selected entity through deselectItem and clears animate; more than
        // one only clears animate. Example: with one item selected, selecting another passes
        // false, so the new item keeps its PRIMARY layout.
        if (isSingleSelect())
            switch (getCurrentIndex()) {
                case 0:
                    break;
                case 1:
                    for (Object selectedItem : this.getHistory()) {
                        deselectItem(selectedItem);
                    }
                    animate = false;
                    break;
                default:
                    animate = false;
                    break;
            }
        // animate becomes ListItem's useSecondLayout flag.
        item.setSelected(selected, animate);
    }

    /**
     * Resets every item holding the specified {@code object} to the primary
     * view type.
     *
     * @param object the entity
     */
    public void deselectItem(Object object) {
        // Only view types are reset; selected flags stay as they are, and refresh runs once and
        // only if something matched.
        boolean deselected = false;
        for (Object o : items) {
            ListItem item = (ListItem) o;
            Object selection = item.getEntity();
            if (selection != null && selection.equals(object)) {
                item.resetViewType();
                deselected = true;
            }
        }
        if (deselected)
            refresh();
    }

    @Override
    public void bindView(Object entity, View view, SelectionContract.BindDirection direction) {
        SelectionContract.ItemBinder callback = getCallback();
        if (callback != null)
            callback.bind(entity, view, direction);
    }

    @Override
    public boolean areAllItemsEnabled() {
        return true;
    }

    @Override
    public View inflateView(int layout_res) {
        return inflater.inflate(layout_res, listView, false);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void setItems(Iterable entities) {
        // clearItems refreshes once, then addAll adds each entity and turns the loading header
        // off; this needs attachView first because addAll uses headerFooterManager.
        clearItems();
        addAll(entities);
    }

    @Override
    public LinkedList getHistory() {
        // Entities of selected items in list order, with null entities skipped; getSelection
        // instead returns all non-null entities.
        LinkedList devices = new LinkedList();
        for (Object o : items) {
            ListItem item = (ListItem) o;
            Object entity = item.getEntity();
            if (item.isSelected() && entity != null) {
                devices.add(entity);
            }
        }
        return devices;
    }

    @Override
    public void setListener(SelectionContract.OnItemSelectedListener listener) {
        this.longClickListener = listener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getItemViewType(int position) {
        // ViewMode ordinals stay below getViewTypeCount, the number of ViewMode values, which
        // ListView needs to recycle views by type.
        return ((ListItem) items.get(position)).getViewType().ordinal();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (i >= 0 && i < items.size())
            return ((ListItem) items.get(i)).bindView(view);
        return null;
    }

    @Override
    public int getViewTypeCount() {
        return SelectionContract.ViewMode.values().length;
    }

    @Override
    public ListView getListView() {
        return listView;
    }

    @Override
    public int getCurrentIndex() {
        // Counts selected items; setItemSelected branches on this count.
        int count = 0;
        for (Object object : items) {
            if (((ListItem) object).isSelected())
                ++count;
        }
        return count;
    }

    @Override
    public void select(Object object) {
        // Removes only the first item whose entity equals object, through removeItem and its
        // refresh; later equal items stay.
        ListItem toRemove = null;
        for (Object object2 : items) {
            ListItem item = (ListItem) object2;
            Object selection = item.getEntity();
            if (selection != null && selection.equals(object)) {
                toRemove = item;
                break;
            }
        }
        if (toRemove != null) {
            removeItem(toRemove);
        }
    }

    @Override
    public void setEnabled(boolean z) {
        // Each item goes through setItemSelected, so disabled ones keep their state.
        for (Object obj : items) {
            ListItem listItem = (ListItem) obj;
            setItemSelected(listItem, z);
        }
        refresh();
    }

    @Override
    public void setClickListener(SelectionContract.OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onItemBound(ListItem item, View view) {
        // Called by ListItem.setSelected on each real change; view is null when the item has no
        // bound row.
        if (clickListener != null) {
            clickListener.onItemClick(item.getEntity(), view);
        }
    }

    @Override
    public void setMultiSelect(boolean z) {
        this.allowDuplicates = z;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int i, long j) {
        // Header and footer rows, which give null, and disabled items are ignored.
        ListItem item = itemAt(i);
        if (item != null && isItemEnabled(item.getEntity())) {
            CommandHelper.send(EventType.ITEM_CLICK, item.getView());
            toggleItem(item);
            if (this.selectionListener != null) {
                this.selectionListener.onSelectionChanged(item.getEntity());
            }
        }
    }

    public abstract boolean isItemEnabled(Object obj);

    @Override
    public boolean onItemLongClick(AdapterView adapterView, View view, int i, long j) {
        // Returning true consumes the press so no click follows; an item with a null entity is
        // consumed without toggling.
        ListItem item = itemAt(i);
        if (item == null || !isItemEnabled(item.getEntity())) {
            return false;
        }

        CommandHelper.send(EventType.ITEM_LONG_CLICK, item.getView());
        Object device = item.getEntity();
        if (device != null) {
            if (this.longClickListener != null) {
                this.longClickListener.onItemSelected(device);
            }
            toggleItem(item);
        }

        return true;
    }

    @Override
    public void onScroll(AbsListView absListView, int i, int i2, int i3) {
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {
        // AbsListView states are 0 idle, 1 touch scroll and 2 fling; only a fling counts as
        // scrolling, and going idle refreshes.
        switch (i) {
            case 0:
                scrolling = false;
                refresh();
                break;
            case 1:
                scrolling = false;
                break;
            case 2:
                scrolling = true;
                break;
        }
    }

    @Override
    public void attachView(View view) {
        // Header and footer views must be set before this call; they are added before setAdapter,
        // as is the header that HeaderFooterManager adds in its constructor.
        if (view instanceof ListView) {
            listView = (ListView) view;
            inflater = LayoutInflater.from(listView.getContext());
            if (headerView != null) {
                listView.addHeaderView(headerView, null, false);
            }
            if (footerView != null) {
                listView.addFooterView(footerView, null, false);
            }
            // headerLayoutId serves as the manager's empty-view layout and footerLayoutId as its
            // loading header.
            headerFooterManager = new HeaderFooterManager(this, headerEnabled ? headerLayoutId : -1,
                    footerEnabled ? footerLayoutId : -1);
            // When footerEnabled, the loading header shows for an empty list until addAll first
            // runs.
            headerFooterManager.setShowEmptyView(footerEnabled);
            listView.setFocusableInTouchMode(true);
            listView.setAdapter(this);
            // 0 is CHOICE_MODE_NONE; selection lives in ListItem instead.
            listView.setChoiceMode(0);
            listView.setOnItemClickListener(this);
            listView.setOnItemLongClickListener(this);
            listView.setOnScrollListener(this);
            listView.setTag(this);
            return;
        }
        throw new IllegalArgumentException("ListViewFragment can be bind only to ListView!");
    }

    @Override
    public void setVisible(boolean z) {
        // Stores the single-select flag; turning it on with more than one item selected sends each
        // selected entity through deselectItem.
        singleSelect = z;
        if (singleSelect) {
            List history = getHistory();
            if (history.size() > 1) {
                for (Object selector : history) {
                    deselectItem(selector);
                }
            }
        }
        refresh();
    }

    @Override
    public void setBackEnabled(boolean back) {
        // Takes effect only at the next attachView.
        this.footerEnabled = back;
    }

    public void addItem(Object entity) {
        insertItem(entity, false);
    }

    public void insertItem(Object entity, boolean atFront) {
        // An entity is skipped when an equal one is listed, unless allowDuplicates is set; for
        // example, adding X twice with it off leaves one row. Layout ids come from the subclass
        // per entity.
        if (allowDuplicates || !containsItem(entity)) {
            ListItem item = new ListItem(this, getPrimaryLayout(entity), getSecondaryLayout(entity), entity);
            if (atFront) {
                items.add(0, item);
            } else {
                items.add(item);
            }
            refresh();
        }
    }

    @Override
    public abstract SelectionContract.ItemBinder getCallback();

    public void addAll(Iterable iterable) {
        for (Object selector : iterable) {
            // Each addItem refreshes; afterwards an empty result shows the plain empty view rather
            // than the loading header.
            addItem(selector);
        }
        headerFooterManager.setShowEmptyView(false);
    }

    public void clearItems() {
        items.clear();
        refresh();
    }

    public boolean containsItem(Object object) {
        for (Object object2 : items) {
            Object selector = ((ListItem) object2).getEntity();
            // Null entities never match, so adding null is never refused.
            if (selector == null || !selector.equals(object))
                continue;
            return true;
        }
        return false;
    }

    public void refresh() {
        // Before attachView, changes only land in items.
        if (items == null || listView == null) {
            return;
        }

        notifyDataSetChanged();
        headerFooterManager.update();
        if (changeListener != null) {
            changeListener.onBack();
        }
    }

    @Override
    public LinkedList getSelection() {
        LinkedList devices = new LinkedList();
        for (Object o : items) {
            ListItem item = (ListItem) o;
            Object entity = item.getEntity();
            if (entity != null) {
                devices.add(entity);
            }
        }
        return devices;
    }

    @Override
    public ListItem getItem(int index) {
        return (ListItem) items.get(index);
    }
}
