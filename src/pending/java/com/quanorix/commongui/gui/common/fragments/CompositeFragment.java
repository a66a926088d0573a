/*
 * Builds a page out of row fragments. Each row's type is chosen by which marker view its layout
 * contains. The rows are kept in creation order, and all of their clicks go through one relay to a
 * single listener. Window mode, access checker, parent and refresh are pushed down to every
 * existing row. Rows are created from ItemState descriptors once the view exists. Toggle rows show
 * or hide the rows grouped under them in childrenByGroup and then notify an optional navigation
 * listener.
 */
package com.quanorix.commongui.gui.common.fragments;

import android.view.View;

import access.AccessRights;
import base.AccessRequestHandler;
import app.config6.LicenseType2;
import items.ItemState;
import com.quanorix.logger.loggerv2.Logger;
import app.resid.Ids;
import ui.PageFragment;
import app.usb.PermissionLevel;
import app.widget.CheckRowFragment;
import app.widget.CollapsibleRowFragment;
import app.widget.StatusRowFragment;
import app.widget.TextRowFragment;
import app.widget.ToggleRowFragment;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public abstract class CompositeFragment extends PageFragment {

    /**
     * Kept in insertion order; findChildById and every propagation loop walk this list.
     */
    public final LinkedList<StatusRowFragment> children = new LinkedList<>();
    public BaseFragment.ClickListener listener;
    /**
     * A fixed relay that every row gets as its click listener. Because it reads listener on each
     * call, setListener still takes effect for rows created earlier; with no listener set, clicks
     * are dropped.
     */
    public final BaseFragment.ClickListener childListener = new BaseFragment.ClickListener() {
        @Override
        public void onItemSelected(int id) {
            if (listener != null) {
                listener.onItemSelected(id);
            }
        }

        @Override
        public void onRestricted() {
            if (listener != null) {
                listener.onRestricted();
            }
        }
    };
    /**
     * Maps a toggle row to the rows it shows and hides. onExpandToggle only reads this map.
     */
    public final HashMap<ToggleRowFragment, List<StatusRowFragment>> childrenByGroup = new HashMap<>();
    public ToggleRowFragment.ToggleListener navigationListener;

    /**
     * Returns null for a null view. The markers are checked in a fixed order and the first hit
     * wins, so a view holding both STATUS_CHILD_CHECKED and STATUS_CHILD_STICKY becomes a
     * CheckRowFragment with no toggle listener. The plain StatusRowFragment is used when no marker
     * is found.
     */
    public StatusRowFragment createChildFragment(View view, int titleId, int iconId, boolean uiActive, PermissionLevel accessLevel) {
        if (view != null) {
            // the marker view inside the row decides which row type is created
            StatusRowFragment statusRowFragment;
            if (view.findViewById(Ids.STATUS_CHILD_CHECKED) != null) {
                statusRowFragment = new CheckRowFragment();
            } else if (view.findViewById(Ids.STATUS_CHILD_CHEVRON_HIDDEN) != null) {
                statusRowFragment = new CollapsibleRowFragment();
            } else if (view.findViewById(Ids.STATUS_CHILD_STICKY) != null) {
                ToggleRowFragment toggleRowFragment = new ToggleRowFragment();
                statusRowFragment = toggleRowFragment;
                toggleRowFragment.setToggleListener(this::onExpandToggle);
            } else if (view.findViewById(Ids.TEXT_CHILD_ROOT_ANIMATED) != null) {
                statusRowFragment = new TextRowFragment();
            } else {
                statusRowFragment = new StatusRowFragment();
            }
            statusRowFragment.bindViews(view);
            statusRowFragment.setTitleRes(titleId);
            statusRowFragment.setIconRes(iconId);
            statusRowFragment.setUiActive(uiActive);
            statusRowFragment.setAccessLevel(accessLevel);
            statusRowFragment.setClickListener(getChildListener());
            addChild(statusRowFragment);
            return statusRowFragment;
        }
        return null;
    }

    /**
     * Each grouped row is shown exactly when the toggle is on, and the toggle's icon is shown only
     * while it is off. A toggle with no group entry changes no rows, but the navigation listener
     * is still told.
     */
    public final void onExpandToggle(ToggleRowFragment parent) {
        List<StatusRowFragment> children = childrenByGroup.get(parent);
        if (children != null) {
            for (StatusRowFragment child : children) {
                child.setRootVisible(parent.isToggled());
            }
            parent.setIconShown(!parent.isToggled());
        }
        ToggleRowFragment.ToggleListener navigationListener = this.navigationListener;
        if (navigationListener != null) {
            navigationListener.onToggled(parent);
        }
    }

    public void addChild(StatusRowFragment child) {
        children.add(child);
    }

    public BaseFragment.ClickListener getChildListener() {
        return childListener;
    }

    /**
     * Linear search in creation order, so if ids repeat the first row wins; returns null when
     * nothing matches.
     */
    public StatusRowFragment findChildById(int id) {
        for (StatusRowFragment child : children) {
            if (child.getRootId() == id) {
                return child;
            }
        }
        return null;
    }

    /**
     * The default empty list means onViewCreated binds no rows. Subclasses return ItemState
     * descriptors here; the raw list is treated as List<ItemState> in onViewCreated.
     */
    public List getChildDescriptors() {
        return Collections.emptyList();
    }

    /**
     * The cast throws ClassCastException when the row with this id is not a TextRowFragment, and
     * returns null when no row matches.
     */
    public TextRowFragment findInfoChild(int id) {
        return (TextRowFragment) findChildById(id);
    }

    public ToggleRowFragment findExpandableChild(int id) {
        return (ToggleRowFragment) findChildById(id);
    }

    /**
     * Sets the icon resource of every current row to 0.
     */
    public void resetChildIndexes() {
        for (StatusRowFragment child : children) {
            child.setIconRes(0);
        }
    }

    /**
     * The view must be non-null here: createChildFragment returns null for a null view, and
     * setRootClickable would then fail.
     */
    public StatusRowFragment addHiddenChild(View view, int titleId) {
        StatusRowFragment fragment = addChildWithIndex(view, titleId, 0);
        fragment.setRootClickable(false);
        return fragment;
    }

    public StatusRowFragment addChildFragment(View view, int titleId) {
        return addChildWithIndex(view, titleId, 0);
    }

    /**
     * The convenience adders form a chain: addChildFragment uses icon 0, addChildWithAccess uses
     * EVERYONE, and every path ends in createChildFragment with uiActive false. Only
     * addChildWithFlag passes its own uiActive.
     */
    public StatusRowFragment addChildWithIndex(View view, int titleId, int iconId) {
        return addChildWithAccess(view, titleId, iconId, PermissionLevel.EVERYONE);
    }

    public StatusRowFragment addChildWithAccess(View view, int titleId, int iconId, PermissionLevel accessLevel) {
        return createChildFragment(view, titleId, iconId, false, accessLevel);
    }

    public StatusRowFragment addChildWithFlag(View view, int titleId, int iconId, boolean uiActive) {
        return createChildFragment(view, titleId, iconId, uiActive, PermissionLevel.EVERYONE);
    }

    public void setListener(BaseFragment.ClickListener listener) {
        this.listener = listener;
    }

    /**
     * Expects a row with this id to exist, because findChildById returns null otherwise.
     */
    public void setChildListener(int id, StatusRowFragment.LockState state) {
        findChildById(id).applyLockState(state);
    }

    public void setNavigationListener(ToggleRowFragment.ToggleListener listener) {
        this.navigationListener = listener;
    }

    /**
     * This and the overrides below only reach rows that already exist. Rows added later keep their
     * own values, so these setters should run after the rows are created.
     */
    @Override
    public void setWindowMode(LicenseType2 mode) {
        super.setWindowMode(mode);
        for (StatusRowFragment child : children) {
            child.setWindowMode(mode);
        }
    }

    @Override
    public void setAccessChecker(AccessRights permissions) {
        super.setAccessChecker(permissions);
        for (StatusRowFragment child : children) {
            child.setAccessChecker(permissions);
        }
    }

    /**
     * The page refreshes itself first, then each row in creation order.
     */
    @Override
    public void refresh() {
        super.refresh();
        for (StatusRowFragment child : children) {
            child.refresh();
        }
    }

    @Override
    public void setParent(AccessRequestHandler parent) {
        super.setParent(parent);
        for (StatusRowFragment child : children) {
            child.setParent(parent);
        }
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        List<ItemState> childDescriptors = getChildDescriptors();
        if (childDescriptors != null && !childDescriptors.isEmpty()) {
            bindChildren(view, childDescriptors);
        }
    }

    /**
     * Refresh runs once, after all rows are bound, so the new rows show their state. A null view
     * logs an error and binds nothing.
     */
    public final void bindChildren(View view, List<ItemState> list) {
        if (view != null) {
            for (ItemState item : list) {
                bindChild(view, item);
            }
            refresh();
            return;
        }
        Logger.asError()
                .set(getClass())
                .log("289a670f1e6dd8360b0760cfc59b49d954d63c7d805854bf94dda00f200b48a1");
    }

    /**
     * The descriptor's view id locates the row view, and its getLayoutId value is passed as the
     * title resource. A missing view is logged and no row is added for it.
     */
    public final void bindChild(View view, ItemState descriptor) {
        View itemView = view.findViewById(descriptor.getViewId());
        if (itemView != null) {
            StatusRowFragment fragment = addChildFragment(itemView, descriptor.getLayoutId());
            fragment.applyState(descriptor);
        } else {
            Logger.asError()
                    .set(getClass())
                    .log("1bb6ea89cc3107b2051563668a6c94e8023a640218df7aeff5f4ac2478557a2a");
        }
    }
}
