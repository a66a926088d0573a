/*
 * Shows either an empty view or a loading header for a host's ListView, depending on whether the
 * host has items and whether the first load is still pending. The constructor inflates both
 * through the host, adds the empty view to the ListView's parent and adds the header to the
 * ListView hidden. update, called from the host's refresh, then switches between them.
 */
package ui.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import app.config6.ViewShaker;
import app.drawable.IconAnimator;
import app.resid.Ids;
import app.selection.ViewUtils;

/**
 * A manager that can handle the header and the empty view of a {@link ListView}.
 * @see ListHost
 * @see EntityListAdapter
 */
public class HeaderFooterManager {
    public ListHost host;
    public ListView listView;
    public ViewGroup parent;
    public boolean showEmptyView;
    public View emptyView;
    public View headerView;

    /**
     * Requires the ListView to already sit in a ViewGroup parent; an id below zero skips that
     * view.
     */
    public HeaderFooterManager(ListHost host, int emptyViewId, int headerViewId) {
        this.host = host;
        listView = host.getListView();
        parent = (ViewGroup) listView.getParent();
        if (emptyViewId >= 0) {
            emptyView = host.inflateView(emptyViewId);
            emptyView.setId(Ids.list_empty);
            toggleEmptyView(true);
        }
        if (headerViewId >= 0) {
            headerView = this.host.inflateView(headerViewId);
            listView.addHeaderView(headerView, null, true);
            ViewUtils.setVisibilityRecursive(headerView, false);
        }
    }

    public void update() {
        // With no items it scrolls to the top, then shows the loading header when showEmptyView is
        // on and the empty view otherwise; with items both are hidden.
        if (host.getItemCount() == 0) {
            ViewUtils.scrollToPosition(listView, 0);
            if (showEmptyView) {
                toggleEmptyView(false);
                updateHeader(true);
            } else {
                toggleEmptyView(true);
            }
        } else {
            toggleEmptyView(false);
        }
    }

    public void setShowEmptyView(boolean showEmptyView) {
        // Without a header there is nothing to show in its place, so the flag stays false and the
        // empty view is used.
        if (headerView != null)
            this.showEmptyView = showEmptyView;
        else
            this.showEmptyView = false;
        update();
    }

    public final void toggleEmptyView(boolean fillview) {
        // The header is hidden in every case; updateHeader shows it again after calling this.
        if (headerView != null)
            ViewUtils.setVisibilityRecursive(headerView, false);
        if (emptyView != null) {
            if (fillview) {
                // Guarded so the view is not added to the parent twice.
                if (emptyView.getParent() == null) {
                    parent.addView(emptyView);
                }
                listView.setEmptyView(emptyView);
            } else {
                parent.removeView(emptyView);
                listView.setEmptyView(null);
            }
        }
    }

    public final void updateHeader(boolean visible) {
        if (visible) {
            if (headerView != null) {
                // Hide the empty view, so it will not interfere
                toggleEmptyView(false);
                // Force the headerView to be visible
                ViewUtils.setVisibilityRecursive(headerView, true);
                // Animate the icon if it is an image, otherwise shake the view
                View imageView = headerView.findViewById(Ids.loading_icon);
                if (imageView instanceof ImageView) {
                    IconAnimator.start((ImageView) headerView.findViewById(Ids.loading_icon));
                } else {
                    // Posted to the view's message queue rather than run immediately.
                    imageView.post(() -> ViewShaker.shake(imageView));
                }
            } else {
                toggleEmptyView(true);
            }
        } else {
            toggleEmptyView(true);
        }
    }
}
