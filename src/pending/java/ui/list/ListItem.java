/*
 * Wraps one entity for a ListHost, with its selected state and a choice between a primary and a
 * secondary row layout. bindView builds or recycles the row view, records itself in the view's tag
 * and has the host bind the entity. setSelected updates the state, the layout choice and the
 * backgrounds, then reports to the host through onItemBound.
 */
package ui.list;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import app.resid.Drawables;
import app.selection.SelectionContract;

public class ListItem {
    public Object entity;
    public boolean selected;
    public ListHost host;
    public SelectionContract.ViewMode viewType;
    public View view;
    public int primaryLayout;
    public int secondaryLayout;

    public ListItem(ListHost host, int primaryLayout, int secondaryLayout, Object entity) {
        this.viewType = SelectionContract.ViewMode.PRIMARY;
        this.primaryLayout = primaryLayout;
        this.secondaryLayout = secondaryLayout;
        this.host = host;
        this.entity = entity;
    }

    /**
     * Padding is saved and restored because setting a background resource can replace it with the
     * drawable's padding; views whose current background is a ColorDrawable keep it.
     */
    public static void applyBackground(View view, boolean activated) {
        int left = view.getPaddingLeft();
        int right = view.getPaddingRight();
        int top = view.getPaddingTop();
        int bottom = view.getPaddingBottom();

        Drawable drawable = view.getBackground();
        if (!(drawable instanceof ColorDrawable)) {
            if (activated) {
                view.setBackgroundResource(Drawables.list_item_selected);
            } else {
                view.setBackgroundResource(Drawables.list_item_normal);
            }
        }

        view.setPadding(left, top, right, bottom);
    }

    public View getView() {
        return view;
    }

    public Object getEntity() {
        return entity;
    }

    public SelectionContract.ViewMode getViewType() {
        return viewType;
    }

    /**
     * Row views are made non-clickable so taps reach the ListView's item click and long-click
     * listeners.
     */
    public View createPrimaryView() {
        View child = host.inflateView(primaryLayout);
        child.setClickable(false);
        child.setLongClickable(false);
        return child;
    }

    public View createSecondaryView() {
        if (primaryLayout == secondaryLayout) {
            return createPrimaryView();
        } else {
            View child = host.inflateView(secondaryLayout);
            child.setClickable(false);
            child.setLongClickable(false);
            return child;
        }
    }

    public final View createView() {
        if (getViewType() == SelectionContract.ViewMode.SECONDARY) {
            return createSecondaryView();
        }
        return createPrimaryView();
    }

    public View bindView(View v) {
        View view = v;
        if (view != null) {
            // A recycled view whose previous owner used a different view type is dropped and a new
            // one inflated, and either way the previous owner forgets the view through clearView.
            // Example: a SECONDARY item handed a view from a PRIMARY item inflates a fresh one.
            if (view.getTag() != null) {
                ListItem tag = (ListItem) view.getTag();
                if (tag.getViewType() != getViewType()) {
                    view = null;
                }
                tag.clearView(v);
            }
        }
        if (view == null) {
            view = createView();
        }
        // The normal background goes on first so a recycled selected look is cleared; the selected
        // background goes on after the host has bound the entity.
        applyBackground(view, false);
        view.setTag(this);
        view.setSelected(selected);
        host.bindView(entity, view, SelectionContract.BindDirection.EntityToView);
        if (selected) {
            applyBackground(view, true);
        }
        this.view = view;
        return view;
    }

    public void clearView(View view) {
        if (this.view == view) {
            this.view = null;
        }
    }

    public boolean isSelected() {
        return selected;
    }

    public void setViewType(SelectionContract.ViewMode type) {
        this.viewType = type;
    }

    public void resetViewType() {
        this.viewType = SelectionContract.ViewMode.PRIMARY;
    }

    public void setSelected(boolean selectedState, boolean useSecondLayout) {
        // No-op when unchanged, so onItemBound fires only on real changes.
        if (selected == selectedState)
            return;
        selected = selectedState;

        // SECONDARY only when asked and the two layouts differ, while deselecting always returns
        // to PRIMARY; for example, with both layout ids equal the item stays PRIMARY even when
        // useSecondLayout is true.
        if (selected)
            setViewType((useSecondLayout && secondaryLayout != primaryLayout) ? SelectionContract.ViewMode.SECONDARY
                    : SelectionContract.ViewMode.PRIMARY);
        else
            setViewType(SelectionContract.ViewMode.PRIMARY);

        if (view != null) {
            applyBackground(view, false);
        }
        if (view != null) {
            view.setSelected(selected);
            if (selected) {
                applyBackground(view, true);
            }
        }
        // Runs even when no view is bound, passing null.
        host.onItemBound(this, view);
    }
}
