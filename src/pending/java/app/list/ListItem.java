/*
 * Represents one entity's row inside BaseSelectableList's layout: a main view, an alternate view
 * shown while expanded, and a detail view placed directly after whichever of the two is shown.
 * Views are inflated lazily from their layout ids and tagged with this item, so the owner's click
 * handlers can find it. attach inserts the views into the owner's layout; after that, expand and
 * collapse swap the main and alternate views in place. Selection, expansion and visibility are
 * stored even while detached and reapplied in insertViews, so updateSelection and setVisibility
 * may run before or after attach.
 */
package app.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.selection.SelectionContract;
import com.quanorix.logger.Logger;

public class ListItem implements SubscriptionState {

    public int layoutId;
    /**
     * When the alternate id equals the main one, the main and alternate views are the same object.
     */
    public int altLayoutId;
    public int detailLayoutId;

    public BaseSelectableList owner;
    public Object entity;
    /**
     * This state, like expanded and visibility below, survives while detached and is reapplied by
     * insertViews.
     */
    public boolean selected = false;
    /**
     * Inserts the views at index 0 instead of appending them, unless nextItem is set.
     */
    public boolean atStart;
    public boolean expanded = false;
    public int visibility = View.VISIBLE;

    public View normalView;
    public View selectedView;
    public View detailView;
    /**
     * Chooses which of the main or alternate view getCurrentView returns; expand and collapse set
     * it.
     */
    public boolean useAlt = false;
    public boolean attached = false;
    /**
     * When set, this item's views go directly after that item's detail view.
     */
    public ListItem nextItem;

    public ListItem(BaseSelectableList owner,
                    int layoutId,
                    int altLayoutId,
                    int detailLayoutId,
                    Object entity,
                    boolean atStart) {

        this.layoutId = layoutId;
        this.altLayoutId = altLayoutId;
        this.detailLayoutId = detailLayoutId;
        this.owner = owner;
        this.entity = entity;
        this.atStart = atStart;
    }

    @Override
    public void attach() {
        if (!isAttached()) {
            LinearLayout root;
            try {
                root = owner.getLayout();
                // A lone child is removed before inserting; rows always add two views, so this
                // clears the empty view or footer that updateHeader puts up.
                if (root.getChildCount() == 1) {
                    root.removeAllViews();
                }
                if (nextItem != null) {
                    insertViews(root, nextItem.getPosition());
                } else {
                    insertViews(root, atStart ? 0 : -1);
                }
            } catch (Exception exc) {
                Logger.verbose(ListItem.class,
                        "3f779afefecc23ae3339a4cb79325fe33116292db658c8e4155b730ff90fcd03",
                        exc);
            }
        }
    }

    /**
     * Inflates a fresh detail view on every call, then inserts the current view at insertPosition
     * with the detail view right after it, or appends both when insertPosition is negative.
     */
    public void insertViews(LinearLayout root, int insertPosition) {
        detailView = LayoutInflater.from(root.getContext())
                .inflate(detailLayoutId, root, false);
        View view = getCurrentView();
        if (insertPosition >= 0) {
            root.addView(
                    view,
                    insertPosition);
            root.addView(
                    detailView,
                    insertPosition + 1);
        } else {
            root.addView(
                    view);
            root.addView(
                    detailView);
        }

        // Only the row view is bound here; the detail view is not.
        owner.getCallback()
                .bind(
                        entity,
                        view,
                        SelectionContract.BindDirection.EntityToView);
        // Must be set before the next two calls, because setVisibility and expand or collapse only
        // touch the views of an attached item.
        attached = true;
        setVisibility(visibility);

        applySelection(selected, expanded);
    }

    public Object getEntity() {
        return entity;
    }

    /**
     * Index just past this item's detail view, or past its current view when there is no detail
     * view, for use as the next item's insert index; e.g. views at 4 and 5 give 6. A view not in
     * the layout gives 0.
     */
    public int getPosition() {
        ViewGroup root = owner.getLayout();
        int insertPosition;

        if (detailView != null) {
            insertPosition = root.indexOfChild(detailView);
        } else {
            insertPosition = root.indexOfChild(getCurrentView());
        }
        insertPosition += 1;
        return insertPosition;
    }

    /**
     * Inflated once and tagged with this item; click listeners are set only for selectable
     * entities.
     */
    public View getMainView() {
        if (normalView == null) {
            LinearLayout root = owner.getLayout();
            normalView = LayoutInflater.from(root.getContext())
                    .inflate(layoutId, root, false);
            normalView.setTag(this);

            if (owner.isSelectable(entity)) {
                normalView.setOnClickListener(owner);
                normalView.setOnLongClickListener(owner);
            }
        }

        return normalView;
    }

    /**
     * Reuses the main view when both layout ids match, so swapping views then changes nothing.
     */
    public View getAltView() {
        if (selectedView == null) {

            if (altLayoutId == layoutId) {
                selectedView = getMainView();
            } else {
                LinearLayout root = owner.getLayout();
                selectedView = LayoutInflater.from(root.getContext())
                        .inflate(altLayoutId, root, false);
                selectedView.setTag(this);
                if (owner.isSelectable(entity)) {
                    selectedView.setOnClickListener(owner);
                    selectedView.setOnLongClickListener(owner);
                }
            }
        }

        return selectedView;
    }

    public View getCurrentView() {
        if (useAlt) {
            return getAltView();
        } else {
            return getMainView();
        }
    }

    public boolean isAltActive() {
        return useAlt && layoutId != altLayoutId;
    }

    public boolean isAttached() {
        return attached;
    }

    public boolean isSelectedItem() {
        return selected;
    }

    /**
     * Removes the current view, then removes the same index again, because the detail view slides
     * into that slot after the first removal. If the current view is not in the layout nothing is
     * removed, but the item is still marked detached.
     */
    public void detach() {
        if (isAttached()) {
            ViewGroup root = owner.getLayout();
            int insertPosition = root.indexOfChild(getCurrentView());
            if (insertPosition >= 0) {
                root.removeViewAt(insertPosition);
                if (detailView != null) {
                    root.removeViewAt(insertPosition);
                }
            }
            attached = false;
        }
    }

    public void setEntity(Object entity) {
        this.entity = entity;
    }

    /**
     * When attached, puts the main view into the current view's slot and returns it. When
     * detached, returns null but still clears useAlt, so insertViews later uses the main view.
     */
    public View collapse() {
        View current;
        if (isAttached()) {
            LinearLayout root = owner.getLayout();
            int replaceIndex = root.indexOfChild(getCurrentView());
            current = getMainView();
            replaceView(replaceIndex, current);
        } else {
            current = null;
        }
        useAlt = false;

        return current;
    }

    /**
     * Mirror of collapse: puts the alternate view into the current view's slot, returns null when
     * detached and always sets useAlt.
     */
    public View expand() {
        View current;
        if (isAttached()) {
            LinearLayout root = owner.getLayout();
            int replaceIndex = root.indexOfChild(getCurrentView());
            current = getAltView();
            replaceView(replaceIndex, current);
        } else {
            current = null;
        }
        useAlt = true;

        return current;
    }

    /**
     * Skips the swap when the slot is empty or out of range, or already holds the view, e.g. when
     * main and alternate are one view.
     */
    public final void replaceView(int replaceIndex, View viewToReplace) {
        LinearLayout root = owner.getLayout();
        if (root != null
                && root.getChildAt(replaceIndex) != null
                && root.getChildAt(replaceIndex) != viewToReplace) {

            root.removeViewAt(replaceIndex);
            root.addView(viewToReplace, replaceIndex);
        }
    }

    /**
     * Records the new state first so a detached item picks it up in insertViews. When attached,
     * the shown view is rebound and reported to the owner's click listener.
     */
    public void updateSelection(boolean newStatus, boolean switchView) {
        selected = newStatus;
        expanded = switchView;
        View currentView;
        if (isAttached()) {
            currentView = applySelection(newStatus, switchView);
            if (currentView != null) {
                owner.bind(
                        entity,
                        currentView,
                        SelectionContract.BindDirection.EntityToView);
                owner.notifyItemClick(entity, currentView);
            }
        }
    }

    /**
     * Sets the selected flag on both views that exist. Selecting expands only if switchView is
     * true, while deselecting always collapses. Returns the view now shown, or null when collapse
     * runs on a detached item.
     */
    public final View applySelection(boolean newStatus, boolean switchView) {
        View chosenView;
        chosenView = getCurrentView();
        View mainView = normalView;
        if (newStatus) {
            if (mainView != null) {
                mainView.setSelected(true);
            }
            if (switchView) {
                chosenView = expand();
            }
            if (selectedView != null) {
                selectedView.setSelected(true);
            }
        } else {
            if (mainView != null) {
                mainView.setSelected(false);
            }
            if (selectedView != null) {
                selectedView.setSelected(false);
            }
            chosenView = collapse();
        }
        selected = newStatus;
        expanded = switchView;

        return chosenView;
    }

    /**
     * Applies to the main, alternate and detail views when attached; the value is always kept so
     * insertViews can reapply it.
     */
    public void setVisibility(int vis) {
        if (isAttached()) {
            if (detailView != null) {
                detailView.setVisibility(vis);
            }

            if (normalView != null) {
                normalView.setVisibility(vis);
            }
            if (selectedView != null) {
                selectedView.setVisibility(vis);
            }
        }
        visibility = vis;
    }
}
