/*
 * Keeps a LinearLayout of selectable rows in step with a list of ListItem objects, one per entity,
 * and routes clicks, selection and scroll state through them. Entities enter through setItems,
 * addEntity, insertEntity or updateEntities. Each becomes a ListItem whose views are attached at
 * once for the first ten posted; after that, while queueing is enabled, they go into pendingQueue,
 * which a posted task drains ten at a time in 50 ms steps. Clicks on row views come back through
 * onClick and onLongClick, which find their ListItem by view tag and pass through handleItemClick
 * and applyItemSelection; the outcome depends on singleChoice, multiSelect and how many rows are
 * already selected. attachView must run before anything that touches layout, such as clearAll,
 * reset or ensureInitialized. Subclasses supply selectability, the two layout ids per entity and
 * the binder returned by getCallback.
 */
package app.list;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import app.config6.ViewShaker;
import app.resid.Ids;
import app.resid.Layouts;
import app.scheduler.HandlerDispatcher;
import app.selection.SelectionContract;
import app.support2.ViewUtils;
import app.widget.NestedScrollWrapper;
import com.quanorix.commongui.gui.common.statepersistence.StateReader;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.commoncore.androidapi.Tools;
import com.quanorix.framework.components.ApplicationComponents;
import tasks.Task;
import com.quanorix.commongui.common.FragmentStateKey;
import events.EventType;

import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

public abstract class BaseSelectableList implements View.OnClickListener,
        View.OnLongClickListener,
        SelectionContract {

    /**
     * Root container set by attachView. It holds each attached row view followed by its detail
     * view, or the empty view or footer when there are no rows.
     */
    public LinearLayout layout;

    /**
     * When false, insertEntity skips any entity equal to one already present; setMultiSelect sets
     * it.
     */
    public boolean allowDuplicates;
    /**
     * Switches applyItemSelection into the mode keyed on the selected count and stops
     * handleItemClick from clearing other rows; setVisible sets it, and it is false after
     * construction.
     */
    public boolean singleChoice;

    /**
     * Holds ListItem objects, not raw entities, in insertion order; every lookup casts its
     * elements back to ListItem.
     */
    public List entities;

    public OnSelectionChangedListener selectionListener;
    public OnItemSelectedListener longClickListener;
    public OnItemClickListener selectedListener;
    public OnBackListener changeListener;

    /**
     * When true, a click marks the view selected and reports it to selectedListener instead of
     * toggling the row; setMultiSelect2 sets it.
     */
    public boolean multiSelect = false;
    public boolean footerEnabled = false;
    public boolean showEmptyView = true;

    /**
     * When false, onLongClick does nothing but still returns true, so the long press is consumed
     * anyway.
     */
    public boolean longClickEnabled = true;

    public View emptyView;
    public View footerView;

    // post queue
    public LinkedBlockingQueue pendingQueue;
    /**
     * Elapsed-realtime stamp of the last scheduled drain; postItemAction schedules a new drain
     * only after 50 ms have passed since this stamp.
     */
    public long lastPostTime = 0;
    /**
     * Counts rows attached directly by postItemAction. It is only ever incremented, so once ten
     * have gone out, every later row is queued while queueingEnabled is true.
     */
    public int postedCount = 0;
    public boolean queueingEnabled = true;
    /**
     * Scroll offset from restoreState, held until drainPending finds the queue empty; zero means
     * no scroll is waiting.
     */
    public int pendingScroll = 0;
    /**
     * Makes ensureInitialized run reset only once.
     */
    public boolean initialized = false;
    /**
     * Chooses between starting the footer image animation and shaking the image, in attachView and
     * updateHeader.
     */
    public boolean animateFooter = true;

    // layout ids
    public int itemLayoutId = Layouts.listItemDetail;
    public int emptyLayoutId = Layouts.listEmpty;
    public int footerLayoutId = Layouts.listFooter;

    /**
     * Layout id handed to ListItem as this entity's alternate, expanded layout.
     */
    public abstract int getEndPosition(Object entity);

    /**
     * Layout id handed to ListItem as this entity's main layout.
     */
    public abstract int getStartPosition(Object entity);

    /**
     * Called with entity objects. It gates the click listeners on row views, click handling and
     * every selection change.
     */
    public abstract boolean isSelectable(Object key);

    /**
     * Field initializers run first, so entities exists before setVisible(false), which here only
     * clears singleChoice and touches no views.
     */
    public BaseSelectableList() {
        entities = new LinkedList();
        pendingQueue = new LinkedBlockingQueue();
        setVisible(false);
    }

    public LinearLayout getLayout() {
        return layout;
    }

    public void setLayoutVisible(boolean vis) {
        layout.setVisibility(vis ? View.VISIBLE : View.GONE);
    }

    public void setEmptyLayoutId(int emptyLayoutId) {
        this.emptyLayoutId = emptyLayoutId;
    }

    /**
     * The row is found through the ListItem that ListItem stores as the tag of each view it
     * inflates.
     */
    public final void setViewSelected(View view, boolean set) {
        ListItem item = (ListItem) view.getTag();
        applyItemSelection(item, set);
    }

    /**
     * Skips rows already in the requested state and rows whose entity is not selectable. Otherwise
     * it hands the change to ListItem.updateSelection, whose second argument says whether the row
     * swaps to its alternate view.
     */
    public final void applyItemSelection(ListItem item, boolean set) {
        if (item.isSelectedItem() == set) {
            return;
        }

        if (isSelectable(item.getEntity())) {

            if (isSingleChoice()) {
                // Branches on how many rows are selected right now. With none, the row expands.
                // With exactly one, e.g. selecting B while A is selected, A's rows collapse back
                // to their main view and B is selected without expanding. With two or more, rows
                // only toggle and do not expand.
                switch (getCurrentIndex()) {
                    case 0:
                        item.updateSelection(set, true);
                        break;
                    case 1:
                        for (Object selection : getHistory()) {
                            collapseEntity(selection);
                        }
                        item.updateSelection(set, false);
                        break;
                    default:
                        item.updateSelection(set, false);
                        break;
                }
            } else {
                // Outside singleChoice, every change expands or collapses the row.
                item.updateSelection(set, true);
            }
        }
    }

    /**
     * Also reached from ListItem.updateSelection each time an attached row's selection changes.
     */
    public void notifyItemClick(Object entity, View vv) {
        if (selectedListener != null) {
            selectedListener.onItemClick(entity, vv);
        }
    }

    /**
     * Outside singleChoice, every other row is deselected first, so the clicked row ends up the
     * only selected one; the tag comparison keeps the clicked row out of that pass.
     */
    public final void handleItemClick(View view, Object entity) {
        if (!singleChoice) {
            for (Object itemObject : entities) {
                ListItem item = (ListItem) itemObject;
                if (item != view.getTag()) {
                    applyItemSelection(item, false);
                }
            }
        }

        // With multiSelect, the view is only marked and reported. Otherwise the row toggles from
        // the view's own selected flag, which ListItem.applySelection sets together with the
        // item's flag.
        if (multiSelect) {
            view.setSelected(true);
            notifyItemClick(entity, view);
        } else {
            setViewSelected(view, !view.isSelected());
        }

        if (selectionListener != null) {
            selectionListener.onSelectionChanged(entity);
        }
    }

    /**
     * Changes only the first row whose entity equals the argument; a non-selectable entity is
     * ignored before the search.
     */
    public final void setEntitySelected(Object entity, boolean selected) {
        if (!isSelectable(entity)) {
            return;
        }

        for (Object o : entities) {
            ListItem item = (ListItem) o;
            Object itemEntity = item.getEntity();
            if (itemEntity != null && itemEntity.equals(entity)) {
                applyItemSelection(item, selected);
                break;
            }
        }
    }

    /**
     * Attaches right away when queueing is off or fewer than ten rows have gone out directly;
     * otherwise the item is queued for drainPending.
     */
    public void postItemAction(SubscriptionState subscriptionState) {
        if (!queueingEnabled || postedCount < 10) {
            subscriptionState.attach();
            postedCount++;
        } else {
            pendingQueue.add(subscriptionState);
        }
        // At most one drain is scheduled per 50 ms window, each running 50 ms later. E.g. posts at
        // t, t+20 and t+60 ms schedule drains only at t and t+60, provided t is at least 50 ms
        // past the previous drain.
        if (queueingEnabled) {
            long currentTime = ApplicationComponents.getAndroidApi(Tools.class).getElapsedTimeRealtime();
            if (currentTime - lastPostTime >= 50) {
                lastPostTime = currentTime;
                HandlerDispatcher.getInstance().postDelayed(
                        new Task() {
                            @Override
                            public void run() {
                                drainPendingOf(BaseSelectableList.this);
                            }
                        },
                        50
                );
            }
        }
    }

    /**
     * Attaches up to ten queued items per pass and schedules another pass while items remain or a
     * scroll is waiting, so the first pass that finds the queue empty applies the scroll. E.g. 25
     * queued items plus a saved offset give passes of 10, 10 and 5, then a fourth pass that
     * scrolls.
     */
    public final void drainPending() {
        if (!pendingQueue.isEmpty()) {
            List requests = new LinkedList();
            pendingQueue.drainTo(requests, 10);
            for (Object requestObject : requests) {
                ((SubscriptionState) requestObject).attach();
            }

            // still entities to handle
            if (!pendingQueue.isEmpty() || pendingScroll > 0) {
                HandlerDispatcher.getInstance().postDelayed(
                        new Task() {
                            @Override
                            public void run() {
                                drainPendingOf(BaseSelectableList.this);
                            }
                        },
                        50
                );
            }
        } else if (pendingScroll != 0) {
            // Reached only with an empty queue, so every queued row has been attached before the
            // scroll.
            scrollTo(pendingScroll);
            pendingScroll = 0;
        }
    }

    /**
     * Acts only when there are no rows. It clears the layout, then shows the footer when animate
     * is true and a footer exists, or else the empty view if one was inflated. With rows present
     * it leaves the layout alone.
     */
    public void updateHeader(boolean animate) {
        // we have no items
        if (getCount2() == 0) {
            layout.removeAllViews();
            if (animate && footerView != null) {
                layout.addView(footerView);
                // Without the animation, the footer image is shaken instead.
                if (!animateFooter) {
                    scrollFooter();
                }
            } else if (emptyView != null) {
                layout.addView(emptyView);
            }
        }
    }

    /**
     * Requires footerView to be inflated; the shake is posted to the image's queue rather than run
     * at once.
     */
    public final void scrollFooter() {
        final View footerLine = footerView.findViewById(Ids.footerImage);
        footerLine.post(
                () -> ViewShaker.shake(footerLine)
        );
    }

    /**
     * reset goes through clearAll, which empties the layout, so this must follow attachView.
     */
    public final void ensureInitialized() {
        if (!initialized) {
            reset();
            initialized = true;
        }
    }

    /**
     * With queueing on, the offset is kept in pendingScroll for drainPending to apply once queued
     * rows are attached. With queueing off, rows attach immediately, so the scroll is posted now.
     */
    public void restoreState(StateReader stateReader) {
        if (getLayout() != null) {
            pendingScroll = stateReader.getInt(FragmentStateKey.LIST_SCROLL_OFFSET);
            if (!queueingEnabled) {
                scrollTo(pendingScroll);
                pendingScroll = 0;
            }
        }
    }

    /**
     * Stores only the vertical offset, and only when an enclosing ScrollView is found.
     */
    public void saveState(StateWriter stateWriter) {
        if (getLayout() != null) {
            ScrollView scrollView = NestedScrollWrapper.findScrollView(getLayout());
            if (scrollView != null) {
                stateWriter.putInt(FragmentStateKey.LIST_SCROLL_OFFSET, scrollView.getScrollY());
            }
        }
    }

    /**
     * Posting to the layout defers the scroll past views added in the current pass and keeps the
     * current horizontal offset; without an enclosing ScrollView nothing happens.
     */
    public final void scrollTo(final int pos) {
        final ScrollView scrollView = NestedScrollWrapper.findScrollView(getLayout());
        if (scrollView != null) {
            getLayout().post(
                    new Runnable() {
                        public void run() {
                            scrollView.scrollTo(scrollView.getScrollX(), pos);
                        }
                    }
            );
        }
    }

    /**
     * Detaches the row's views before dropping it, then tells changeListener. It does not show the
     * placeholder; select and removeItemView do that afterwards through refreshHeader.
     */
    public final void removeItem(ListItem item) {
        item.detach();
        entities.remove(item);
        notifyChanged();
    }

    /**
     * changeListener is an OnBackListener; each insertion, update and removal calls its onBack.
     */
    public void notifyChanged() {
        if (changeListener != null) {
            changeListener.onBack();
        }
    }

    /**
     * Compares each row's entity by equals, skipping rows whose entity is null.
     */
    public boolean containsEntity(Object entity) {
        for (Object o : entities) {
            ListItem item = (ListItem) o;
            Object itemEntity = item.getEntity();
            if (itemEntity != null && itemEntity.equals(entity)) {
                return true;
            }
        }

        return false;
    }

    /**
     * The event is sent for every click, before the selectability check.
     */
    @Override
    public void onClick(View vv) {
        CommandHelper.send(
                EventType.CLICK,
                vv);
        ListItem item = (ListItem) vv.getTag();
        Object entity = item.getEntity();
        if (entity != null && isSelectable(entity)) {
            handleItemClick(vv, entity);
        }
    }

    @Override
    public boolean onLongClick(View view) {
        // When enabled, the long-click listener hears the entity before the same handling as a tap
        // runs.
        if (longClickEnabled) {
            CommandHelper.send(
                    EventType.LONG_CLICK,
                    view);
            ListItem item = (ListItem) view.getTag();
            Object entity = item.getEntity();
            if (entity != null && isSelectable(entity)) {
                if (longClickListener != null) {
                    longClickListener.onItemSelected(entity);
                }
                handleItemClick(view, entity);
            }
        }
        return true;
    }

    /**
     * Clears rows and queue through clearAll, then drops every listener; MappedListController
     * extends it by emptying its map first.
     */
    public void reset() {
        clearAll();
        this.selectionListener = null;
        this.longClickListener = null;
        this.selectedListener = null;
        this.changeListener = null;
    }

    /**
     * Takes over a LinearLayout: it tags the layout with this list, inflates the empty view and
     * footer as currently configured, adopts existing children tagged with a ListItem and shows
     * the placeholder when there are no rows. showEmptyView, footerEnabled, animateFooter and the
     * layout ids must be set before this call.
     */
    @Override
    public void attachView(View view) {
        if (view instanceof LinearLayout) {
            this.layout = (LinearLayout) view;
            layout.setTag(this);
            if (this.showEmptyView) {
                this.emptyView = LayoutInflater.from(layout.getContext())
                        .inflate(emptyLayoutId, layout, false);
            }
            if (footerEnabled) {
                footerView = LayoutInflater.from(layout.getContext())
                        .inflate(footerLayoutId, layout, false);
                if (animateFooter) {
                    ViewUtils.startAnimation(
                            (ImageView) footerView.findViewById(Ids.footerImage));
                } else {
                    scrollFooter();
                }
            }
            // Each child tag must be a ListItem or null, since the tag is cast before the null
            // check.
            for (int i = 0; i < layout.getChildCount(); i++) {
                ListItem item = (ListItem) layout.getChildAt(i).getTag();
                if (item != null) {
                    entities.add(item);
                }
            }
            // With the footer enabled the placeholder is the footer; otherwise it is the empty
            // view.
            if (footerEnabled) {
                updateHeader(true);
            } else {
                refreshHeader();
            }
        } else {
            throw new IllegalArgumentException("ListView fragment can be bind only to LinearLayout!");
        }
    }

    public final void refreshHeader() {
        updateHeader(false);
    }

    /**
     * Rebinds every row with a non-null entity through its currently shown view, main or
     * alternate; unlike bind, it calls getCallback without a null check.
     */
    public void dispatchToAll(BindDirection direction) {
        for (Object o : entities) {
            ListItem item = (ListItem) o;
            View view = item.getCurrentView();
            Object entityObject = item.getEntity();
            if (entityObject != null) {
                getCallback().bind(entityObject, view, direction);
            }
        }
    }

    /**
     * ListItem calls this after a selection change; a null callback makes it a no-op.
     */
    public void bind(Object entity,
                     View view,
                     BindDirection direction) {
        ItemBinder itemBinder = getCallback();
        if (itemBinder != null) {
            itemBinder.bind(entity, view, direction);
        }
    }

    public void setChangeListener(OnBackListener listener) {
        changeListener = listener;
    }

    @Override
    public void setClickListener(OnItemClickListener listener) {
        selectedListener = listener;
    }

    public void setSelectionListener(OnSelectionChangedListener listener) {
        selectionListener = listener;
    }

    /**
     * Turns the footer on or off; the change takes effect at the next attachView.
     */
    @Override
    public void setBackEnabled(boolean enabled) {
        footerEnabled = enabled;
    }

    /**
     * Replaces all rows; duplicates among the new items are dropped unless allowDuplicates is set.
     */
    @Override
    public void setItems(Iterable items) {
        clearAll();
        for (Object object : items) {
            addEntity(object);
        }
    }

    /**
     * Drops queued attaches as well as rows, empties the layout and then shows the placeholder.
     * layout must already be attached.
     */
    public void clearAll() {
        pendingQueue.clear();
        entities.clear();
        layout.removeAllViews();
        refreshHeader();
    }

    /**
     * Sets allowDuplicates, not the multiSelect field, which setMultiSelect2 sets.
     */
    @Override
    public void setMultiSelect(boolean multi) {
        allowDuplicates = multi;
    }

    /**
     * Selects or deselects every row through applyItemSelection, so rows with non-selectable
     * entities stay unchanged.
     */
    @Override
    public void setEnabled(boolean multi) {
        for (Object o : entities) {
            ListItem item = (ListItem) o;
            applyItemSelection(item, multi);
        }
    }

    public void setItemLayoutId(int id) {
        itemLayoutId = id;
    }

    public void setShowEmptyView(boolean filled) {
        showEmptyView = filled;
    }

    @Override
    public void setListener(OnItemSelectedListener listener) {
        this.longClickListener = listener;
    }

    public void setMultiSelect2(boolean multiSelect) {
        this.multiSelect = multiSelect;
    }

    /**
     * Removes the first row whose entity equals the argument, then shows the placeholder if that
     * emptied the list.
     */
    @Override
    public void select(Object entity) {
        ListItem removeItem = null;
        for (Object o : entities) {
            ListItem item = (ListItem) o;
            Object itemEntity = item.getEntity();
            if (itemEntity != null && itemEntity.equals(entity)) {
                removeItem = item;
                break;
            }
        }

        if (removeItem != null) {
            removeItem(removeItem);
        }
        refreshHeader();
    }

    /**
     * Sets singleChoice. When it is turned on with more than one row selected, every selected row
     * collapses to its main view but stays selected.
     */
    @Override
    public void setVisible(boolean visible) {
        this.singleChoice = visible;
        if (visible) {
            List<Object> history = getHistory();
            if (history.size() > 1) {
                for (Object object : history) {
                    collapseEntity(object);
                }
            }
        }
    }

    public boolean isSingleChoice() {
        return singleChoice;
    }

    public void setLongClickEnabled(boolean enabled) {
        longClickEnabled = enabled;
    }

    /**
     * Matches each incoming entity with the comparator. A match replaces that row's entity and
     * rebinds its view; a miss appends a new row. changeListener is told once per incoming entity,
     * not once per call.
     */
    public void updateEntities(Iterable entities,
                               Comparator entityComparator) {
        for (Object entity : entities) {
            int index = indexOfEntity(entity, entityComparator);
            if (index != -1) { // exists
                ListItem item = (ListItem) this.entities.get(index);
                item.setEntity(entity);
                refreshEntity(item.getEntity());
                this.entities.set(index, item);
            } else {
                insertEntity(entity, false);
            }
            notifyChanged();
        }
    }

    /**
     * Rebinds only the first row whose entity equals the argument, using that row's currently
     * shown view.
     */
    public void refreshEntity(Object entity) {
        for (Object o : entities) {
            ListItem item = (ListItem) o;
            if (item.getEntity() != null && item.getEntity().equals(entity)) {
                item.setEntity(entity);
                View view = item.getCurrentView();
                getCallback().bind(entity, view, BindDirection.EntityToView);
                break;
            }
        }
    }

    /**
     * Finds the row by identity of its currently shown view, so a detail view, or an alternate
     * view not being shown, matches nothing.
     */
    public void removeItemView(View view) {
        ListItem item = null;
        for (Object o : entities) {
            ListItem next = (ListItem) o;
            if (next.getCurrentView() == view) {
                item = next;
                break;
            }
        }

        if (item != null) {
            removeItem(item);
        }
        refreshHeader();
    }

    public void addEntity(Object object) {
        insertEntity(object, false);
    }

    /**
     * Builds the row with the start position as main layout id, the end position as alternate
     * layout id and itemLayoutId as detail layout. The row always goes to the end of entities;
     * firstPosition only places its views at the top of the layout.
     */
    public void insertEntity(Object newObject,
                             boolean firstPosition) {
        if (!allowDuplicates && containsEntity(newObject)) {
            return;
        }

        ListItem item = new ListItem(
                this,
                getStartPosition(newObject),
                getEndPosition(newObject),
                itemLayoutId,
                newObject,
                firstPosition);
        entities.add(item);
        // Attachment may be delayed by the post queue, so a row can be in entities before its
        // views are in the layout.
        postItemAction(item);
        notifyChanged();
    }

    /**
     * Returns the list index of the first row whose entity the comparator reports as equal, or -1
     * if there is none; rows with null entities are skipped.
     */
    public int indexOfEntity(Object entity, Comparator comparator) {
        int index = 0;
        for (Object o : entities) {
            ListItem item = (ListItem) o;
            Object entityObject = item.getEntity();
            if (entityObject != null && comparator.compare(entityObject, entity) == 0) {
                return index;
            }
            index++;
        }
        return -1;
    }

    /**
     * Returns the entities of selected rows in list order, as a new list on each call.
     */
    @Override
    public LinkedList getHistory() {
        LinkedList<Object> selecteds = new LinkedList();
        for (Object o : entities) {
            ListItem item = (ListItem) o;
            Object entityObject = item.getEntity();
            if (item.isSelectedItem() && entityObject != null) {
                selecteds.add(item.getEntity());
            }
        }

        return selecteds;
    }

    /**
     * Returns every non-null entity, selected or not, in list order.
     */
    @Override
    public LinkedList getSelection() {
        LinkedList<Object> selecteds = new LinkedList();
        for (Object o : entities) {
            ListItem item = (ListItem) o;
            Object entityObject = item.getEntity();
            if (entityObject != null) {
                selecteds.add(item.getEntity());
            }
        }

        return selecteds;
    }

    /**
     * Counts selected rows; applyItemSelection branches on this count.
     */
    @Override
    public int getCurrentIndex() {
        int index = 0;
        for (Object o : entities) {
            ListItem item = (ListItem) o;
            if (item.isSelectedItem()) {
                index++;
            }
        }

        return index;
    }

    public void setQueueingEnabled(boolean enabled) {
        queueingEnabled = enabled;
    }

    /**
     * Returns the last row's current view, which is inflated on demand and may not be in the
     * layout yet if the row is still queued; returns null when there are no rows.
     */
    public View getLastView() {
        if (entities.size() == 0) {
            return null;
        }
        ListItem listItem = (ListItem) entities.get(entities.size() - 1);
        return listItem.getCurrentView();
    }

    /**
     * True only when the row owning this view shows an alternate layout distinct from its main
     * one.
     */
    public boolean isViewSelected(View view) {
        for (Object o : entities) {
            ListItem item = (ListItem) o;
            if (item.getCurrentView() == view) {
                return item.isAltActive();
            }
        }
        return false;
    }

    /**
     * Collapses every row whose entity equals the argument, not just the first; selection flags
     * stay as they are.
     */
    public void collapseEntity(Object entity) {
        for (Object o : entities) {
            ListItem item = (ListItem) o;
            Object entityObject = item.getEntity();
            if (entityObject != null && entityObject.equals(entity)) {
                item.collapse();
            }
        }
    }

    public void selectEntity(Object selection) {
        setEntitySelected(selection, true);
    }

    public void unselectEntity(Object selection) {
        setEntitySelected(selection, false);
    }

    /**
     * The parameter shadows the entities field, so the loop walks the given list.
     */
    public void unselectEntities(List entities) {
        for (Object entity : entities) {
            setEntitySelected(entity, false);
        }
    }

    @Override
    public int getCount2() {
        return entities.size();
    }

    /**
     * Static entry point used by the posted drain tasks.
     */
    public static void drainPendingOf(final BaseSelectableList listAdapter) {
        listAdapter.drainPending();
    }
}
