/*
 * Permission-aware list screen that adds multi-selection through a SelectionPresenter bound to the
 * page frame's action bar, and supplies that presenter with menu items for each mode. Either
 * attach path creates the presenter. onMenuAction, onItemClick and the setters then route through
 * it, and several setters only log an error when it is still missing. An item click either toggles
 * selection or goes to the ItemSelectionListener, depending on the view's selected state and the
 * presenter's mode. getItemsForMode builds its lists from the checked items, the filters, or
 * ITEM_10 to ITEM_13 as chosen by expertMode.
 */
package app.base3;

import android.view.View;

import com.quanorix.commongui.gui.common.fragments.PageFragment;

import java.util.ArrayList;
import java.util.List;

import com.quanorix.framework.commands.CommandHelper;
import app.log.Logger2;
import app.selection.SelectionContract;
import app.selection.SelectionPresenter;

/**
 * Extends base functionality with multi-selection and filter menu support.
 */
public abstract class SelectableListFragment extends PermissionAwareScreen implements
        SelectionPresenter.ItemSource,
        SelectionContract.OnItemClickListener,
        ScreenHost.Screen {
    public interface ItemSelectionListener {
        void onItemSelected(Object item);
    }

    public SelectionPresenter selectionController;
    /**
     * Replaced by reference in setCustomItems, and appended after ITEM_9 in getCheckedItems.
     */
    public List customItems = new ArrayList();
    public List items = new ArrayList();
    /**
     * An empty list means no filters; any non-empty list overrides the mode-based items in
     * getItemsForMode.
     */
    public List filters = new ArrayList();
    public ItemSelectionListener selectionListener;
    /**
     * Switches getItemsForMode between the ADMIN and EVERYONE variants; a change only takes effect
     * on the next call.
     */
    public boolean expertMode = false;

    @Override
    public void onAttachToFragment(PageFragment fragment) {
        super.onAttachToFragment(fragment);
        selectionController = new SelectionPresenter(getPageFrameFragment().getActionBar(), null, this);
        setSelectionEnabled(true);
    }

    @Override
    public void attachTo(PageFragment fragment, ScreenHost host) {
        // Host-driven attach path: it sets the fragment directly instead of running the base
        // attach and, unlike onAttachToFragment, also registers this screen as an event handler.
        setFragment(fragment);
        selectionController = new SelectionPresenter(getPageFrameFragment().getActionBar(), null, this);
        setSelectionEnabled(true);
        CommandHelper.registerEventHandler(this);
    }

    @Override
    public void onMenuAction(int id) {
        // ITEM_23 turns the selection adapter on; any other id clears the selection when this is
        // the frame's current controller, and ITEM_2 clears it in every case.
        if (id == MenuItems.ITEM_23.getResolvedId()) {
            selectionController.getController().setEnabled(true);
        } else if (getPageFrameFragment().getPageController() == this || id == MenuItems.ITEM_2.getResolvedId()) {
            clearSelection();
        }
        // Every id still reaches the base handler.
        super.onMenuAction(id);
    }

    public void clearSelection() {
        // Requires an attach to have created the controller first.
        getSelectionController().cancel();
    }

    @Override
    public List getItems() {
        return items;
    }

    public final SelectionPresenter getSelectionController() {
        return selectionController;
    }

    public SelectionContract getSelectionAdapter() {
        SelectionPresenter controller = selectionController;
        if (controller != null) {
            return controller.getController();
        }
        Logger2.error(getClass(), "c7b8425b13603401e98b909b5eed40b0545552ddf607ce5da8973f1610ec2b30");
        return null;
    }

    public void toggleItem(Object item, View view) {
        getSelectionController().onItemClick(item, view);
    }

    public void reloadItems() {
        selectionController.refresh();
    }

    public void refreshItems() {
        selectionController.reset();
    }

    public void setFilters(List items) {
        // Stores the caller's list itself and refreshes the presenter right away.
        filters = items;
        reloadItems();
    }

    public void setCustomItems(List items) {
        customItems = items;
        reloadItems();
    }

    public void setMultiSelect(boolean enable) {
        SelectionPresenter controller = selectionController;
        if (controller != null) {
            controller.setEnabledState(enable);
        } else {
            Logger2.error(SelectableListFragment.class, "07700907bf272890164074ace3617debe44ca0f22d804b4de47c412842d5f754");
        }
    }

    public void setExpertMode(boolean enabled) {
        expertMode = enabled;
    }

    public void setSelectionAdapter(SelectionContract adapter) {
        SelectionPresenter controller = selectionController;
        if (controller != null) {
            controller.setController(adapter);
        } else {
            Logger2.error(getClass(), "c7b8425b13603401e98b909b5eed40b0545552ddf607ce5da8973f1610ec2b30");
        }
    }

    public void setSelectionEnabled(boolean enabled) {
        SelectionPresenter controller = selectionController;
        if (controller != null) {
            controller.setMultiSelectState(enabled);
        } else {
            Logger2.error(getClass(), "e3f05a338f497a9eee4b061c3d8109460a9c7aa2d8e4cb8b1f0f894783efc9c7");
        }
    }

    public void setSelectionListener(ItemSelectionListener listener) {
        selectionListener = listener;
        // Only a non-null listener wires the adapter's clicks to this screen; passing null just
        // clears the field and leaves the earlier wiring in place.
        if (listener != null) {
            SelectionPresenter controller = selectionController;
            if (controller != null) {
                controller.getController().setClickListener(this);
            } else {
                Logger2.error(getClass(), "243abf5ea1fe3f985481447301bc5b7e376b2916afefdeb077c732209e1203b3");
            }
        }
    }

    @Override
    public void onItemClick(Object item, View view) {
        // Worked case: with a listener set, selection enabled, the action bar not in selection
        // mode and current index 1, a selected view goes to the listener; with index 2 it is
        // toggled instead.
        if (view.isSelected()) {
            if (selectionListener == null
                    || (getSelectionController().isEnabled() && (getPageFrameFragment().getActionBar().isSelectionActive()
                            || getSelectionController().getController().getCurrentIndex() != 1))) {
                toggleItem(item, view);
            } else {
                selectionListener.onItemSelected(item);
            }
        } else if (getSelectionController().isEnabled() && getPageFrameFragment().getActionBar().isSelectionActive()) {
            toggleItem(item, view);
        }
    }

    @Override
    public List getSelectedItems() {
        // Builds a fresh list on each call, holding ITEM_23 only in multi-select mode.
        List selected = new ArrayList();
        if (selectionController.isMultiSelect()) {
            selected.add(MenuItems.ITEM_23);
        }
        return selected;
    }

    @Override
    public List getItemsForMode(int mode) {
        List result = null;
        // Mode 0 returns a copy of the checked items, or null when there are none.
        if (mode == 0) {
            return MenuItemFactory.concat(null, getCheckedItems());
        }
        if (!filters.equals(MenuItems.NO_ITEMS)) {
            return MenuItemFactory.concat(null, filters);
        }
        // Example: mode 1 with no filters and expertMode off gives [ITEM_10, ITEM_12], mode 2
        // gives [ITEM_12], and a negative mode gives null.
        if (mode == 1) {
            result = MenuItemFactory.appendItems(result, this.expertMode ? app.base3.MenuItems.ITEM_11 : app.base3.MenuItems.ITEM_10);
        }
        if (mode > 0) {
            result = MenuItemFactory.appendItems(result, this.expertMode ? app.base3.MenuItems.ITEM_13 : app.base3.MenuItems.ITEM_12);
        }
        return result;
    }

    @Override
    public List getCheckedItems() {
        List base = new ArrayList();
        // ITEM_9 leads the list while a request is pending.
        if (hasPendingRequest()) {
            base.add(app.base3.MenuItems.ITEM_9);
        }
        base.addAll(customItems);
        return base;
    }
}
